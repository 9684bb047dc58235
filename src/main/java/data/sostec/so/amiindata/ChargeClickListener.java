/*
 * Handles a tap on one of nine tiles tagged 1 to 9. It sets MainActivity's ChargeFee to the tag
 * written as a string and sends that fee through checkPerm.
 */
package data.sostec.so.amiindata;

import android.view.View;

public class ChargeClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public ChargeClickListener(final MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // The tag must be an Integer. A missing tag fails on unboxing and a tag of any other type
        // fails on the cast. A tag outside 1 to 9 leaves ChargeFee unchanged, but that old value
        // is still sent.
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
            activity.ChargeFee = "8";
        } else if ((Integer) view.getTag() == 9) {
            activity.ChargeFee = "9";
        }
        activity.checkPerm(activity.ChargeFee);
    }
}
