/*
 * Checks MainActivity through Robolectric shadows: the URL it loads with the stored device id, how
 * the loading, web and error views swap as a page loads or fails, that the id survives relaunches,
 * and its window flags and focus handling. Each test builds a fresh, fully set-up activity with
 * start() and reads state through the small helpers. No real page is fetched; the tests call the
 * chrome and web clients the activity registered directly to simulate progress and failure.
 */
package com.rentemex.mysiabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create through resume, so the first load and the initial view visibilities are
     * already in place.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ShadowWebView web(MainActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    private static int visibility(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void opensThePortalAndShowsItOnceLoaded() {
        MainActivity activity = start();
        WebView webView = activity.findViewById(R.id.webView);
        // The expected URL is built from whatever id the activity saved under "myuid", so this
        // assertion holds for any generated value.
        String uid = activity.getSharedPreferences("mysiabs_uidApp", Context.MODE_PRIVATE).getString("myuid", "");
        assertEquals("https://portal.example/app/index.php?uid_andro=" + uid, web(activity).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(View.VISIBLE, visibility(activity, R.id.loading));
        assertEquals(View.GONE, visibility(activity, R.id.webView));

        // At 99 nothing changes; the views swap only when progress reaches 100, as the next step
        // shows.
        web(activity).getWebChromeClient().onProgressChanged(webView, 99);
        assertEquals(View.VISIBLE, visibility(activity, R.id.loading));
        assertEquals(View.GONE, visibility(activity, R.id.webView));

        web(activity).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, visibility(activity, R.id.loading));
        assertEquals(View.VISIBLE, visibility(activity, R.id.webView));
    }

    @Test
    public void makesTheDeviceIdOnceAndReusesIt() {
        // Shared preferences persist across activities started within one test, so the later
        // start() calls see the id this first launch stored.
        String first = web(start()).getLastLoadedUrl();
        // Takes everything after "uid_andro=", so the id must be the last query parameter.
        String uid = first.substring(first.indexOf("uid_andro=") + "uid_andro=".length());
        // The id must be exactly 20 characters from A to Z and 1 to 9, with no zero; passing uid
        // as the message prints it on failure.
        assertTrue(uid, uid.matches("[A-Z1-9]{20}"));
        assertEquals(uid, start().getSharedPreferences("mysiabs_uidApp", Context.MODE_PRIVATE).getString("myuid", null));
        assertEquals(first, web(start()).getLastLoadedUrl());
    }

    @Test
    public void showsTheErrorAndReloads() {
        MainActivity activity = start();
        WebView webView = activity.findViewById(R.id.webView);
        // Calls the error callback directly as if loading the current URL had failed.
        web(activity).getWebViewClient().onReceivedError(webView, -2, "offline", web(activity).getLastLoadedUrl());
        assertEquals(View.GONE, visibility(activity, R.id.loading));
        assertEquals(View.GONE, visibility(activity, R.id.webView));
        assertEquals(View.VISIBLE, visibility(activity, R.id.errorLayout));

        activity.findViewById(R.id.btnReload).performClick();
        assertEquals(View.GONE, visibility(activity, R.id.errorLayout));
        assertEquals(View.VISIBLE, visibility(activity, R.id.loading));
        // The shadow counts reload calls; exactly one shows the button reloads the page rather
        // than loading a new URL.
        assertEquals(1, web(activity).getReloadInvocations());
    }

    @Test
    public void keepsTheScreenSecureAndImmersiveAndClosesOnFocusLoss() {
        MainActivity activity = start();
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        activity.onWindowFocusChanged(true);
        int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Masking with the same six bits ignores any other UI flags the activity sets, and checks
        // that all six are present.
        assertEquals(immersive, activity.getWindow().getDecorView().getSystemUiVisibility() & immersive);
        assertFalse(activity.isFinishing());

        activity.onWindowFocusChanged(false);
        // Losing window focus makes the activity finish itself.
        assertTrue(activity.isFinishing());
    }
}
