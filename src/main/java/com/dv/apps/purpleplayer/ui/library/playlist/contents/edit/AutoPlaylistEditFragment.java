package com.dv.apps.purpleplayer.ui.library.playlist.contents.edit;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;

import javax.inject.Inject;

/**
 * Edits the rules of an automatic playlist.
 */
public class AutoPlaylistEditFragment extends Fragment {

    @Inject PlaylistRepository playlistRepository;
    @Inject AlbumRepository albumRepository;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }
}
