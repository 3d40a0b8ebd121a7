/*
 * Hosts the full now-playing screen: it inflates the artwork binding, adds the controls and queue
 * as child fragments once, and sends toolbar taps to three dialogs shown in its child fragment
 * manager. The artwork view model runs only between onStart and onStop. The sleep timer lives in
 * static fields that every instance shares. onSleepTimerSet replaces that timer, and the
 * showSleepTimer runnable reads the same fields to draw the countdown, posting itself again on the
 * main looper until the timer ends or the screen stops.
 */
package com.dv.apps.purpleplayer.ui.nowplaying;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.binding.NowPlayingBaseBinding;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.common.dialog.EqualizerDialog;
import com.dv.apps.purpleplayer.ui.common.dialog.RatingDialog;
import com.dv.apps.purpleplayer.ui.common.dialog.SleepTimerDialog;
import com.dv.apps.purpleplayerelite.R;

import javax.inject.Inject;

/**
 * The full-size player for the song that is playing: the artwork with its gestures, the controls
 * ({@link PlayerControllerFragment}) and the queue ({@link QueueFragment}), which it holds itself,
 * so a host only has to put it in a frame. Its toolbar's menu opens the sleep timer, the equalizer
 * and the rating dialog; while a sleep timer runs, its time left shows on the screen.
 */
public class NowPlayingFragment extends Fragment implements SleepTimerDialog.OnSleepTimerSetListener {

    @Inject PreferenceStore preferenceStore;
    @Inject PlayerController playerController;
    @Inject PlaylistRepository playlistRepository;

    /*
     * The sleep timer belongs to the process, not to this screen: the music plays on in the
     * player's service after the screen that set the timer has closed. Its end is in
     * elapsedRealtime, 0 with no timer.
     */
    private static Handler sleepTimerHandler;
    /**
     * Posted on sleepTimerHandler; it pauses the player and then clears itself and sleepTimerEnd,
     * so null here means no timer is pending.
     */
    private static Runnable sleepTimer;
    private static long sleepTimerEnd;

    private NowPlayingBaseBinding binding;
    private NowPlayingArtworkViewModel viewModel;
    /**
     * Drives only the countdown display on the main thread; removing its callbacks never cancels
     * the sleep timer itself.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shows the sleep timer's time left, rounded up to the second, again at each second.
     */
    private final Runnable showSleepTimer = new Runnable() {
        @Override
        public void run() {
            // Drops any pending run first, so calls from both onStart and onSleepTimerSet never
            // leave two chains ticking.
            handler.removeCallbacks(this);
            long left = sleepTimerEnd - SystemClock.elapsedRealtime();
            // Zero means no timer is set; a remainder of zero or less means it has already fired
            // or is due this instant.
            if (sleepTimerEnd == 0 || left <= 0) {
                binding.sleepTimer.setVisibility(View.GONE);
                return;
            }
            binding.sleepTimer.setVisibility(View.VISIBLE);
            binding.sleepTimer.setTime((int) (left + 999));
            // Waits until the time left next reaches a whole second: with 2500 ms left the delay
            // is 500, with 2000 it is 1000, and with 1 it is 1, so the delay always stays within
            // 1..1000.
            handler.postDelayed(this, (left - 1) % 1000 + 1);
        }
    };

    /** Injected on attach, the first point at which a fragment has a context. */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PurplePlayerApplication.getComponent(context).inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // One of three bindings, by the layout's folder.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_now_playing, container, false);
        // A new view model for each view, sharing the injected controller; it is started and
        // stopped along with the fragment.
        viewModel = new NowPlayingArtworkViewModel(requireContext(), playerController);
        binding.setViewModel(viewModel);
        binding.toolbar.inflateMenu(R.menu.now_playing);
        binding.toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragments outlive a view that is made again, and come back with it.
        FragmentManager fragments = getChildFragmentManager();
        if (fragments.findFragmentById(R.id.now_playing_controls_container) == null) {
            // commitNow runs the transaction before returning, so both children exist when this
            // method ends; checking the controls container alone covers both, since they are only
            // ever added together.
            fragments.beginTransaction()
                    .add(R.id.now_playing_controls_container, new PlayerControllerFragment())
                    .add(R.id.now_playing_queue_container, new QueueFragment())
                    .commitNow();
        }
    }

    private boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // Each case opens its dialog in the child fragment manager and returns true to mark
            // the tap handled; any other item returns false.
            case R.id.menu_sleep_timer:
                new SleepTimerDialog().show(getChildFragmentManager(), null);
                return true;
            case R.id.menu_equalizer:
                new EqualizerDialog().show(getChildFragmentManager(), null);
                return true;
            case R.id.menu_rate:
                new RatingDialog().show(getChildFragmentManager(), null);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.start();
        // Redraws the countdown at once, because the display stopped ticking at onStop while the
        // timer may have fired meanwhile.
        showSleepTimer.run();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.stop();
        // Stops only the display; the sleep timer keeps its own handler and still pauses playback
        // while this screen is hidden.
        handler.removeCallbacks(showSleepTimer);
    }

    /**
     * Sets the sleep timer in place of the one running, or only stops that one for 0.
     */
    @Override
    public void onSleepTimerSet(long millis) {
        if (sleepTimer != null) {
            // The old timer is cancelled on the handler it was posted to, before anything new is
            // scheduled, so two timers never both pause.
            sleepTimerHandler.removeCallbacks(sleepTimer);
            sleepTimer = null;
            sleepTimerEnd = 0;
        }
        // Zero or a negative value only cancels.
        if (millis > 0) {
            // Copied to a local so the lambda captures just this controller and the static fields,
            // not this fragment, which the timer can outlive.
            PlayerController player = playerController;
            sleepTimerHandler = new Handler(Looper.getMainLooper());
            sleepTimer = () -> {
                player.pause();
                sleepTimer = null;
                sleepTimerEnd = 0;
            };
            // Stored before the post, so the showSleepTimer run just below already sees the new
            // deadline; for 600000 ms the time left starts at 600000 and setTime gets 600999.
            sleepTimerEnd = SystemClock.elapsedRealtime() + millis;
            sleepTimerHandler.postDelayed(sleepTimer, millis);
        }
        showSleepTimer.run();
    }
}
