// Stand-in for Crashlytics' com.crashlytics.android.CrashlyticsInitProvider (crash reporting is
// a service that is not rebuilt): only its nested check type EnabledCheckStrategy, which
// ManifestEnabledCheckStrategy implements.
package com.crashlytics.android;

import android.content.Context;

/** The SDK's start-up hook; here only the type of its enabled check remains. */
public class CrashlyticsInitProvider {

    /** Answers whether crash reporting should start for the app of this context. */
    interface EnabledCheckStrategy {
        boolean isCrashlyticsEnabled(Context context);
    }
}
