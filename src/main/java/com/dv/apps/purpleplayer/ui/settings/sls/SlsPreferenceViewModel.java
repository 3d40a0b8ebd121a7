/*
 * Backs the scrobbling settings layout through data binding. Getters report the switch state and
 * whether the scrobbler app is installed; click handlers flip the stored flag or start an
 * activity. Nothing is cached: each getter asks the package manager or the preference store again,
 * so one notifyChange picks up an install or a removal.
 */
package com.dv.apps.purpleplayer.ui.settings.sls;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;

import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayerelite.R;

/**
 * The scrobbling preference: a switch for the broadcasts to Simple Last.fm Scrobbler, which can
 * only be turned on while that app is installed, and an action that opens the app, or its store
 * page to install it.
 */
public class SlsPreferenceViewModel extends BaseObservable {

    public static final String SLS_PACKAGE = "com.adam.aslfms";

    private final Context context;
    private final PreferenceStore preferenceStore;

    public SlsPreferenceViewModel(Context context, PreferenceStore preferenceStore) {
        this.context = context;
        this.preferenceStore = preferenceStore;
    }

    /** How the app is opened, or null while it is not installed. */
    private Intent getLaunchIntent() {
        // The package manager returns null when the package has no launchable activity, which is
        // how isEnabled and onActionClick tell that the app is missing.
        return context.getPackageManager().getLaunchIntentForPackage(SLS_PACKAGE);
    }

    public CharSequence getTitle() {
        return context.getText(R.string.sls_description);
    }

    public boolean isEnabled() {
        return getLaunchIntent() != null;
    }

    public boolean isScrobbling() {
        return preferenceStore.isSlsBroadcastingEnabled();
    }

    public void setScrobbleChecked(boolean checked) {
        // Equal values are skipped, so a repeated set writes nothing and notifies no one.
        if (checked != isScrobbling()) {
            preferenceStore.setSlsBroadcastingEnabled(checked);
            notifyPropertyChanged(65);
        }
    }

    @StringRes
    public int getSummaryRes() {
        return isEnabled() ? R.string.sls_open : R.string.sls_install;
    }

    /**
     * A click beside the switch turns it over.
     */
    public void onScrobbleContainerClick() {
        setScrobbleChecked(!isScrobbling());
    }

    /**
     * A click on the action opens the app, or, while it is not installed, its store page.
     */
    public void onActionClick() {
        Intent intent = getLaunchIntent();
        // Without the app, falls back to a view intent for its store page.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + SLS_PACKAGE));
        }
        context.startActivity(intent);
    }
}
