/*
 * Checks that ManifestEnabledCheckStrategy reports collection as enabled when the app's meta-data
 * has no collection flag. It must report collection as disabled once the package's meta-data sets
 * firebase_crashlytics_collection_enabled to false.
 */
package com.crashlytics.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnabledCheckTest {

    @Test
    public void followsTheDataCollectionSetting() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(new ManifestEnabledCheckStrategy().isCrashlyticsEnabled(app));

        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_crashlytics_collection_enabled", false);
        // The package info the shadow package manager holds is edited in place, so a strategy made
        // afterwards reads the new meta-data bundle.
        shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        assertFalse(new ManifestEnabledCheckStrategy().isCrashlyticsEnabled(app));
    }
}
