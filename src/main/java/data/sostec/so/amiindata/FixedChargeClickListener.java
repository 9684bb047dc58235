/*
 * Handles a tap on a tile tagged 1 to 9 by setting MainActivity's ChargeFee and sending it through
 * checkPerm. Tags 1 to 7 charge their own number.
 */
package data.sostec.so.amiindata;

import android.view.View;

public class FixedChargeClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public FixedChargeClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if ((Integer) view.getTag() == 1) {
            activity.ChargeFee = "1";
        } else if ((Integer) view.getTag() == 2) {
            activity.ChargeFee = "2";
        } else if ((Integer) view.getTag() == 3) {
            activity.ChargeFee = "3";
        } else if ((Integer) view.getTag() == 4) {
            activity.ChargeFee = "4";
        } else if ((Integer) view.getTag() == 5) {
            activity.ChargeFee = "5";
        } else if ((Integer) view.getTag() == 6) {
            activity.ChargeFee = "6";
        } else if ((Integer) view.getTag() == 7) {
            activity.ChargeFee = "7";
        } else if ((Integer) view.getTag() == 8) {
            // Tags 8 and 9 break the pattern and charge "10" and "20", so tile 9 sends
            // *799*AccNo*20#.
            activity.ChargeFee = "10";
        } else if ((Integer) view.getTag() == 9) {
            activity.ChargeFee = "20";
        }
        // Any other tag keeps the previous ChargeFee, which starts at "0", and sends that.
        activity.checkPerm(activity.ChargeFee);
    }
}
