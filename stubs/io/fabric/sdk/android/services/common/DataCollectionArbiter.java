// Stand-in for Fabric's data-collection arbiter (crash reporting is a service that is not rebuilt),
// written from com.crashlytics.android.ManifestEnabledCheckStrategy's calls.
package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Whether the app lets crash data be collected: the manifest's meta-data
 * firebase_crashlytics_collection_enabled, on unless it says false.
 */
public class DataCollectionArbiter {

    private static final String COLLECTION_ENABLED = "firebase_crashlytics_collection_enabled";

    private final boolean enabled;

    private DataCollectionArbiter(boolean enabled) {
        this.enabled = enabled;
    }

    public static DataCollectionArbiter getInstance(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Each call builds a new arbiter, unlike Fabric, which keeps one shared instance per
            // process.
            return new DataCollectionArbiter(
                    metaData == null || metaData.getBoolean(COLLECTION_ENABLED, true));
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed; should it not be found, keep the default.
            return new DataCollectionArbiter(true);
        }
    }

    /** True when crash data may be collected. */
    public boolean isDataCollectionEnabled() {
        return enabled;
    }
}
