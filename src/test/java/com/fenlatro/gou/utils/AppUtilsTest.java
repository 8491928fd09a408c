/*
 * Checks both AppUtils helpers against Robolectric's location and app-ops shadows. The location
 * service counts as on while either provider is on, and the op mode defaults to allowed, then
 * follows a mode set for this app's uid and package.
 */
package com.fenlatro.gou.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.location.LocationManager;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void locationServiceIsOnWhileGpsOrNetworkIs() {
        ShadowLocationManager locations = shadowOf(app.getSystemService(LocationManager.class));
        // GPS stays off throughout, so the later true result comes from the network provider
        // alone.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertFalse(AppUtils.isLocServiceEnable(app));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertTrue(AppUtils.isLocServiceEnable(app));
    }

    @Test
    public void checkOpGivesThisAppsMode() {
        // checkOp ignores the op number 1; only the op string decides the result.
        assertEquals(AppOpsManager.MODE_ALLOWED, AppUtils.checkOp(app, 1, AppOpsManager.OPSTR_FINE_LOCATION));
        // The mode is set for exactly the uid and package that checkOp queries, so the next call
        // must see it.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_FINE_LOCATION, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(AppOpsManager.MODE_IGNORED, AppUtils.checkOp(app, 1, AppOpsManager.OPSTR_FINE_LOCATION));
    }
}
