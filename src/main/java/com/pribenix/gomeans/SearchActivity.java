/*
 * Searches games by keyword and shows the results with the same list and rating flow as the home
 * screen. A tap on the search button reads the text field, and a non-empty keyword triggers
 * searchGames. searchGames posts the keyword, the category id that MainActivity last stored and
 * the device id, and setGames fills gamesModels from the reply. Tapping a result stores it in
 * Datamanger.SELECTED_GAME and either opens BrowserActivity or shows the rating dialog, whose
 * submit path updates the list before starting the game. Each request shows the ProgressBarUtil
 * spinner, and its response, error and exception paths close it.
 */
package com.pribenix.gomeans;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pribenix.gomeans.categoryMenu.Category;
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

public class SearchActivity extends AppCompatActivity implements HomeListClickListner, RatingListner {

    RecyclerView gamesList;
    GameAdapter adapter;
    StaggeredGridLayoutManager layoutManager;
    ImageButton searchGame;
    TextView noData;
    EditText gameName;
    String strgameName;
    String TAG = "SearchActivity";
    String searchUrl = "https://www.games-portal.example/api/search";
    String GAME_RATING = "https://www.games-portal.example/api/games_rating/";

    /**
     * Changed only in place, and each change is followed by notifyDataSetChanged so the adapter
     * built in onCreate redraws.
     */
    List<GamesModel> gamesModels = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);


        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        adapter = new GameAdapter(gamesModels,this);
        gamesList = findViewById(R.id.gamesList);
        gamesList.setLayoutManager(layoutManager);
        gamesList.setAdapter(adapter);

        searchGame=findViewById(R.id.searchBt);
        gameName=findViewById(R.id.searchGame_name);
        noData=findViewById(R.id.noGames);

        searchGame.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Only the empty string is rejected. A keyword of spaces such as "  " is not equal
                // to "" and is sent as typed.
                strgameName=gameName.getText().toString();
                if(strgameName.equals("")){
                    // setError marks the field and no request is sent.
                    gameName.setError("Please search game name");
                }else {
                    searchGames();
                }
            }
        });
    }

    /**
     * The list is cleared before the request, so a failed search leaves the list empty.
     */
    private void searchGames() {

        // The spinner opens before the list is cleared, so the exception path below has to close
        // it.
        ProgressBarUtil.getInstance().showProgress(this);
        try {

            if(gamesModels!=null&&gamesModels.size()>0){
                gamesModels.clear();
                adapter.notifyDataSetChanged();
            }
            JSONObject object=new JSONObject();
            object.put("keyword",strgameName);
            // Sends whatever category the home screen last loaded. A null, meaning no id has been
            // stored yet, is sent as "0".
            object.put("category_id", Datamanger.SELECTED_CATEGORY_ID == null ? "0" : Datamanger.SELECTED_CATEGORY_ID);
            object.put("deviceid",Helper.getInstance().getdeviceId(this));
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    searchUrl,object, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    Log.d(TAG, response.toString());
                    setGames(response);

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtil.getInstance().showToast(SearchActivity.this, "Server Error");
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
     * Search results come under "result", not "data". noData is hidden before the status check,
     * and the false-status branch shows it again. Missing fields or a non-numeric "rating" throw
     * inside the loop, and the games added so far are kept and the adapter is notified.
     */
    private void setGames(JSONObject response) {
        ProgressBarUtil.getInstance().closeProgressBar();
        try {
            noData.setVisibility(View.GONE);
            gamesList.setVisibility(View.VISIBLE);
            if (response.getBoolean("status")) {

                JSONArray gameData = response.getJSONArray("result");

                // Cleared again here, so the reply's results replace whatever the list holds when
                // the response arrives.
                if(gamesModels!=null&&gamesModels.size()>0){
                    gamesModels.clear();
                }
                for(int i=0;i<gameData.length();i++){
                    JSONObject jsonObject = gameData.getJSONObject(i);

                    GamesModel model = new GamesModel();
                    model.setId(jsonObject.getString("game_id"));
                    model.setName(jsonObject.getString("game_title"));
                    model.setDescription(jsonObject.getString("game_description"));
                    // Parsed from a string, so "3.0" becomes 3.0f. optInt gives 0 for a missing
                    // "isRated", which later sends a tap to the rating dialog.
                    model.setRating(Float.parseFloat(jsonObject.getString("rating")));
                    model.setRated(jsonObject.optInt("isRated"));
                    model.setGameIcon("https://games-portal.example/" + jsonObject.getString("game_image"));
                    model.setGamePath(jsonObject.getString("game_url"));

                    gamesModels.add(model);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }
            else{
                // A false status shows the no-data text in place of the list.
                noData.setVisibility(View.VISIBLE);
                gamesList.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the shared progress bar before the activity is destroyed.
        ProgressBarUtil.getInstance().destroyProgressBar();
        super.onDestroy();
    }

    @Override
    public void onGameClick(GamesModel obj) {
        // Stored in Datamanger.SELECTED_GAME, which submitRatingToServer reads for the game id. A
        // rated value above 0 plays at once; otherwise the rating dialog opens.
        Datamanger.SELECTED_GAME = obj;
        if(obj.getRated() >0 ){
            playGame();
        }else {
            RatingDialogUtil.getInstance().showDialog(this);
        }
    }

    @Override
    public void onCategoryClick(Category obj) {

    }

    /**
     * Starts BrowserActivity with no extras, after the chosen game has already been stored in
     * Datamanger.SELECTED_GAME.
     */
    private void playGame(){
        Intent intent = new Intent(SearchActivity.this, BrowserActivity.class);
        startActivity(intent);
    }

    @Override
    public void submitRating(float val) {
        // The dialog is closed and the rating posted. The game starts only once ratingResponse
        // sees a true status.
        ToastUtil.getInstance().showToast(this,"Given "+val);
        RatingDialogUtil.getInstance().closeDialog();
        submitRatingToServer(val);
    }

    @Override
    public void skip() {
        // Skipping sends no rating and starts the game directly, with no interstitial on this
        // screen.
        RatingDialogUtil.getInstance().destroyDialog();
        playGame();
    }

    /**
     * Posts val for Datamanger.SELECTED_GAME with the device id. val is final so the anonymous
     * listener can hand it to ratingResponse.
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
                    ToastUtil.getInstance().showToast(SearchActivity.this, "Server Error");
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
     * A true status updates the listed game and starts it. A false status only shows a toast, and
     * a reply without "status" is caught and logged.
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
     * Updates the first result whose id equals the reply's "game_id" with "avgRating" and the
     * truncated val, so 4.0 gives a rated value of 4, then redraws and stops. A game absent from
     * the results is left alone, and a missing field is caught and logged.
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
}
