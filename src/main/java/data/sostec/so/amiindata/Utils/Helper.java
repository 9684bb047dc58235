/*
 * Both getters read the MyPref preferences file with whatever key the caller passes, so they
 * differ only in that key; an absent key gives the empty string.
 */
package data.sostec.so.amiindata.Utils;

import android.content.Context;

/**
 * Reads the stored Hormuud prices and values from MyPref. A missing key gives "".
 */
public class Helper {

    public String getHortelPrice(String key, Context context) {
        return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString(key, "");
    }

    public String getHortelValue(String key, Context context) {
        return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString(key, "");
    }
}
