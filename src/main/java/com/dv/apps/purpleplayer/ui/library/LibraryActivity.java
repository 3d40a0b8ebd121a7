/*
 * Hosts the library screens and the player. It holds a navigation drawer, the library's pages or a
 * contents screen in the library_content frame, a now-playing bottom sheet driven by
 * PlayerViewModel, and a miniplayer where the layout has a frame for one. The static showContents
 * swaps in contents screens and Back pops them; showBackArrow and underBackArrow give those
 * screens a toolbar that leads back. A subscription to the song playing tells the view model
 * whether there is a song, and lives from onCreate to onDestroy.
 */
package com.dv.apps.purpleplayer.ui.library;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.binding.FragmentBaseToolbarBinding;
import com.dv.apps.purpleplayer.binding.LibraryDrawerBaseBinding;
import com.dv.apps.purpleplayer.binding.PlayerFramesBinding;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.PlayerViewModel;
import com.dv.apps.purpleplayer.ui.ThemedActivity;
import com.dv.apps.purpleplayer.ui.about.AboutActivity;
import com.dv.apps.purpleplayer.ui.browse.MusicBrowserFragment;
import com.dv.apps.purpleplayer.ui.library.recentlyadded.RecentlyAddedFragment;
import com.dv.apps.purpleplayer.ui.nowplaying.MiniplayerFragment;
import com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingFragment;
import com.dv.apps.purpleplayer.ui.search.SearchActivity;
import com.dv.apps.purpleplayer.ui.settings.SettingsActivity;
import com.dv.apps.purpleplayerelite.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import javax.inject.Inject;

import rx.Subscription;

/**
 * The main window, which the launcher opens: the library and the player.
 */
public class LibraryActivity extends ThemedActivity {

    @Inject PreferenceStore preferenceStore;
    @Inject PlayerController playerController;

    /**
     * The binding of the drawer layout, kept for opening and closing the drawer.
     */
    private LibraryDrawerBaseBinding drawer;
    private PlayerViewModel playerViewModel;
    /**
     * Started in onCreate and ended in onDestroy.
     */
    private Subscription nowPlaying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Through the LibraryActivity overload, which fills the base classes' members too.
        PurplePlayerApplication.getComponent(this).inject(this);
        // Injection comes before this call, so the fields are already set when the base classes'
        // onCreate runs.
        super.onCreate(savedInstanceState);

        drawer = DataBindingUtil.setContentView(this, R.layout.activity_library);
        drawer.navigationView.inflateMenu(R.menu.library_drawer);
        drawer.navigationView.setNavigationItemSelectedListener(this::onDrawerItemSelected);

        // The player's frames go into the drawer's content container and are attached at once.
        PlayerFramesBinding frames = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_library_base_wrapper, drawer.contentContainer, true);
        playerViewModel = new PlayerViewModel(this);
        frames.setViewModel(playerViewModel);
        // Hands the view model the bottom-sheet behaviour of frameThree.
        playerViewModel.setBottomSheet(BottomSheetBehavior.from(frames.frameThree));

        FragmentManager fragments = getSupportFragmentManager();
        // Only on a first creation: after a recreation the fragment manager restores these
        // fragments itself, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            fragments.beginTransaction()
                    .add(R.id.library_content, new LibraryFragment())
                    .add(R.id.now_playing_frame, new NowPlayingFragment())
                    .commit();
        }
        // Only the portrait layout has a frame for the miniplayer; one kept from the other
        // orientation goes.
        Fragment miniplayer = fragments.findFragmentById(R.id.miniplayer_frame);
        // Whether the inflated layout has this frame tells which layout is in use.
        if (findViewById(R.id.miniplayer_frame) == null) {
            if (miniplayer != null) {
                fragments.beginTransaction().remove(miniplayer).commit();
            }
        } else if (miniplayer == null) {
            // Added only when the frame exists and holds no miniplayer, so a restored miniplayer
            // is kept.
            fragments.beginTransaction().add(R.id.miniplayer_frame, new MiniplayerFragment()).commit();
        }

        // A null song, as with an empty queue, tells the view model there is nothing playing.
        nowPlaying = LibraryList.followNowPlaying(playerController,
                song -> playerViewModel.setHasSong(song != null));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription, so the player no longer calls into this destroyed activity.
        nowPlaying.unsubscribe();
    }

    /**
     * Back closes the drawer or the now-playing sheet before it leaves a screen.
     */
    @Override
    public void onBackPressed() {
        // An open drawer is closed before the sheet is collapsed; only with both closed does Back
        // pop a contents screen or leave.
        if (drawer.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawer.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (playerViewModel.isExpanded()) {
            playerViewModel.collapse();
        } else {
            super.onBackPressed();
        }
    }

    public void openDrawer() {
        drawer.drawerLayout.openDrawer(GravityCompat.START);
    }

    private boolean onDrawerItemSelected(MenuItem item) {
        // The drawer closes whichever item is picked.
        drawer.drawerLayout.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.drawer_library) {
            // Pops every contents screen and returns to the library's pages.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (id == R.id.drawer_recently_added) {
            showContents(this, new RecentlyAddedFragment());
        } else if (id == R.id.drawer_folders) {
            showContents(this, new MusicBrowserFragment());
        } else if (id == R.id.drawer_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (id == R.id.drawer_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.drawer_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else {
            // Unknown items are reported as not handled, so the drawer does not mark them
            // selected.
            return false;
        }
        return true;
    }

    /**
     * Shows a screen of the library's contents (an album's, a playlist's, the songs added lately)
     * in place of the library's pages; Back returns to them.
     *
     * @param context The library's activity, or a context that wraps it (as a view's does).
     */
    public static void showContents(Context context, Fragment contents) {
        // Unwraps the context until the activity is found; a context with no FragmentActivity in
        // its chain ends in an exception. The replace is added to the back stack, so Back brings
        // the previous screen back.
        while (!(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .replace(R.id.library_content, contents)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Gives a contents screen's toolbar its title and a back arrow that leaves the screen.
     */
    public static void showBackArrow(Fragment contents, Toolbar toolbar, CharSequence title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationContentDescription(R.string.back);
        // Goes through the activity's Back, so an open drawer or sheet closes before the screen
        // leaves.
        toolbar.setNavigationOnClickListener(view -> contents.requireActivity().onBackPressed());
    }

    /**
     * Puts a contents screen whose layout has no toolbar (a genre's, a playlist's) under the base
     * toolbar, with its title and back arrow.
     *
     * @return The view for the fragment to show.
     */
    public static View underBackArrow(Fragment contents, LayoutInflater inflater, ViewGroup container,
                                      View screen, CharSequence title) {
        // Not attached to the container, because the fragment manager attaches the returned view
        // itself.
        FragmentBaseToolbarBinding frame = FragmentBaseToolbarBinding.inflate(inflater, container, false);
        // The contents go inside the frame's container, under its toolbar.
        frame.container.addView(screen);
        showBackArrow(contents, (Toolbar) frame.toolbarBinding.getRoot(), title);
        return frame.getRoot();
    }
}
