// Stand-in for Fabric's data-collection arbiter, d.a.a.a.a.b.l_2 as the decompiler named it (crash
// reporting is a service that is not rebuilt), written from com.crashlytics.android.b_2's calls.
package d.a.a.a.a.b;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Whether the app lets crash data be collected: the manifest's meta-data
 * firebase_crashlytics_collection_enabled, on unless it says false.
 */
public class l_2 {

    private static final String COLLECTION_ENABLED = "firebase_crashlytics_collection_enabled";

    private final boolean enabled;

    private l_2(boolean enabled) {
        this.enabled = enabled;
    }

    public static l_2 a(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return new l_2(metaData == null || metaData.getBoolean(COLLECTION_ENABLED, true));
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed; should it not be found, keep the default.
            return new l_2(true);
        }
    }

    /** True when crash data may be collected. */
    public boolean b() {
        return enabled;
    }
}
