/*
 * Shows one web page full-screen in a WebView and tags the install with a random id that is kept
 * in shared preferences and sent as a query parameter. onCreate loads or creates the id, enables
 * JavaScript, then tampilWebView wires callbacks and starts the load. The callbacks share one
 * visibility state across the loading, web and error views: a page start shows the spinner,
 * progress 100 reveals the page, an error shows the error layout, and the reload button returns to
 * the spinner. Losing window focus ends the activity.
 */
package com.rentemex.mysiabs;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;

public class MainActivity extends AppCompatActivity {

    private WebView webView;
    private RelativeLayout loading, errorLayout;
    private Button btnReload;
    SharedPreferences sp;
    String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and keeps the window out of screen recordings and the
        // recent-apps thumbnail.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_main);

        loading = findViewById(R.id.loading);
        webView = findViewById(R.id.webView);
        errorLayout = findViewById(R.id.errorLayout);
        btnReload = findViewById(R.id.btnReload);

        sp = getApplicationContext().getSharedPreferences("mysiabs_uidApp", MODE_PRIVATE);
        // The empty default marks a first run or cleared app data, which triggers generation
        // below; after that the stored id is reused on every launch.
        uid = sp.getString("myuid", "");
        if(uid.equals("")){
            // generate a random 20-character device id once and persist it
            StringBuilder sb = new StringBuilder(20);
            String CHAR_LSTR = "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456789";
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 20; i++) {
                // There is no '0' in CHAR_LSTR, giving 35^20 possible ids.
                sb.append(CHAR_LSTR.charAt(random.nextInt(CHAR_LSTR.length())));
            }
            uid = sb.toString();
            // Opens the same preference file by name, so the write lands where the read above
            // looked.
            sp = this.getSharedPreferences("mysiabs_uidApp", MODE_PRIVATE);
            SharedPreferences.Editor ubah = sp.edit();
            ubah.putString("myuid", uid);
            // apply writes in the background; uid is already set in memory, so the load below does
            // not wait on it.
            ubah.apply();
        }

        WebSettings webSettings = webView.getSettings();
        // Set before tampilWebView calls loadUrl, so the first page already runs with JavaScript.
        webSettings.setJavaScriptEnabled(true);

        tampilWebView();
    }

    private void tampilWebView(){
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only full progress reveals the page; onPageStarted hides it again on each new
                // navigation.
                if (newProgress == 100){
                    loading.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loading.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Hides both the spinner and the page so that only the error layout is visible;
                // the next onPageStarted clears it.
                loading.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });

        btnReload.setOnClickListener(view1 -> {
            errorLayout.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);

            // reload fires onPageStarted, which applies the same visibility again.
            webView.reload();
        });

        // uid holds only uppercase letters and digits, so it needs no URL encoding.
        webView.loadUrl("https://portal.example/app/index.php?uid_andro="+uid);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On regaining focus, immersive sticky mode hides the status and navigation bars again,
        // and bars the user swipes in hide again by themselves.
        if(hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            );
        } else {
            // Any focus loss, such as from a dialog or a switch to another app, closes the
            // activity.
            finish();
        }
    }

}
