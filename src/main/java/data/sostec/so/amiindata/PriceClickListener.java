/*
 * Handles a tap on a tile tagged 1 to 9 by charging the matching entry of MainActivity's
 * priceList, where tag n takes index n - 1. The fee is then sent through checkPerm.
 */
package data.sostec.so.amiindata;

import android.view.View;

public class PriceClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public PriceClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // priceList must hold at least as many entries as the tag, or get throws
        // IndexOutOfBoundsException. With an empty list, even tag 1 fails.
        if ((Integer) view.getTag() == 1) {
            activity.ChargeFee = activity.priceList.get(0);
        } else if ((Integer) view.getTag() == 2) {
            activity.ChargeFee = activity.priceList.get(1);
        } else if ((Integer) view.getTag() == 3) {
            activity.ChargeFee = activity.priceList.get(2);
        } else if ((Integer) view.getTag() == 4) {
            activity.ChargeFee = activity.priceList.get(3);
        } else if ((Integer) view.getTag() == 5) {
            activity.ChargeFee =  activity.priceList.get(4);
        } else if ((Integer) view.getTag() == 6) {
            activity.ChargeFee = activity.priceList.get(5);
        } else if ((Integer) view.getTag() == 7) {
            activity.ChargeFee =activity.priceList.get(6);
        } else if ((Integer) view.getTag() == 8) {
            activity.ChargeFee = activity.priceList.get(7);
        } else if ((Integer) view.getTag() == 9) {
            activity.ChargeFee =activity.priceList.get(8);
        }
        // A tag outside 1 to 9 keeps the previous ChargeFee and sends it unchanged.
        activity.checkPerm(activity.ChargeFee);
    }
}
