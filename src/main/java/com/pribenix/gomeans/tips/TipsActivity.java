/*
 * Shows a scrolling list of text tips from one category, chosen by the static
 * DataManager.Tips.TIPS_TYPE value before this screen opens. onCreate first fills the shared tips
 * list through loadData, then hands that same list to a TipsAdapter on the RecyclerView, so the
 * rows are already there when the list first lays out. A banner ad is loaded, and the action bar
 * gets an up arrow that acts as back.
 */
package com.pribenix.gomeans.tips;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pribenix.gomeans.R;
import com.pribenix.gomeans.helper.DataManager;

import java.util.ArrayList;
import java.util.List;

public class TipsActivity extends AppCompatActivity {

    RecyclerView list;
    TipsAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Filled once during onCreate by one of the set methods and shared by reference with the
     * adapter; nothing clears it, so a second loadData call would append duplicates.
     */
    List<Tips> tips = new ArrayList<>();
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
        // Runs before the adapter is built because the adapter reads this list directly and is
        // never told about later additions.
        loadData();
        layoutManager = new LinearLayoutManager(this);
        adapter = new TipsAdapter(tips);
        list = findViewById(R.id.list);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);

        // load ad
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * The controller is set first, the data-set change forces a fresh layout of every row, and
     * scheduleLayoutAnimation makes that next layout play the fall-down animation.
     */
    private void runLayoutAnimation(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The up arrow is treated as back, and returning true consumes the event.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Compares TIPS_TYPE against four DataManager.Menu values, sets the matching title and fills
     * tips; a value matching none leaves the title as it was and the list empty. Any exception is
     * printed and swallowed, so a failure part-way keeps the tips added up to that point.
     */
    public void loadData() {
        try {
            if (DataManager.Tips.TIPS_TYPE == DataManager.Menu.BAD_THINGS) {
                getSupportActionBar().setTitle("Bad things");
                setBadThings();
            } else if (DataManager.Tips.TIPS_TYPE == DataManager.Menu.QUOTES) {
                getSupportActionBar().setTitle("Quotes");
                setQuotes();
            } else if (DataManager.Tips.TIPS_TYPE == DataManager.Menu.FOR_PARENTS) {
                getSupportActionBar().setTitle("For parents");
                setForParents();
            } else if (DataManager.Tips.TIPS_TYPE == DataManager.Menu.GOOD_THINGS) {
                getSupportActionBar().setTitle("Good things");
                setGoodThings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each set method turns one DataManager string array into Tips in array order, using the array
     * index as the id.
     */
    public void setBadThings() throws Exception {
        for (int i = 0; i < DataManager.Tips.badThings.length; i++) {
            Tips tip = new Tips();
            tip.setId(i);
            tip.setContent(DataManager.Tips.badThings[i]);
            tips.add(tip);
        }
    }

    public void setQuotes() throws Exception {
        for (int i = 0; i < DataManager.Tips.quotes.length; i++) {
            Tips tip = new Tips();
            tip.setId(i);
            tip.setContent(DataManager.Tips.quotes[i]);
            // quotesAuthor is read at the same index as quotes, so it needs at least as many
            // entries; a shorter array throws at its first missing index and loadData's catch ends
            // the list there.
            tip.setAuthor(DataManager.Tips.quotesAuthor[i]);
            tips.add(tip);
        }
    }

    public void setForParents() throws Exception {
        for (int i = 0; i < DataManager.Tips.tipsForParents.length; i++) {
            Tips tip = new Tips();
            tip.setId(i);
            tip.setContent(DataManager.Tips.tipsForParents[i]);
            tips.add(tip);
        }
    }

    public void setGoodThings() throws Exception {
        for (int i = 0; i < DataManager.Tips.goodThings.length; i++) {
            Tips tip = new Tips();
            tip.setId(i);
            tip.setContent(DataManager.Tips.goodThings[i]);
            tips.add(tip);
        }
    }
}
