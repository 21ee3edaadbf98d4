/*
 * Opens the address stored under LINKKey in a WebView with JavaScript enabled and shows a progress
 * bar while a page loads. When a page finishes loading and LIKE_STATUSKEY was empty at startup, it
 * stores the startup balance plus 50 and sets the like status to "1". A tick sound starts in
 * onCreate, and its player is released in onPause.
 */
package com.syrelio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class WebViewActivity extends AppCompatActivity {

    private WebView mWebView;

    private Button mButton;

    private ProgressBar mProgressBar;

    private Context mContext;
    private Activity mActivity;
    private RelativeLayout mRelativeLayout;
    String url = "";
    String coin_balance = "";
    String likestatus = "";
    int updateBalnce;
    MediaPlayer aClick;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        playSound();

        AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        url = AppsContants.sharedpreferences.getString("LINKKey", "");
        // Both values are read once here; onPageFinished computes from these copies rather than
        // reading the preferences again.
        coin_balance = AppsContants.sharedpreferences.getString("COIN_BALANCEKEY", "");
        likestatus = AppsContants.sharedpreferences.getString("LIKE_STATUSKEY", "");

        // Initialize the views.
        mContext = getApplicationContext();
        mActivity = this;
        mRelativeLayout = (RelativeLayout) findViewById(R.id.rl);
        mButton = (Button) findViewById(R.id.btn);
        mWebView = (WebView) findViewById(R.id.web_view);
        mProgressBar = (ProgressBar) findViewById(R.id.pb);

        // Render the default web page
        renderWebPage(url);

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    protected void renderWebPage(String urlToRender) {
        // Set web view client
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
               // Example: a stored balance of "120" gives 170; coin_balance must be an integer
               // string, since parseInt throws NumberFormatException on anything else.
               updateBalnce = Integer.parseInt(coin_balance)+50;
                // The like reward is granted only once
                if (likestatus.equals("")){

                    // Because likestatus and coin_balance are not read again, several page loads
                    // in one visit each write the same 170, so the 50 coins are not added twice.
                    AppsContants.sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    editor.putString("COIN_BALANCEKEY", "" + updateBalnce);
                    editor.putString("LIKE_STATUSKEY", "" + 1);
                    editor.commit();
                }
            }
        });

        // Set web chrome client
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {

                mProgressBar.setProgress(progress);
                // The bar is hidden at 100 percent and shown again by onPageStarted on the next
                // load.
                if (progress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }

            }
        });



        mWebView.getSettings().setJavaScriptEnabled(true);

        // Render the web page
        mWebView.loadUrl(urlToRender);

    }

    public void playSound() {
        aClick = MediaPlayer.create(this, R.raw.tick);
        aClick.start();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the player made in onCreate; resuming does not create a new one.
        aClick.release();
    }
}
