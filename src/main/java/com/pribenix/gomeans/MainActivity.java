/*
 * Runs the home screen: a category menu and a game list, both filled from JSON web requests sent
 * through the shared AppController queue. On create it requests the category list and the games
 * for category "0", and each later category tap refetches the game list, which is emptied first
 * and refilled in setGames. Tapping a game opens BrowserActivity at once when its rated value is
 * above 0, otherwise it shows the rating dialog: skip starts the game directly, while submitRating
 * starts it only after the server accepts the rating. Static fields in Datamanger hold the
 * categories, the selected game and the selected category id, and SearchActivity reads that id.
 * Every request shows the ProgressBarUtil spinner, and each response, error and exception path
 * closes it.
 */
package com.pribenix.gomeans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pribenix.gomeans.categoryMenu.Category;
import com.pribenix.gomeans.categoryMenu.CategoryAdapter;
import com.pribenix.gomeans.gamesList.GameAdapter;
import com.pribenix.gomeans.gamesList.GamesModel;
import com.pribenix.gomeans.helper.AppController;
import com.pribenix.gomeans.helper.Datamanger;
import com.pribenix.gomeans.helper.Helper;
import com.pribenix.gomeans.helper.ToastUtil;
import com.pribenix.gomeans.helper.progressBar.ProgressBarUtil;
import com.pribenix.gomeans.helper.ratingDialog.RatingDialogUtil;
import com.pribenix.gomeans.helper.ratingDialog.RatingListner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, HomeListClickListner, RatingListner {
    Context mContext;

    /**
     * Changed only in place, and each change is followed by notifyDataSetChanged so the game
     * adapter redraws.
     */
    List<GamesModel> gamesModels = new ArrayList<>();
    StaggeredGridLayoutManager layoutManager;
    RecyclerView gamesList, category_menu;
    TextView noData;
    String categoryURL = "https://www.games-portal.example/api/categories/";
    String gameURL = "https://www.games-portal.example/api/games_by_category_id/";
    String GAME_RATING = "https://www.games-portal.example/api/games_rating/";

    String TAG = "SERVICE_REQUEST";
    GameAdapter adapter;
    CategoryAdapter categoryAdapter;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = getApplicationContext();
        // The category reply arrives later and refreshes categoryAdapter only through a null
        // check, because this request is queued before categoryAdapter is created below.
        getCategorylist();
        // This runs before adapter is assigned below. It works because gamesModels is still empty,
        // so getGamesByCategry skips its clear-and-notify branch and never touches adapter.
        getGamesByCategry("0");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Loaded once here and shown only from skip(), and only if it has finished loading by
        // then.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest interstitialRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(interstitialRequest);

        // A span count of 1 makes the staggered grid a single vertical column of games.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        adapter = new GameAdapter(gamesModels, this);
        gamesList = findViewById(R.id.gamesList);
        gamesList.setLayoutManager(layoutManager);
        gamesList.setAdapter(adapter);

        // Built over Datamanger.categories, the list that getCategorylist(JSONObject) clears and
        // refills before it notifies this adapter.
        categoryAdapter = new CategoryAdapter(this, Datamanger.categories, this);
        category_menu = findViewById(R.id.category_menu);
        category_menu.setLayoutManager(new LinearLayoutManager(this));
        category_menu.setAdapter(categoryAdapter);

        noData = findViewById(R.id.noData);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Games");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the shared progress bar and rating dialog held by these singletons before the
        // activity is destroyed.
        ProgressBarUtil.getInstance().destroyProgressBar();
        RatingDialogUtil.getInstance().destroyDialog();
        super.onDestroy();
    }

    /**
     * Queues a GET for the category list and hands the reply to the getCategorylist(JSONObject)
     * overload, while the error path shows a toast. An exception while building or queueing the
     * request closes the spinner so it is not left showing.
     */
    private void getCategorylist() {
        ProgressBarUtil.getInstance().showProgress(this);
        try {
            JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, categoryURL, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                      getCategorylist(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtil.getInstance().showToast(MainActivity.this, "Server error");
                    ProgressBarUtil.getInstance().closeProgressBar();
                }
            });
            AppController.getInstance().addToRequestQueue(getRequest);
        } catch (Exception e) {
            ProgressBarUtil.getInstance().closeProgressBar();
            e.printStackTrace();
        }
    }

    /**
     * Replaces Datamanger.categories only when "status" is true, and a false status leaves the
     * previous list untouched. optString turns a missing field into an empty string, so a category
     * without "category_id" is still added and later sends an empty id.
     */
    private void getCategorylist(JSONObject response) {
        ProgressBarUtil.getInstance().closeProgressBar();
        try {
            if (response.getBoolean("status")) {
                JSONArray data = response.getJSONArray("data");
                Datamanger.categories.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObject =  data.getJSONObject(i);
                    Datamanger.categories.add(new Category(jsonObject.optString("category_id"),
                            jsonObject.optString("category_name"),
                            jsonObject.optString("category_image_name")));
                }
                if (categoryAdapter != null) {
                    categoryAdapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open navigation drawer. Only when the drawer is already closed does
        // it fall through to the default back behaviour.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The category action toggles the menu: VISIBLE becomes GONE and any other state becomes
        // VISIBLE, and returning true consumes the event here.
        if (id == R.id.action_category) {
            if (category_menu.getVisibility() == View.VISIBLE) {
                hideCategories(true);
            } else
                hideCategories(false);
            return true;
        }
        // Search and home still fall through to the superclass after acting. Home reuses
        // onBackPressed, so it closes the drawer when the drawer is open.
        if (id == R.id.action_search) {
            Intent searchIntent = new Intent(getApplicationContext(), SearchActivity.class);
            startActivity(searchIntent);
        }else if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

       // Only the share item acts, but every selection closes the drawer and is reported as
       // handled.
       if (id == R.id.nav_share) {
            share();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * true uses GONE, so the hidden menu takes no layout space.
     */
    public void hideCategories(boolean hide) {
        category_menu.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onGameClick(GamesModel obj) {
        // The shared Datamanger.SELECTED_GAME is what submitRatingToServer later reads for the
        // game id.
        hideCategories(true);
        Datamanger.SELECTED_GAME = obj;
        // A rated value above 0 plays the game at once. A value of 0, which optInt also gives when
        // "isRated" is missing, opens the rating dialog, and its answer comes back through
        // submitRating or skip.
        if(obj.getRated() >0 ){
            playGame();
        }else {
            RatingDialogUtil.getInstance().showDialog(this);
        }

    }

    private void playGame() {
        Intent intent = new Intent(MainActivity.this, BrowserActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCategoryClick(Category obj) {
        // The category's id becomes both the request parameter and
        // Datamanger.SELECTED_CATEGORY_ID.
        getGamesByCategry(obj.getId());
        hideCategories(true);
    }

    /**
     * Posts a category id and the device id, and setGames fills the list from the reply. The old
     * list is emptied and redrawn before sending, so a failed request leaves the list empty.
     */
    private void getGamesByCategry(String id) {
        ProgressBarUtil.getInstance().showProgress(this);
        try {
            if (gamesModels != null && gamesModels.size() > 0) {
                gamesModels.clear();
                adapter.notifyDataSetChanged();
            }
            JSONObject object = new JSONObject();
            // A null id is sent as "0", the same value onCreate passes for the first load. The
            // unmapped id is what gets stored below, and SearchActivity maps a null to "0" on its
            // own side.
            object.put("category_id", id == null ? "0" : id);
            object.put("deviceid", Helper.getInstance().getdeviceId(this));
            Datamanger.SELECTED_CATEGORY_ID = id;
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    gameURL, object, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    setGames(response);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtil.getInstance().showToast(MainActivity.this, "Server Error Cat");
                    ProgressBarUtil.getInstance().closeProgressBar();
                }

            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } catch (Exception e) {
            ProgressBarUtil.getInstance().closeProgressBar();
            e.printStackTrace();
        }
    }

    /**
     * Expects "status" and a "data" array. Any missing field or a non-numeric "rating" throws
     * inside the loop. The catch then keeps the games added so far and notifies the adapter.
     */
    private void setGames(JSONObject response) {
        ProgressBarUtil.getInstance().closeProgressBar();
        System.out.println("response=>"+response);
        try {

            // Only appends to gamesModels: the emptying was done by getGamesByCategry before the
            // request was sent.
            if (response.getBoolean("status")) {
                noData.setVisibility(View.GONE);
                gamesList.setVisibility(View.VISIBLE);
                JSONArray gameData = response.getJSONArray("data");

                for (int i = 0; i < gameData.length(); i++) {
                    JSONObject jsonObject = gameData.getJSONObject(i);
                    GamesModel model = new GamesModel();
                    model.setId(jsonObject.getString("game_id"));
                    model.setName(jsonObject.getString("game_title"));
                    model.setDescription(jsonObject.getString("game_description"));
                    // The rating arrives as a string and is parsed, so "4.5" becomes 4.5f. optInt
                    // gives 0 for a missing "isRated", which later sends a tap to the rating
                    // dialog.
                    model.setRating(Float.parseFloat(jsonObject.getString("rating")));
                    model.setRated(jsonObject.optInt("isRated"));
                    // The icon address is formed by appending the "game_image" value to a fixed
                    // base address.
                    model.setGameIcon("https://games-portal.example/"+jsonObject.getString("game_image"));
                    model.setGamePath(jsonObject.getString("game_url"));
                    gamesModels.add(model);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            } else {
                // A false status hides the list and shows the no-data text instead.
                noData.setVisibility(View.VISIBLE);
                gamesList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void submitRating(float val) {
        // The dialog is closed with closeDialog here, whereas skip uses destroyDialog.
        ToastUtil.getInstance().showToast(this,"Given "+val);
        RatingDialogUtil.getInstance().closeDialog();
        // The game is not started here: ratingResponse starts it only after the server reports a
        // true status.
        submitRatingToServer(val);
    }

    @Override
    public void skip() {
        // Skipping sends no rating and starts the game. The interstitial is then shown over it if
        // it has finished loading; otherwise the call only logs.
        RatingDialogUtil.getInstance().destroyDialog();
        playGame();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }


    /**
     * Posts val for Datamanger.SELECTED_GAME together with the device id. val is final so the
     * anonymous listener can pass it on to ratingResponse.
     */
    private void submitRatingToServer(final float val) {
        ProgressBarUtil.getInstance().showProgress(this);
        try {
            JSONObject object=new JSONObject();
            object.put("game_id",Datamanger.SELECTED_GAME.getId());
            object.put("rating",val);
            object.put("device_id",Helper.getInstance().getdeviceId(this));

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    GAME_RATING,object, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    ratingResponse(response,val);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtil.getInstance().showToast(MainActivity.this, "Server Error rating");
                    ProgressBarUtil.getInstance().closeProgressBar();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } catch (Exception e) {
            ProgressBarUtil.getInstance().closeProgressBar();
            e.printStackTrace();
        }
    }

    /**
     * A true status updates the local copy and starts the game. A false status only shows a toast
     * and leaves the game unplayed, and a reply without "status" throws and is logged after the
     * spinner is already closed.
     */
    private void ratingResponse(JSONObject response, float val) {
        ProgressBarUtil.getInstance().closeProgressBar();

        try {
            if(response.getBoolean("status")){
                ToastUtil.getInstance().showToast(this,"Rating submited..!");
                updateRating(response,val);
                playGame();
            }else{
                ToastUtil.getInstance().showToast(this,"Fail to submit rating!");
            }

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Finds the first game whose id equals the reply's "game_id", stores "avgRating" as its rating
     * and the cast val as its rated mark, redraws and stops. The cast truncates, so 3.5 becomes 3,
     * and any result above 0 makes the next tap play without the dialog. A game not in the list is
     * ignored.
     */
    public void updateRating(JSONObject object,float val){
        try{
            for (GamesModel model: gamesModels){
                if(model.getId().equals(object.getString("game_id"))){
                    model.setRating(Float.parseFloat(object.getString("avgRating")));
                    model.setRated((int) val);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Sends a fixed text through ACTION_SEND with no chooser. The catch covers a device that has
     * no app able to handle the intent.
     */
    public void share() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "http://share-host.example/games");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
