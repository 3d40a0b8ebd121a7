/*
 * Sets up the settings screen. It injects its fields and inflates a toolbar layout through data
 * binding, then titles the toolbar. On first creation it adds a SettingsFragment to the layout's
 * fragment_contents container, which that fragment also reuses.
 */
package com.dv.apps.purpleplayer.ui.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.binding.FragmentBaseToolbarBinding;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayerelite.R;

import javax.inject.Inject;

/**
 * Hosts the settings. Not a BaseActivity: it needs none of the members the others share.
 */
public class SettingsActivity extends AppCompatActivity {

    @Inject AlbumRepository albumRepository;
    @Inject PreferenceStore preferenceStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so the fields are set before that call restores any
        // saved fragments.
        PurplePlayerApplication.getComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        FragmentBaseToolbarBinding binding =
                DataBindingUtil.setContentView(this, R.layout.fragment_base_toolbar);
        ((Toolbar) binding.toolbarBinding.getRoot()).setTitle(R.string.settings);
        // On recreation the fragment manager restores the fragment itself; adding it again here
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_contents, new SettingsFragment())
                    .commit();
        }
    }
}
