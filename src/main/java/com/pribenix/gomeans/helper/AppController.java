package com.pribenix.gomeans.helper;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The Application. It holds the one Volley queue that every screen adds its requests to.
 */
public class AppController extends Application {
    private static AppController ourInstance;
    private RequestQueue requestQueue;

    public static synchronized AppController getInstance() {
        return ourInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ourInstance = this;
    }

    /**
     * The queue is made on the first request, so a start that sends nothing starts no threads.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
