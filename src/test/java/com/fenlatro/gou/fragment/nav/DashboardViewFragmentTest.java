/*
 * Each test launches MainActivity afresh, then reaches the dashboard in one of two ways: by
 * calling the fragment's navigation and location callbacks directly, or by sending fixes through
 * the shadow location manager. Small helpers read views from the current activity, build callback
 * arguments, and turn the hint image back into the drawable resource it was made from. Most values
 * reach the screen only on the dashboard's periodic refresh, so text checks poll before asserting.
 * The last test uses the shared AMapNavi singleton to check listener registration and teardown.
 */
package com.fenlatro.gou.fragment.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Matrix;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.fenlatro.gou.BApp;
import com.fenlatro.gou.R;
import com.fenlatro.gou.activity.DzgSetting;
import com.fenlatro.gou.activity.HomeMap;
import com.fenlatro.gou.activity.MainActivity;
import com.fenlatro.gou.view.BatteryView;
import com.github.anastr.speedviewlib.SpeedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * The dashboard as the launcher starts it. Its threads and timer run on real time, so the tests
 * wait in bounded loops with the main looper running.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardViewFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    /**
     * Set by launch. After a second launch or a recreate, controller.get() gives the new activity,
     * while this field keeps the fragment found at launch.
     */
    private DashboardViewFragment fragment;

    /** Starts the launcher activity; the user has granted the location permission it asks for. */
    private void launch() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity adds only the dashboard, so the first fragment is that dashboard.
        fragment = (DashboardViewFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    private <T extends View> T view(int id) {
        // The generic return lets callers take the view type they expect; a wrong type fails with
        // ClassCastException where the view is used.
        return controller.get().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Runs the main looper, with the device's clock standing, until the condition holds. */
    private static boolean waitFor(long millis, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked after each idle, at least once even when millis is zero, with a
        // 50 ms sleep between rounds.
        long end = Instant.now().toEpochMilli() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        } while (Instant.now().toEpochMilli() < end);
        // Returns false rather than failing, so a caller can assert on the result or follow it
        // with a clearer assertion of its own.
        return false;
    }

    /** Waits for a one-second refresh that shows the text. */
    private void assertShows(String expected, int id) throws InterruptedException {
        // The wait's result is not checked; the assertEquals after it reports both texts if three
        // seconds pass without a match.
        waitFor(3000, () -> expected.equals(text(id)));
        assertEquals(expected, text(id));
    }

    private int hint() {
        // Runs pending posts first so that an image set by a callback is in place; the shadow's
        // creating resource id lets tests compare against R.drawable ids.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(((ImageView) view(R.id.hint_image)).getDrawable()).getCreatedFromResId();
    }

    private static AMapNaviTrafficFacilityInfo facility(int type, int limit) {
        AMapNaviTrafficFacilityInfo info = new AMapNaviTrafficFacilityInfo();
        info.setBroadcastType(type);
        info.setLimitSpeed(limit);
        return info;
    }

    private void speed(float speed) {
        AMapNaviLocation location = new AMapNaviLocation();
        location.setSpeed(speed);
        // Calls the callback directly, so nothing has to come from the navigation engine.
        fragment.onLocationChange(location);
    }

    private void statistics(int metres, int seconds) {
        AimLessModeStat stat = new AimLessModeStat();
        stat.setAimlessModeDistance(metres);
        stat.setAimlessModeTime(seconds);
        fragment.updateAimlessModeStatistics(stat);
    }

    /**
     * A null altitude builds a fix with none set, to check that such a fix leaves the shown
     * altitude alone.
     */
    private void altitude(Double altitude) {
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        if (altitude != null) {
            fix.setAltitude(altitude);
        }
        fragment.onLocationChanged(fix);
    }

    @Test
    public void launcherShowsSpinningSatelliteSearch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        launch();
        assertEquals(View.GONE, view(R.id.speedView).getVisibility());
        assertEquals(app.getString(R.string.search_tips), text(R.id.search_statellite_status));
        Animation spin = view(R.id.search_satellite).getAnimation();
        assertEquals(Animation.INFINITE, spin.getRepeatCount());
        assertTrue(spin.getInterpolator() instanceof LinearInterpolator);
        // A quarter second is a quarter turn, counter-clockwise.
        spin.initialize(96, 96, 96, 96);
        // The 96-pixel size lets relative pivots resolve, and a start time of 0 makes 250 the
        // elapsed milliseconds.
        spin.setStartTime(0);
        Transformation quarter = new Transformation();
        spin.getTransformation(250, quarter);
        float[] m = new float[9];
        quarter.getMatrix().getValues(m);
        // A rotation by θ puts cos θ in the scale-x cell and sin θ in the skew-y cell, so atan2 of
        // the two recovers θ; −90 means sin −1 and cos 0, within half a degree.
        assertEquals(-90, Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 0.5);
    }

    @Test
    public void firstFixShowsGaugeAndLaterDashboardsSkipSearch() throws InterruptedException {
        launch();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
        ShadowLocationManager gps = shadowOf(app.getSystemService(LocationManager.class));
        // The AMap client listens to GPS a little after it starts.
        assertTrue(waitFor(5000, () -> !gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()));
        gps.simulateLocation(fix);
        // It hands the fix on about four seconds later by the device's clock, so that clock runs
        // too; only this test moves it, as the client keeps times across tests.
        View speedView = view(R.id.speedView);
        // At most 120 rounds, about twelve seconds, which leaves room beyond the roughly
        // four-second handover.
        for (int i = 0; i < 120 && speedView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, speedView.getVisibility());
        // The search views become INVISIBLE, not GONE, so they keep their place in the layout.
        assertEquals(View.INVISIBLE, view(R.id.container_search_satellite).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.search_statellite_status).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.hint_image).getVisibility());
        // The fragment sets the application's flag on the first fix, which lets the second launch
        // below open on the gauge without a fix.
        assertTrue(((BApp) app).isRadarShow());

        launch();
        assertEquals(View.VISIBLE, view(R.id.speedView).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.container_search_satellite).getVisibility());
    }

    @Test
    public void speedMovesGaugeTruncatedAndMaxKeepsHighestFloat() throws InterruptedException {
        launch();
        speed(59.9f);
        speed(30.7f);
        shadowOf(Looper.getMainLooper()).idle();
        // The gauge must show 30 for 30.7, so the speed is truncated rather than rounded; max
        // speed keeps the higher 59.9 even though that value came first.
        assertEquals(30, ((SpeedView) view(R.id.speedView)).getSpeed(), 0);
        assertEquals("30 km/h", text(R.id.test_speed));
        assertShows("59.9 km/h", R.id.max_speed);
    }

    @Test
    public void hintsShowLimitOverTypeAndCompassReturns() throws InterruptedException {
        launch();
        // Type 92 with no limit gives the traffic light; type 4 with limit 60 then gives the 60
        // sign, so the limit wins over the type.
        fragment.OnUpdateTrafficFacility(new AMapNaviTrafficFacilityInfo[]{facility(92, 0)});
        assertEquals(R.drawable.icon_traffic_light, hint());
        fragment.OnUpdateTrafficFacility(new AMapNaviTrafficFacilityInfo[]{facility(4, 60)});
        assertEquals(R.drawable.icon_spd_60, hint());
        // Timing starts here; the compass must not come back within 2.5 s of this point.
        Instant shown = Instant.now();
        // The single form carries only the limit.
        fragment.OnUpdateTrafficFacility(facility(5, 0));
        assertEquals(R.drawable.icon_spd_60, hint());
        fragment.OnUpdateTrafficFacility(facility(5, 80));
        assertEquals(R.drawable.icon_spd_80, hint());

        // Allows up to six seconds of real time for the compass to return.
        assertTrue(waitFor(6000, () -> hint() == R.drawable.back_compass));
        long after = Duration.between(shown, Instant.now()).toMillis();
        assertTrue("compass back after " + after + " ms", after > 2500);
    }

    @Test
    public void hintMapsEachTypeAndLimitAndIgnoresOtherValues() {
        launch();
        // With limit 0 the type decides: 4 and 11 share the flow-speed icon, 5 gives a camera and
        // 92 a traffic light.
        int[][] types = {{4, R.drawable.icon_flow_spd}, {11, R.drawable.icon_flow_spd},
                {5, R.drawable.icon_camera}, {92, R.drawable.icon_traffic_light}};
        for (int[] type : types) {
            fragment.OnUpdateTrafficFacility(new AMapNaviTrafficFacilityInfo[]{facility(type[0], 0)});
            assertEquals("type " + type[0], type[1], hint());
        }
        // Limits from 40 to 120 in steps of 10 each pick icon_spd_<limit> under type 1;
        // getIdentifier gives 0 for a missing drawable, so all nine drawables must exist.
        for (int limit = 40; limit <= 120; limit += 10) {
            fragment.OnUpdateTrafficFacility(new AMapNaviTrafficFacilityInfo[]{facility(1, limit)});
            assertEquals("limit " + limit, app.getResources().getIdentifier("icon_spd_" + limit, "drawable", app.getPackageName()), hint());
        }
        // 130 has no icon, so the 120 sign from the previous round stays.
        fragment.OnUpdateTrafficFacility(new AMapNaviTrafficFacilityInfo[]{facility(3, 130)});
        assertEquals(R.drawable.icon_spd_120, hint());
    }

    @Test
    public void refreshShowsClockAltitudeSpeedsDistanceAndBattery() throws InterruptedException {
        // Set before launch so the first refresh reads 76 percent.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        launch();
        altitude(-10001.099609375);
        assertShows("0 m", R.id.hai_bai);
        // With no speed or statistics yet, max speed shows one decimal and distance and average
        // speed show two, all zero.
        assertEquals("0.0 km/h", text(R.id.max_speed));
        assertEquals("0.00 km", text(R.id.travel_distance));
        assertEquals("0.00 km/h", text(R.id.average_speed));
        assertEquals(76, ((BatteryView) view(R.id.horizontalBattery)).getPower());
        // The clock may have been set during the previous second, so that second's minute is also
        // accepted; hh is the 12-hour field with a leading zero.
        long now = System.currentTimeMillis();
        String clock = text(R.id.set_time);
        assertTrue(clock, clock.equals(DateFormat.format("hh:mm", now).toString())
                || clock.equals(DateFormat.format("hh:mm", now - 1000).toString()));
    }

    @Test
    public void aimlessStatisticsSetDistanceAndAverageSpeed() throws InterruptedException {
        launch();
        // 1000 m in 7 s is 514.2857 km/h.
        statistics(1000, 7);
        // 1000 m is shown in kilometres with two decimals.
        assertShows("1.00 km", R.id.travel_distance);
        // 514.2857 rounds to 514.29 at two decimals.
        assertEquals("514.29 km/h", text(R.id.average_speed));
    }

    @Test
    public void altitudeOnlyFromFixesThatHaveOne() throws InterruptedException {
        launch();
        altitude(120.5);
        altitude(null);
        // The fix without altitude came last, yet 120.5 must stay, shown with one decimal.
        assertShows("120.5 m", R.id.hai_bai);
    }

    @Test
    public void buttonsOpenHudPairingAndMap() {
        launch();
        view(R.id.img_hud).performClick();
        Intent hud = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(DzgSetting.class.getName(), hud.getComponent().getClassName());
        // resolveActivity gives null for an activity the manifest doesn't declare, so each target
        // must be registered.
        assertNotNull(app.getPackageManager().resolveActivity(hud, 0));
        view(R.id.img_add_dog).performClick();
        Intent map = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HomeMap.class.getName(), map.getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveActivity(map, 0));
    }

    @Test
    public void maxSpeedDistanceAndAltitudeSurviveRecreation() throws InterruptedException {
        launch();
        speed(88.8f);
        statistics(5000, 100);
        altitude(321.5);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity and fragment, and the texts are then read
        // from the new activity's views, so all three values must outlive the first fragment.
        controller.recreate();
        assertShows("88.8 km/h", R.id.max_speed);
        assertEquals("5.00 km", text(R.id.travel_distance));
        assertEquals("321.5 m", text(R.id.hai_bai));
    }

    @Test
    public void shownAgainRegistersAndDestroyEndsNavigationLocationAndRefresh() throws InterruptedException {
        // Threads alive before launch are left out, so only the two refresh-class threads that
        // this launch starts are counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        launch();
        List<Thread> refresh = Thread.getAllStackTraces().keySet().stream().filter(t -> !before.contains(t)
                && (t instanceof DashboardViewFragment.TimeThread || t instanceof DashboardViewFragment.HintImageThread)).collect(Collectors.toList());
        assertEquals(2, refresh.size());
        ShadowLocationManager gps = shadowOf(app.getSystemService(LocationManager.class));
        assertTrue(waitFor(5000, () -> !gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()));
        AMapNavi navi = AMapNavi.getInstance(app);
        // Launch must have started aimless mode 3 on the shared engine.
        assertEquals(3, navi.getAimlessMode());
        // Because the listener is removed first, the check after show passes only if showing the
        // fragment registers it again; after hide it must stay absent.
        navi.removeAMapNaviListener(fragment);
        controller.get().getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        assertFalse(navi.getListeners().contains(fragment));
        controller.get().getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        assertTrue(navi.getListeners().contains(fragment));

        // Destroy must unregister the fragment, stop aimless mode, end the engine so that
        // getInstance makes a new one, drop the GPS request and end both threads.
        controller.pause().stop().destroy();
        assertFalse(navi.getListeners().contains(fragment));
        assertEquals(0, navi.getAimlessMode());
        assertNotSame(navi, AMapNavi.getInstance(app));
        assertTrue(waitFor(5000, () -> gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()));
        for (Thread thread : refresh) {
            // Each thread gets up to two seconds to finish before it must be dead.
            thread.join(2000);
            assertFalse(thread.isAlive());
        }
    }
}
