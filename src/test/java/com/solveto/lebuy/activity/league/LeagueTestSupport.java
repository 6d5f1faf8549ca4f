/*
 * Controls device location for the league screens' tests through Robolectric's shadows.
 * setPosition feeds a GPS fix at a fixed point, noPosition switches both providers off, and
 * neverAskedForLocation clears the app's stored answer. answerLocationRequest plays the system
 * permission screen. Every LocationManager access first grants both location permissions on the
 * application shadow, so the permission-denied answer is reported only to the ask screen.
 */
package com.solveto.lebuy.activity.league;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.blankj.utilcode.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the league screens' tests: the device position the location stand-in reads (Android's
 * LocationManager) and the answer to the app's location question.
 */
public final class LeagueTestSupport {

    /** A point near the seeded league merchants (老街火锅 97 m, 一碗面馆 763 m, ...). */
    public static final double LAT = 30.2745;
    public static final double LNG = 120.156;

    private LeagueTestSupport() {
    }

    /** Location allowed (as answered before) and the device at the point near the merchants. */
    public static void setPosition() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation makes this fix the last known location and passes it to registered
        // listeners.
        shadowOf(locationManager()).simulateLocation(fix);
    }

    /** Location allowed, but switched off: no position can be had. */
    public static void noPosition() {
        // Both GPS and network providers are disabled, so neither source can give a fix.
        LocationManager lm = locationManager();
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    }

    /** A first start: the app has not yet stored an answer to its location question. */
    public static void neverAskedForLocation() {
        // Removing the "locPermission" key from the default SPUtils store makes the app treat the
        // next start as a first ask.
        SPUtils.getInstance().remove("locPermission");
    }

    /**
     * Answers the app's location permission request as a person does on the system's ask screen
     * (allowing also puts the device at the point near the merchants), and returns the permissions
     * asked for. The ask screen (utilcode's) is only created: its window decor can't be built
     * here, as the app's resources carry the support library's AppCompat layouts, not androidx's.
     */
    public static List<String> answerLocationRequest(boolean allow) throws ClassNotFoundException {
        // Idling first lets the app's posted permission request start its activity before the
        // intent is read.
        ShadowLooper.idleMainLooper();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("location permission not asked for", ask);
        if (allow) {
            // The position is set before the result is delivered, so a location read set off by
            // the grant finds the fix.
            setPosition();
        }
        // The ask screen's class is loaded by name from the intent's component, and only create()
        // is run, as noted above.
        Activity screen = Robolectric.buildActivity(Class.forName(ask.getComponent().getClassName()).asSubclass(Activity.class), ask)
                .create().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // There is one result per requested permission, all granted or all denied; a mixed answer
        // is not modelled.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Idling again lets callbacks posted in response to the result reach the app before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
        return Arrays.asList(request.requestedPermissions);
    }

    private static LocationManager locationManager() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting both permissions here lets the app's permission checks pass; every setPosition
        // and noPosition call repeats it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }
}
