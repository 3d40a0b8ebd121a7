/*
 * Hosts the folder browser: dependencies are injected on attach, and each created view gets a
 * fresh BrowseViewModel rooted at the folder stored in preferences, so a recreated view starts
 * again at that root.
 */
package com.dv.apps.purpleplayer.ui.browse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.binding.FragmentBrowseBinding;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayerelite.R;

import javax.inject.Inject;

/**
 * Browses the music by folder, from the root folder chosen in the settings.
 */
public class MusicBrowserFragment extends Fragment {

    @Inject PreferenceStore preferenceStore;
    @Inject AlbumRepository albumRepository;
    @Inject PlayerController playerController;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // preferenceStore and playerController, which onCreateView reads, are set here, and this
        // runs before onCreateView.
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentBrowseBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_music_browser, container, false);
        binding.toolbar.setTitle(R.string.folders);
        // The binding sets the list's adapter but not how it is laid out.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // requireContext holds here, since a fragment's view is created only while it is attached;
        // the view model reads the library and lists the root inside its constructor, on this
        // thread.
        binding.setViewModel(new BrowseViewModel(
                requireContext(), preferenceStore.getBrowserRoot(), playerController));
        return binding.getRoot();
    }
}
