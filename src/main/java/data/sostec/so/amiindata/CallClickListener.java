/*
 * Forwards a tap to MainActivity.call, which rings the fixed phone number and then finishes the
 * activity.
 */
package data.sostec.so.amiindata;

import android.view.View;

class CallClickListener implements View.OnClickListener {

    private final MainActivity activity;

    CallClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.call();
    }
}
