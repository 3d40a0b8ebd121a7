/*
 * Shows the preferences from R.xml.settings and hands their values and listeners to a
 * SettingsScreen. Two preferences are handled by click here instead. The browser root opens the
 * system folder picker; its answer returns through onActivityResult, is stored, and the screen is
 * rebound to show it. The sls preference swaps this list for SlsPreferenceFragment in the same
 * container. Fields are injected in onAttach, before onCreatePreferences runs.
 */
package com.dv.apps.purpleplayer.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.settings.sls.SlsPreferenceFragment;
import com.dv.apps.purpleplayer.utils.DocumentTreePathResolver;
import com.dv.apps.purpleplayerelite.R;

import javax.inject.Inject;

/**
 * The list of settings. The music folder is picked with the system's folder picker, and the
 * scrobbling preference opens on its own.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Ties the picker's result in onActivityResult to the launch in onPreferenceTreeClick.
     */
    private static final int REQUEST_BROWSER_ROOT = 1;

    @Inject PreferenceStore preferenceStore;
    @Inject PlayerController playerController;

    private SettingsScreen screen;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);
        // Made only after the XML is inflated, because bind looks up preferences on the inflated
        // screen by key.
        screen = new SettingsScreen(requireContext());
        screen.bind(getPreferenceScreen());
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        if (SettingsScreen.KEY_BROWSER_ROOT.equals(preference.getKey())) {
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE),
                    REQUEST_BROWSER_ROOT);
            // Returning true marks the click as handled, so the default handling is skipped.
            return true;
        } else if ("sls".equals(preference.getKey())) {
            // Uses the container the activity filled. The back stack entry lets back return to
            // this list.
            requireFragmentManager().beginTransaction()
                    .replace(R.id.fragment_contents, new SlsPreferenceFragment())
                    .addToBackStack(null)
                    .commit();
            return true;
        }
        return super.onPreferenceTreeClick(preference);
    }

    /**
     * The picker answers with a document tree, whose folder becomes the browser's root.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_BROWSER_ROOT && resultCode == Activity.RESULT_OK) {
            preferenceStore.setBrowserRoot(
                    DocumentTreePathResolver.resolvePath(data.getData(), requireContext()));
            // Binding again refreshes the folder summary from the store.
            screen.bind(getPreferenceScreen());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
