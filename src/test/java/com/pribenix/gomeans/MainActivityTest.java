/*
 * Drives the games screen against the portal replacement. Each test opens it from the home tile on
 * a fresh device id, waits for the six games, and closes every opened activity afterwards. The
 * tests cover the category filter, the rating dialog's submit and skip paths, playing a rated
 * game, and drawer sharing.
 */
package com.pribenix.gomeans;

import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pribenix.gomeans.gamesList.GameAdapter;
import com.pribenix.gomeans.helper.ratingDialog.RatingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.pribenix.gomeans.PortalHelper.open;
import static com.pribenix.gomeans.PortalHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    RecyclerView gamesList;

    @BeforeClass
    public static void portal() throws Exception {
        PortalHelper.start();
    }

    @Before
    public void openFromHome() throws Exception {
        // A random ANDROID_ID means the portal holds no rating for this device, so every game asks
        // for stars on first play.
        PortalHelper.newDevice();
        openGames();
    }

    @After
    public void close() {
        // The activities are destroyed after each test so the next one starts with no dialog or
        // progress bar still bound to them.
        PortalHelper.closeAll();
    }

    void openGames() throws Exception {
        HomeActivity home = HomeActivityTest.launch();
        HomeActivityTest.tap(home, 0);
        Intent games = shadowOf(home).getNextStartedActivity();
        activity = open(MainActivity.class, games);
        gamesList = activity.findViewById(R.id.gamesList);
        // Six is the number of games the portal replacement serves for all categories.
        waitFor(() -> gamesList.getAdapter().getItemCount() == 6);
    }

    GameAdapter adapter() {
        return (GameAdapter) gamesList.getAdapter();
    }

    String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The holder is null for a position not laid out, so this only works for rows on screen.
     */
    View row(int position) {
        return gamesList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsGamesAndFiltersByCategory() throws Exception {
        TextView name = row(0).findViewById(R.id.gameName);
        TextView description = row(0).findViewById(R.id.gameDescription);
        RatingBar rating = row(0).findViewById(R.id.rating);
        assertEquals("Ninja Run", name.getText().toString());
        assertEquals("Run, jump and slash through the night city.", description.getText().toString());
        assertEquals(4.5f, rating.getRating(), 0.01f);

        RecyclerView categories = activity.findViewById(R.id.category_menu);
        // The action bar item shows the category strip, which then loads its four categories from
        // the portal.
        shadowOf(activity).clickMenuItem(R.id.action_category);
        assertEquals(View.VISIBLE, categories.getVisibility());
        waitFor(() -> categories.getAdapter().getItemCount() == 4);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            TextView label = categories.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.categoryName);
            names.add(label.getText().toString());
        }
        assertEquals(Arrays.asList("Action", "Puzzle", "Racing", "Sports"), names);
        View first = row(0);
        // Position 2 is Racing.
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        // A tap on a row still shown while the category's games load does nothing.
        first.performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertEquals(View.GONE, categories.getVisibility());
        // The list swaps to Racing's two games in the order the portal sends them.
        waitFor(() -> adapter().getItemCount() == 2 && adapter().getItem(0).getName().equals("Turbo Race"));
        assertEquals("Moto Hill", adapter().getItem(1).getName());

        // Position 3, Sports, has no games, so the empty message replaces the list.
        categories.findViewHolderForAdapterPosition(3).itemView.performClick();
        TextView noData = activity.findViewById(R.id.noData);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, gamesList.getVisibility());
    }

    @Test
    public void ratingIsRefusedAtZeroThenStoredAndTheGameOpens() throws Exception {
        // The play button on an unrated game opens the rating dialog instead of the game.
        row(0).findViewById(R.id.play).performClick();
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Submitting with zero stars is refused with a toast, and the dialog stays open.
        dialog.findViewById(R.id.submit).performClick();
        waitFor(() -> "Give some rating to submit...!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        ((RatingBar) dialog.findViewById(R.id.rating)).setRating(4);
        dialog.findViewById(R.id.submit).performClick();
        // peekNextStartedActivity leaves the intent on the queue so that started() can read it
        // next.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(BrowserActivity.class.getName(), started());
        assertFalse(dialog.isShowing());
        // Two seeded ratings, 5 and 4, and this one: the row takes the portal's average.
        assertEquals(4.3f, adapter().getItem(0).getRating(), 0.01f);

        // The device has now rated this game, so a second tap skips the dialog and plays.
        row(0).performClick();
        assertEquals(BrowserActivity.class.getName(), started());

        // Reopening reloads from the portal, which now returns this device's 4 as rated.
        PortalHelper.closeAll();
        openGames();
        assertEquals(4, adapter().getItem(0).getRated());
        row(0).performClick();
        assertEquals(BrowserActivity.class.getName(), started());
    }

    @Test
    public void skipOpensTheGameWithoutARating() throws Exception {
        // Tapping a whole row opens the same dialog as the play button.
        row(1).performClick();
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating)).setRating(3);
        // Skip ignores the 3 chosen stars: the game opens and nothing is sent.
        dialog.findViewById(R.id.skip).performClick();
        assertEquals(BrowserActivity.class.getName(), started());

        PortalHelper.closeAll();
        openGames();
        // After reloading, both values are still 0, so the portal holds no rating for that game.
        assertEquals(0, adapter().getItem(1).getRated());
        assertEquals(0f, adapter().getItem(1).getRating(), 0.01f);
    }

    @Test
    public void aRatedGamePlaysItsUrl() throws Exception {
        PortalHelper.closeAll();
        // The portal's data holds this device's rating of Ninja Run, so it opens without asking.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "seed-device-1");
        openGames();
        row(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), play.getComponent().getClassName());
        BrowserActivity browser = open(BrowserActivity.class, play);
        WebView webView = browser.findViewById(R.id.webView);
        // The WebView loads the game's URL exactly as the portal gives it.
        assertEquals("https://games-portal.example/play/ninja-run/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void drawerShareSendsTheAppLink() {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // The drawer's share item sends the same link as the home tile.
        navigation.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("http://share-host.example/games", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
