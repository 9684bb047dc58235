/*
 * Robolectric tests of how MainActivity's screen is wired: the starting state, the operator tiles
 * swapping the fragment in fr_container and the details text, both call-centre buttons, the exit
 * menu and the restart of MoDaService. Every test gets a fresh activity through setup(), which has
 * already run onCreate, onStart and onResume. Tiles are pressed through click(), which drains the
 * main looper so fragment transactions are committed before the container is read.
 */
package data.sostec.so.amiindata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import data.sostec.so.amiindata.Fragment.FrHormuud;
import data.sostec.so.amiindata.Fragment.FrSomnet;
import data.sostec.so.amiindata.Fragment.FrSomtel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for each test method, so each test builds its own activity and
     * shares no view state with the others.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Fragment click(int id) {
        activity.findViewById(id).performClick();
        // Fragment commits are posted to the main looper. Idling runs them, so findFragmentById
        // returns the new fragment and not the one it replaced.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fr_container);
    }

    private String details() {
        return ((TextView) activity.findViewById(R.id.faahfaahin)).getText().toString();
    }

    @Test
    public void mainScreenShowsPromptSomnetGridAndExitMenu() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.promt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.faahfaahin).getVisibility());
        // FrSomnet is the grid shown before any operator tile is clicked.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fr_container) instanceof FrSomnet);
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("Exit", menu.findItem(R.id.exit_menu).getTitle().toString());
    }

    @Test
    public void hormuudTileShowsItsGridAndHidesPrompt() {
        assertTrue(click(R.id.hormuud_ln) instanceof FrHormuud);
        assertEquals(View.GONE, activity.findViewById(R.id.promt).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.faahfaahin).getVisibility());
        assertEquals(activity.getString(R.string.faahfaahinHortel), details());
    }

    @Test
    public void somtelThenSomnetTilesSwapTheGrid() {
        assertTrue(click(R.id.somtel_ln) instanceof FrSomtel);
        assertEquals(activity.getString(R.string.faahfaahinSomtel), details());
        assertTrue(click(R.id.somnet_ln) instanceof FrSomnet);
        assertEquals(activity.getString(R.string.faahfaahin), details());
    }

    private void assertCalledCentreAndFinished(String action) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        // Both buttons and both permission states must target the same number, and the activity
        // must finish after starting the call.
        assertEquals("tel:0610000000", intent.getData().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callCentreDialsWithoutPermissionAndFinishes() {
        click(R.id.btn_call_center);
        assertCalledCentreAndFinished(Intent.ACTION_DIAL);
    }

    @Test
    public void callCentreCallsWithPermission() {
        // Granting CALL_PHONE changes the expected action from DIAL to CALL.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(R.id.btn_call_center);
        assertCalledCentreAndFinished(Intent.ACTION_CALL);
    }

    @Test
    public void secondCallCentreButtonDialsToo() {
        click(R.id.btn_call_center_two);
        assertCalledCentreAndFinished(Intent.ACTION_DIAL);
    }

    @Test
    public void exitMenuFinishes() {
        assertFalse(activity.isFinishing());
        // Calls the handler directly with a fake item holding only the id; no menu has to be
        // inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.exit_menu));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serviceStartedOnCreateIsRestartedWhenDestroyed() {
        Application app = RuntimeEnvironment.getApplication();
        // setup() ran onCreate, which must have queued a start of MoDaService.
        // getNextStartedService removes that entry, so the check at the end sees only the restart.
        assertEquals(MoDaService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // This controller makes its own service instance. onStartCommand gets a null intent, as it
        // does when the system recreates a sticky service.
        ServiceController<MoDaService> service = Robolectric.buildService(MoDaService.class).create();
        assertEquals(android.app.Service.START_STICKY, service.get().onStartCommand(null, 0, 1));
        service.destroy();
        // Idling delivers the broadcast to the receiver, whose start of the service is the entry
        // read below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MoDaBroadcastReceiver.class.getName(),
                shadowOf(app).getBroadcastIntents().get(0).getComponent().getClassName());
        assertEquals(MoDaService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
