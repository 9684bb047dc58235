/*
 * Makes no assertions. It starts MainActivity and prints the prompt, then the first child label of
 * each operator tile in brackets, then the nine grid labels as three tab-separated rows.
 */
package data.sostec.so.amiindata;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric and prints what the main screen shows:
 * mvn -q test -Dtest=ShowMainScreen
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMainScreen {

    @Test
    public void show() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(((TextView) activity.findViewById(R.id.promt)).getText());
        for (int id : new int[] {R.id.somnet_ln, R.id.somtel_ln, R.id.hormuud_ln}) {
            // Each operator tile is cast to a ViewGroup whose first child must be a TextView; any
            // other child type throws ClassCastException.
            System.out.println("[" + ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(0)).getText() + "]");
        }
        View grid = activity.findViewById(R.id.fr_container);
        for (int n = 1; n <= 9; n++) {
            // n % 3 == 0 ends a row after tiles 3, 6 and 9, and a tab separates the other tiles.
            System.out.print(((TextView) grid.findViewById(R.id.text_1 + n - 1)).getText() + (n % 3 == 0 ? "\n" : "\t"));
        }
    }
}
