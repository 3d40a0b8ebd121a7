/*
 * Builds the control panel, binds the details and the scrubber to one view model, and wires the
 * transport buttons straight to the player controller. Between onStart and onStop it follows the
 * controller's playing, shuffle and repeat streams, drawing each button from them and caching
 * shuffle and repeat in fields. The shuffle and repeat clicks read those cached fields to ask for
 * the next state, so a button changes only when the controller's stream reports the new value
 * back.
 */
package com.dv.apps.purpleplayer.ui.nowplaying;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.binding.ViewNowPlayingControlPanelBinding;
import com.dv.apps.purpleplayer.binding.ViewNowPlayingControlsBinding;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.player.PlayerController;

import com.dv.apps.purpleplayerelite.R;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

/**
 * The now-playing screen's playback controls (view_now_playing_control_panel): the song's details
 * with play/pause, the seek bar, and the shuffle, previous, next and repeat buttons. A faded
 * button is a setting that is off.
 */
public class PlayerControllerFragment extends Fragment {

    @Inject PlayerController playerController;
    @Inject AlbumRepository albumRepository;
    @Inject PlaylistRepository playlistRepository;
    @Inject LibraryRepository libraryRepository;

    /**
     * Alpha for a button whose setting is off; a setting that is on shows fully opaque.
     */
    private static final float OFF_ALPHA = 0.4f;

    private ViewNowPlayingControlPanelBinding binding;
    private NowPlayingDetailsViewModel viewModel;
    /**
     * Holds the stream subscriptions made in onStart; they are cleared in onStop and made again at
     * the next onStart.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Latest values from the controller's streams; until the first emission they are false and 0,
     * and 0 is REPEAT_MODE_NONE.
     */
    private boolean shuffled;
    private int repeatMode;

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_now_playing_control_panel,
                container, false);
        viewModel = new NowPlayingDetailsViewModel(requireContext(), playerController);
        binding.details.setViewModel(viewModel);
        binding.scrubber.setViewModel(viewModel);

        ViewNowPlayingControlsBinding controls = binding.controls;
        controls.previousButton.setOnClickListener(v -> playerController.previous());
        controls.nextButton.setOnClickListener(v -> playerController.skip());
        // Asks for the opposite of the last shuffle state reported, not of how the button looks.
        controls.shuffleButton.setOnClickListener(v -> playerController.setShuffle(!shuffled));
        controls.repeatButton.setOnClickListener(v -> playerController.setRepeatMode(nextRepeatMode()));
        return binding.getRoot();
    }

    /**
     * Off, then the whole queue, then the one song, then off again.
     */
    private int nextRepeatMode() {
        // Any value other than NONE or ALL, such as REPEAT_MODE_GROUP, goes back to NONE.
        switch (repeatMode) {
            case PlaybackStateCompat.REPEAT_MODE_NONE:
                return PlaybackStateCompat.REPEAT_MODE_ALL;
            case PlaybackStateCompat.REPEAT_MODE_ALL:
                return PlaybackStateCompat.REPEAT_MODE_ONE;
            default:
                return PlaybackStateCompat.REPEAT_MODE_NONE;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.start();
        ViewNowPlayingControlsBinding controls = binding.controls;
        // Each subscription goes into the composite so that onStop can end them together.
        subscriptions.add(playerController.isPlaying().subscribe(playing ->
                binding.details.playButton.setImageResource(
                        playing ? R.drawable.ic_pause : R.drawable.ic_play)));
        subscriptions.add(playerController.isShuffled().subscribe(shuffled -> {
            this.shuffled = shuffled;
            controls.shuffleButton.setAlpha(shuffled ? 1f : OFF_ALPHA);
        }));
        subscriptions.add(playerController.getRepeatMode().subscribe(repeatMode -> {
            this.repeatMode = repeatMode;
            // REPEAT_MODE_ONE gets its own icon; every other mode uses the plain repeat icon,
            // faded only for NONE.
            controls.repeatButton.setImageResource(repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE
                    ? R.drawable.ic_repeat_one : R.drawable.ic_repeat);
            controls.repeatButton.setAlpha(
                    repeatMode == PlaybackStateCompat.REPEAT_MODE_NONE ? OFF_ALPHA : 1f);
        }));
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.stop();
        // clear rather than unsubscribe: clear ends the current subscriptions but keeps the
        // composite usable, while an unsubscribed composite would at once end anything added at
        // the next onStart.
        subscriptions.clear();
    }
}
