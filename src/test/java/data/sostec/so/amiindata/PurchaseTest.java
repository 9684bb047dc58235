/*
 * End-to-end tests of the price grids. Each test seeds MyPref when needed, builds a fresh
 * MainActivity, opens an operator's grid and taps tiles, checking the label shown and the USSD
 * string in the started intent. Without CALL_PHONE a tile opens the dialer with ACTION_DIAL; with
 * it the tile starts ACTION_CALL for a result. Stored entries must be written before openOperator,
 * because a fragment reads them only when its view is created.
 */
package data.sostec.so.amiindata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The price grids as the app joins them: launch MainActivity, click an operator tile, then tap a
 * price tile and read the intent that was started.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    /** Stores price 10 + i and value 100 * (i + 1) under prefix + "price" + i and prefix + "value" + i. */
    private void storePrices(String prefix) {
        SharedPreferences.Editor editor = app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < 9; i++) {
            editor.putString(prefix + "price" + i, String.valueOf(10 + i));
            editor.putString(prefix + "value" + i, String.valueOf(100 * (i + 1)));
        }
        // commit writes synchronously, so the entries are in place before the next activity reads
        // them.
        editor.commit();
    }

    private void store(String key, String text) {
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString(key, text).commit();
    }

    private void openOperator(int tileId) {
        // A new activity each time means a new fragment, so preferences changed since the last
        // call are read again.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(tileId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView tile(int n) {
        return (TextView) activity.findViewById(R.id.text_1 + n - 1);
    }

    /** Taps tile n and returns the USSD code it dialled. */
    private String dialled(int n) {
        tile(n).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        // getSchemeSpecificPart gives the decoded part after "tel:", so '#' appears plainly here.
        // called() reads the raw string, where it stays encoded as %23.
        return intent.getData().getSchemeSpecificPart();
    }

    /** Taps tile n with CALL_PHONE granted and returns the data of the call it started for result 1. */
    private String called(int n) {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        tile(n).performClick();
        ShadowActivity.IntentForResult call = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CALL, call.intent.getAction());
        // A fragment's request code carries its own index above the low 16 bits.
        assertEquals(1, call.requestCode & 0xffff);
        return call.intent.getData().toString();
    }

    @Test
    public void hormuudDefaultTileDialsItsNumber() {
        openOperator(R.id.hormuud_ln);
        assertEquals("$4", tile(4).getText().toString());
        // With nothing stored, tile 4 charges its own number 4.
        assertEquals("*799*12345678*4#", dialled(4));
    }

    @Test
    public void hormuudDefaultTileCallsWithHashEncoded() {
        openOperator(R.id.hormuud_ln);
        assertEquals("tel:*799*12345678*9%23", called(9));
    }

    @Test
    public void hormuudStoredPricesLabelAndChargeTiles() {
        storePrices("hortel");
        openOperator(R.id.hormuud_ln);
        // Tile 3 reads index 2: price 10 + 2 = 12 and value 100 * 3 = 300.
        assertEquals("$12\n300 MB", tile(3).getText().toString());
        assertEquals("*799*12345678*12#", dialled(3));
    }

    @Test
    public void hormuudEmptyStoredEntryFallsBackToStringLabels() {
        // An empty value or an empty price alone must send the whole grid back to its defaults.
        // Every round rewrites all entries first, so only that one key is empty.
        for (String key : new String[] {"hortelvalue7", "hortelprice6"}) {
            storePrices("hortel");
            store(key, "");
            openOperator(R.id.hormuud_ln);
            assertEquals(key, "$3", tile(3).getText().toString());
            assertEquals(key, "*799*12345678*3#", dialled(3));
        }
    }

    @Test
    public void somnetTileDialsAndCallsItsNumber() {
        openOperator(R.id.somnet_ln);
        assertEquals("$3", tile(3).getText().toString());
        assertEquals("*799*12345678*3#", dialled(3));
        // After the tap, the activity's ChargeFee holds the charged amount as the string "3".
        assertEquals("3", activity.ChargeFee);
        assertEquals("tel:*799*12345678*3%23", called(3));
    }

    @Test
    public void somnetStoredPricesLabelAndChargeTiles() {
        storePrices("somnet");
        openOperator(R.id.somnet_ln);
        assertEquals("$18\n900 MB", tile(9).getText().toString());
        // Tile 9 reads index 8: price 10 + 8 = 18 and value 100 * 9 = 900.
        assertEquals("*799*12345678*18#", dialled(9));
    }

    @Test
    public void somnetEmptyStoredValueFallsBackToTileNumbers() {
        storePrices("somnet");
        // One empty value is enough for tile 9 to show $9 and charge 9 instead of 18.
        store("somnetvalue4", "");
        openOperator(R.id.somnet_ln);
        assertEquals("$9", tile(9).getText().toString());
        assertEquals("*799*12345678*9#", dialled(9));
    }

    @Test
    public void somtelLastTilesChargeTenAndTwenty() {
        openOperator(R.id.somtel_ln);
        assertEquals("$10", tile(8).getText().toString());
        assertEquals("*799*12345678*7#", dialled(7));
        // Tiles 8 and 9 charge 10 and 20, not their positions.
        assertEquals("*799*12345678*10#", dialled(8));
        assertEquals("*799*12345678*20#", dialled(9));
    }
}
