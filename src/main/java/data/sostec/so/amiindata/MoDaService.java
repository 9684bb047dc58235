/*
 * Runs a sticky service whose only work is to bring itself back. Its onDestroy sends an explicit
 * broadcast to MoDaBroadcastReceiver, and the tests expect that receiver to start the service
 * again.
 */
package data.sostec.so.amiindata;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps running, and when it is destroyed asks MoDaBroadcastReceiver to start it again.
 */
public class MoDaService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sendBroadcast(new Intent(this, MoDaBroadcastReceiver.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
