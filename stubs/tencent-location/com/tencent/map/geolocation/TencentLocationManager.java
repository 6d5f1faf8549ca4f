// Stand-in for the Tencent location SDK's TencentLocationManager: only the members this app calls.
// It takes the fix from Android's own LocationManager instead of Tencent's native library.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * requestSingleFreshLocation asks the host's location service: the newer of the GPS and network
 * providers' last known fixes if there is one, else one fresh update from the first enabled of
 * GPS / network. The result reaches the listener on the given looper (the main looper if null):
 * ERROR_OK with the fix, or ERROR_NO_FIX (no provider enabled, no fix within FIX_TIMEOUT_MS, or
 * no permission to ask) with a null location and the reason.
 */
public final class TencentLocationManager {

    /** Error code passed to the listener when no fix can be had. */
    public static final int ERROR_NO_FIX = 404;
    /** requestSingleFreshLocation's return value when the device has no location service. */
    public static final int REQUEST_NO_SERVICE = 1;
    /** How long a fresh update may take before ERROR_NO_FIX is reported. */
    public static final long FIX_TIMEOUT_MS = 30_000;

    private static TencentLocationManager instance;

    private final Context context;

    private TencentLocationManager(Context context) {
        this.context = context;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Re-made when the application changes (each Robolectric test has its own).
        if (instance == null || instance.context != app) {
            instance = new TencentLocationManager(app);
        }
        return instance;
    }

    /** Returns 0 when the request was accepted (the result then comes to the listener), else an error code. */
    @SuppressWarnings("deprecation")
    public int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener,
                                          Looper looper) {
        // The request argument is never read, so any options set on it have no effect here.
        final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return REQUEST_NO_SERVICE;
        }
        final Looper target = looper != null ? looper : Looper.getMainLooper();
        final Handler handler = new Handler(target);
        try {
            // A cached last-known fix is reported whatever its age; the SDK's single fresh request
            // obtains a new fix.
            Location last = newer(lm.getLastKnownLocation(LocationManager.GPS_PROVIDER),
                    lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            if (last != null) {
                report(handler, listener, last, null);
                return 0;
            }
            String provider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                    : lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
            if (provider == null) {
                report(handler, listener, null, "no location provider is enabled");
                return 0;
            }
            final boolean[] done = {false};
            final LocationListener single = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (!done[0]) {
                        done[0] = true;
                        handler.removeCallbacksAndMessages(null);
                        listener.onLocationChanged(new Fix(location), TencentLocation.ERROR_OK, "OK");
                    }
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                }
            };
            lm.requestSingleUpdate(provider, single, target);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!done[0]) {
                        done[0] = true;
                        lm.removeUpdates(single);
                        listener.onLocationChanged(null, ERROR_NO_FIX, "no fix within " + FIX_TIMEOUT_MS + " ms");
                    }
                }
            }, FIX_TIMEOUT_MS);
        } catch (SecurityException e) {
            report(handler, listener, null, "no location permission: " + e.getMessage());
        }
        return 0;
    }

    private static Location newer(Location a, Location b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        return a.getTime() >= b.getTime() ? a : b;
    }

    private static void report(Handler handler, final TencentLocationListener listener, final Location fix,
                               final String reason) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (fix != null) {
                    listener.onLocationChanged(new Fix(fix), TencentLocation.ERROR_OK, "OK");
                } else {
                    listener.onLocationChanged(null, ERROR_NO_FIX, reason);
                }
            }
        });
    }

    /** A TencentLocation read from an Android Location. */
    private static final class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;

        /**
         * Android's WGS-84 degrees are copied unchanged; the SDK's fixes are GCJ-02 by default, so
         * positions in China can differ by some hundreds of metres.
         */
        Fix(Location l) {
            latitude = l.getLatitude();
            longitude = l.getLongitude();
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }
    }
}
