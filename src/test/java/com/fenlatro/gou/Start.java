/*
 * Each wait pairs a real Thread.sleep with a main-looper step, because the location client and the
 * dashboard's threads follow wall time while posted UI work follows the looper's clock. Waits are
 * bounded and stop early once their condition holds, so a slow step ends in a partly filled screen
 * rather than a hang.
 */
package com.fenlatro.gou;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README), not a test: Robolectric is the host. It does what Android, the user
 * and the device would: starts the launcher activity, grants the location permission, gives the GPS
 * provider a fix, lets a few seconds pass, then prints the visible texts and writes
 * target/dashboard.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Battery capacity is set to 76 percent before launch, so the dashboard's battery view has
        // a known level to show.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the manifest's launcher entry, not a fixed name; setup()
        // runs create, start and resume so the views exist and are laid out.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAltitude(43.5);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
        ShadowLocationManager gps = shadowOf(app.getSystemService(LocationManager.class));
        // The AMap client listens to GPS a little after it starts, and shows the fix about four
        // seconds later; a refresh follows within one.
        for (int i = 0; i < 50 && gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty(); i++) {
            // At most 50 rounds of 100 ms, about five seconds, ending as soon as a GPS request is
            // registered.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        gps.simulateLocation(fix);
        View speedView = activity.findViewById(R.id.speedView);
        // Waits up to ten seconds for the gauge, which appears once the fix has been passed on.
        for (int i = 0; i < 100 && speedView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Lets one more one-second refresh fill the texts, then runs what that refresh posted to
        // the main thread.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist or the
        // stream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/dashboard.png");
    }

    /**
     * Depth-first walk that skips a hidden view together with its children. It prints only leaf
     * views that have an id, by resource entry name, with their text, or with the word shown for
     * views that are not text views.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view.getId() != View.NO_ID) {
            String text = view instanceof TextView ? ((TextView) view).getText().toString() : "shown";
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + text);
        }
    }
}
