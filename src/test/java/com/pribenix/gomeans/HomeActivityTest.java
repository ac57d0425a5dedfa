/*
 * Checks the home screen through its launcher entry. launch and tap are shared with the other
 * screen tests, which open their screens the way a user would, from a tile on this screen.
 */
package com.pribenix.gomeans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pribenix.gomeans.helper.DataManager;
import com.pribenix.gomeans.tips.TipsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The activity is resolved from the package's launcher intent, not named directly, so these
     * tests fail if the launcher entry stops being HomeActivity.
     */
    public static HomeActivity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pribenix.gomeans");
        Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so the grid is laid out
        // when this returns.
        return (HomeActivity) Robolectric.buildActivity(activity, launcher).setup().get();
    }

    @Test
    public void launcherShowsTheSevenTiles() throws Exception {
        RecyclerView menuList = launch().findViewById(R.id.menuList);
        List<String> names = new ArrayList<>();
        // Only laid-out children are counted, so the test also requires all seven tiles to fit on
        // screen at once.
        for (int i = 0; i < menuList.getChildCount(); i++) {
            names.add(((TextView) menuList.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        assertEquals(Arrays.asList("Games", "Speed test", "Quotes", "For parents", "Good things", "Bad things",
                "Share app"), names);
    }

    /**
     * The child index stands for the adapter position, which holds only while every tile is laid
     * out and none is scrolled off.
     */
    public static void tap(HomeActivity home, int position) {
        ((RecyclerView) home.findViewById(R.id.menuList)).getChildAt(position).performClick();
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        HomeActivity home = launch();
        // Tiles 0 and 1 must start their own screens.
        String[] screens = {MainActivity.class.getName(), SpeedTestActivity.class.getName()};
        for (int i = 0; i < screens.length; i++) {
            tap(home, i);
            // getNextStartedActivity takes the intent off the queue, so each pass checks only the
            // intent its own tap started.
            assertEquals(screens[i], shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        int[] types = {DataManager.Menu.QUOTES, DataManager.Menu.FOR_PARENTS, DataManager.Menu.GOOD_THINGS,
                DataManager.Menu.BAD_THINGS};
        for (int i = 0; i < types.length; i++) {
            tap(home, 2 + i);
            assertEquals(TipsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            // The four tip tiles all open TipsActivity and differ only in the static TIPS_TYPE
            // that is set before it starts.
            assertEquals(types[i], DataManager.Tips.TIPS_TYPE);
        }
    }

    @Test
    public void withoutANetworkGamesAndSpeedTestOnlyWarn() throws Exception {
        HomeActivity home = launch();
        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what Connectivity.isNetworkAvailable reports as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            tap(home, i);
            // The toast is posted, so the looper has to run before its text can be read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Please check internet connection", ShadowToast.getTextOfLatestToast());
            // Offline, Games and Speed test only warn and start nothing.
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void shareAppTileSendsTheLink() throws Exception {
        HomeActivity home = launch();
        tap(home, 6);
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // Tile 6 sends the app link as plain share text.
        assertEquals("http://share-host.example/games", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
