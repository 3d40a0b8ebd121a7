/*
 * Inflates the scrobbling settings layout with data binding and binds it to an
 * SlsPreferenceViewModel built from the injected preference store. Fields are injected in
 * onAttach, before onCreateView needs the store. onResume makes the binding read the view model
 * again.
 */
package com.dv.apps.purpleplayer.ui.settings.sls;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.binding.SlsPreferenceBinding;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayerelite.R;

import javax.inject.Inject;

/**
 * The settings for Simple Last.fm Scrobbler broadcasts.
 */
public class SlsPreferenceFragment extends Fragment {

    @Inject PreferenceStore preferenceStore;
    @Inject PlayerController playerController;

    private SlsPreferenceViewModel viewModel;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        SlsPreferenceBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_sls_preference, container, false);
        // Each created view gets a new view model, holding the fragment's context, which it also
        // uses to start activities.
        viewModel = new SlsPreferenceViewModel(requireContext(), preferenceStore);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    /**
     * The scrobbler may have been installed or removed meanwhile.
     */
    @Override
    public void onResume() {
        super.onResume();
        // notifyChange marks every bound property as changed, so the enabled state and the summary
        // are asked of the package manager again.
        viewModel.notifyChange();
    }
}
