/*
 * Boots the app's launcher activity under Robolectric and prints its class, the URL its web view
 * last loaded, and whether each of three views is visible. The activity class is not fixed in code
 * but resolved from the launch intent the package manager builds from the manifest.
 */
package com.rentemex.mysiabs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher's part, with Robolectric as the host: starts the activity that the manifest's
 * launcher entry names and prints what it shows. Run it with {@code mvn -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // If the manifest declares no launcher activity this returns null and the next line
        // throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so any load started there
        // has already run when the URL is read.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("started: " + activity.getClass().getName());
        System.out.println("loaded: " + shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        // names and ids are parallel arrays: index i pairs a printed label with its view id, so
        // both must keep the same length and order.
        String[] names = {"loading", "webView", "errorLayout"};
        int[] ids = {R.id.loading, R.id.webView, R.id.errorLayout};
        for (int i = 0; i < ids.length; i++) {
            // Anything other than VISIBLE, whether INVISIBLE or GONE, prints as hidden.
            boolean shows = activity.findViewById(ids[i]).getVisibility() == View.VISIBLE;
            System.out.println(names[i] + ": " + (shows ? "shown" : "hidden"));
        }
    }
}
