package com.pribenix.gomeans.tips;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pribenix.gomeans.HomeActivity;
import com.pribenix.gomeans.HomeActivityTest;
import com.pribenix.gomeans.PortalHelper;
import com.pribenix.gomeans.R;
import com.pribenix.gomeans.helper.DataManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TipsActivityTest {

    @After
    public void close() {
        PortalHelper.closeAll();
    }

    static TipsActivity openTile(int position) throws Exception {
        HomeActivity home = HomeActivityTest.launch();
        HomeActivityTest.tap(home, position);
        return PortalHelper.open(TipsActivity.class, shadowOf(home).getNextStartedActivity());
    }

    static View row(TipsActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void eachTileListsItsTips() throws Exception {
        String[] titles = {"Quotes", "For parents", "Good things", "Bad things"};
        String[][] tips = {DataManager.Tips.quotes, DataManager.Tips.tipsForParents, DataManager.Tips.goodThings,
                DataManager.Tips.badThings};
        for (int i = 0; i < titles.length; i++) {
            TipsActivity activity = openTile(2 + i);
            assertEquals(titles[i], activity.getSupportActionBar().getTitle());
            assertEquals(tips[i].length, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
            TextView content = row(activity, 1).findViewById(R.id.content);
            TextView author = row(activity, 1).findViewById(R.id.author);
            assertEquals(tips[i][1], content.getText().toString());
            if (i == 0) {
                assertEquals(DataManager.Tips.quotesAuthor[1], author.getText().toString());
            } else {
                assertEquals(View.GONE, author.getVisibility());
            }
        }
    }

    @Test
    public void aTipIsSharedAndCopied() throws Exception {
        TipsActivity activity = openTile(5);
        row(activity, 0).findViewById(R.id.share).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(DataManager.Tips.badThings[0], sent.getStringExtra(Intent.EXTRA_TEXT));

        row(activity, 1).findViewById(R.id.copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(DataManager.Tips.badThings[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard!", ShadowToast.getTextOfLatestToast());
    }
}
