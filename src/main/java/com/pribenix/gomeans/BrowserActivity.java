package com.pribenix.gomeans;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pribenix.gomeans.helper.Datamanger;

/**
 * Plays Datamanger.SELECTED_GAME: its game_url in a WebView, which keeps the game's own links.
 */
public class BrowserActivity extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        getSupportActionBar().setTitle(Datamanger.SELECTED_GAME.getName());
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // Web games run on JavaScript and keep their progress in DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Datamanger.SELECTED_GAME.getGamePath());
    }
}
