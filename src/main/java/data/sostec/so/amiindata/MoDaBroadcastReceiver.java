/*
 * Logs a message and restarts MoDaService each time a broadcast reaches this receiver. Which
 * broadcasts arrive depends on how the receiver is registered.
 */
package data.sostec.so.amiindata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MoDaBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i(MoDaBroadcastReceiver.class.getSimpleName(), "Service Stops! Oooooooooooooppppssssss!!!!");
        context.startService(new Intent(context, MoDaService.class));
    }
}
