/*
 * Tests SearchActivity, opened from the games screen's search action. It reuses a MainActivityTest
 * instance for opening the games screen and reading its list, so the search runs inside whatever
 * category that screen has chosen.
 */
package com.pribenix.gomeans;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pribenix.gomeans.categoryMenu.Category;
import com.pribenix.gomeans.gamesList.GameAdapter;
import com.pribenix.gomeans.helper.ratingDialog.RatingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.pribenix.gomeans.PortalHelper.open;
import static com.pribenix.gomeans.PortalHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Only the instance's fields and helpers are used; JUnit does not run its own test methods
     * here.
     */
    MainActivityTest main = new MainActivityTest();
    SearchActivity search;
    RecyclerView results;

    @BeforeClass
    public static void portal() throws Exception {
        PortalHelper.start();
    }

    @Before
    public void openGames() throws Exception {
        // Calling the MainActivityTest setup by hand gives each search test a fresh device and a
        // games list of six already loaded.
        main.openFromHome();
    }

    @After
    public void close() {
        PortalHelper.closeAll();
    }

    void openSearch() {
        // The search action only starts an intent, so the test opens SearchActivity itself with
        // that intent.
        shadowOf(main.activity).clickMenuItem(R.id.action_search);
        search = open(SearchActivity.class, shadowOf(main.activity).getNextStartedActivity());
        results = search.findViewById(R.id.gamesList);
    }

    void find(String keyword) {
        ((EditText) search.findViewById(R.id.searchGame_name)).setText(keyword);
        search.findViewById(R.id.searchBt).performClick();
    }

    GameAdapter adapter() {
        return (GameAdapter) results.getAdapter();
    }

    @Test
    public void findsTitlesWithinTheChosenCategory() throws Exception {
        // Calling onCategoryClick directly selects Racing, id 3, without the strip; the empty
        // image is never loaded here.
        main.activity.onCategoryClick(new Category("3", "Racing", ""));
        waitFor(() -> main.adapter().getItemCount() == 2);
        openSearch();
        // "o" matches both Racing titles, and only those, so the search keeps to the category
        // chosen on the games screen.
        find("o");
        waitFor(() -> adapter().getItemCount() == 2);
        assertEquals("Turbo Race", adapter().getItem(0).getName());
        assertEquals("Moto Hill", adapter().getItem(1).getName());

        View first = results.findViewHolderForAdapterPosition(0).itemView;
        // A row from the previous results, tapped while the new search loads, must not open the
        // rating dialog.
        find("puzzle");
        first.performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        TextView noGames = search.findViewById(R.id.noGames);
        // No Racing title contains "puzzle", so the no-games message replaces the results.
        waitFor(() -> noGames.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        openSearch();
        // An empty keyword puts an error on the field instead of sending a search.
        find("");
        EditText field = search.findViewById(R.id.searchGame_name);
        assertEquals("Please search game name", field.getError().toString());
        // A single idle of the looper runs any queued work before checking that nothing was
        // loaded.
        waitFor(() -> true);
        assertEquals(0, adapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.noGames).getVisibility());
    }

    @Test
    public void ratingFromTheResultsWorksAsOnTheList() throws Exception {
        // A rating on the games list first, so that the rating dialog has been shown there.
        main.row(2).performClick();
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating)).setRating(5);
        dialog.findViewById(R.id.submit).performClick();
        waitFor(() -> shadowOf(main.activity).getNextStartedActivity() != null);

        openSearch();
        // "finder" matches exactly one game in the default list.
        find("finder");
        waitFor(() -> adapter().getItemCount() == 1);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        RatingDialog searchDialog = (RatingDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) searchDialog.findViewById(R.id.rating)).setRating(2);
        searchDialog.findViewById(R.id.submit).performClick();
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals(BrowserActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // The result row takes the portal's new values after the submit, just as the games list
        // does.
        assertEquals(2f, adapter().getItem(0).getRating(), 0.01f);
        assertEquals(2, adapter().getItem(0).getRated());
    }
}
