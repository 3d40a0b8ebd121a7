/*
 * Shows the library's tabbed pages with a toolbar whose menu button opens the activity's drawer.
 * Dependencies are injected on attach, and onCreate makes the LibraryViewModel once from them and
 * the child fragment manager, starting a rescan on a fresh creation. Each onCreateView binds that
 * view model, and onDestroy tells it to stop its rescan. The host must be both a BaseActivity and
 * a LibraryActivity.
 */
package com.dv.apps.purpleplayer.ui.library;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.binding.FragmentLibraryBinding;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.ui.BaseActivity;
import com.dv.apps.purpleplayerelite.R;

import javax.inject.Inject;

/**
 * The library's pages, one tab per kind of item.
 */
public class LibraryFragment extends Fragment {

    @Inject AlbumRepository albumRepository;
    @Inject PlaylistRepository playlistRepository;
    @Inject LibraryRepository libraryRepository;
    @Inject PreferenceStore preferenceStore;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    /**
     * Made in onCreate rather than onCreateView, so it lasts while the fragment's view is
     * destroyed and remade, as when a contents screen replaces the pages and Back returns to them.
     */
    private LibraryViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the child fragment manager, since the pages are nested inside this fragment.
        viewModel = new LibraryViewModel(requireContext(), getChildFragmentManager(),
                albumRepository, playlistRepository, preferenceStore);
        // The library is rescanned each time the app opens it anew.
        if (savedInstanceState == null) {
            // The host must be a BaseActivity, which supplies the media scanner.
            viewModel.refresh(((BaseActivity) requireActivity()).getMediaScanner());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentLibraryBinding binding = FragmentLibraryBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        // The tabs take their titles and their count from the view pager's adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.toolbar.setTitle(R.string.app_name);
        binding.toolbar.setNavigationIcon(R.drawable.ic_menu);
        binding.toolbar.setNavigationContentDescription(R.string.open_drawer);
        binding.toolbar.setNavigationOnClickListener(
                view -> ((LibraryActivity) requireActivity()).openDrawer());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends a rescan that is still running.
        viewModel.onDestroy();
    }
}
