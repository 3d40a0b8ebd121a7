/*
 * Declares the graph's members-injection methods: each one sets the @Inject fields and methods of
 * the instance passed in, including those inherited from supertypes. Activities, fragments,
 * dialogs, the widget, the playback classes and the notification host each call their own
 * overload. Their injected fields stay null until that call has run.
 */
package com.dv.apps.purpleplayer.injection;

import com.dv.apps.purpleplayer.player.PlaybackHolder;
import com.dv.apps.purpleplayer.player.PlayerService;
import com.dv.apps.purpleplayer.player.ServicePlayerController;
import com.dv.apps.purpleplayer.player.browser.JockeyBrowserService;
import com.dv.apps.purpleplayer.ui.BaseActivity;
import com.dv.apps.purpleplayer.ui.ThemedActivity;
import com.dv.apps.purpleplayer.ui.about.AboutActivity;
import com.dv.apps.purpleplayer.ui.browse.MusicBrowserFragment;
import com.dv.apps.purpleplayer.ui.common.dialog.EqualizerDialog;
import com.dv.apps.purpleplayer.ui.common.dialog.RatingDialog;
import com.dv.apps.purpleplayer.ui.common.dialog.SleepTimerDialog;
import com.dv.apps.purpleplayer.ui.library.LibraryActivity;
import com.dv.apps.purpleplayer.ui.library.LibraryFragment;
import com.dv.apps.purpleplayer.ui.library.album.AlbumListFragment;
import com.dv.apps.purpleplayer.ui.library.album.contents.AlbumFragment;
import com.dv.apps.purpleplayer.ui.library.artist.ArtistListFragment;
import com.dv.apps.purpleplayer.ui.library.artist.contents.ArtistFragment;
import com.dv.apps.purpleplayer.ui.library.genre.GenreListFragment;
import com.dv.apps.purpleplayer.ui.library.genre.contents.GenreFragment;
import com.dv.apps.purpleplayer.ui.library.playlist.PlaylistListFragment;
import com.dv.apps.purpleplayer.ui.library.playlist.contents.PlaylistFragment;
import com.dv.apps.purpleplayer.ui.library.playlist.contents.edit.AutoPlaylistEditFragment;
import com.dv.apps.purpleplayer.ui.library.recentlyadded.RecentlyAddedFragment;
import com.dv.apps.purpleplayer.ui.library.song.SongFragment;
import com.dv.apps.purpleplayer.ui.nowplaying.MiniplayerFragment;
import com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingFragment;
import com.dv.apps.purpleplayer.ui.nowplaying.PlayerControllerFragment;
import com.dv.apps.purpleplayer.ui.nowplaying.QueueFragment;
import com.dv.apps.purpleplayer.ui.search.SearchActivity;
import com.dv.apps.purpleplayer.ui.search.SearchFragment;
import com.dv.apps.purpleplayer.ui.settings.SettingsActivity;
import com.dv.apps.purpleplayer.ui.settings.SettingsFragment;
import com.dv.apps.purpleplayer.ui.settings.SettingsScreen;
import com.dv.apps.purpleplayer.ui.settings.sls.SlsPreferenceFragment;
import com.dv.apps.purpleplayer.utils.notification.NotificationHost;
import com.dv.apps.purpleplayer.widget.PlayerWidget;

/**
 * Every class the graph injects into. Overloads are picked by the static type at the call site,
 * so each class calls inject(this) from its own type, not through a supertype's reference.
 */
public interface AppInjector {
    /**
     * Injects only the members BaseActivity declares or inherits. A subclass instance passed here
     * gets none of its own fields, so each subclass needs its own overload, such as
     * LibraryActivity's below.
     */
    void inject(BaseActivity baseActivity);

    /**
     * Covers ThemedActivity's declared and inherited members; a class extending it still needs its
     * own entry to get the fields it adds.
     */
    void inject(ThemedActivity themedActivity);

    /**
     * Called from LibraryActivity with this as the argument, this overload fills LibraryActivity's
     * own fields along with every inherited one.
     */
    void inject(LibraryActivity libraryActivity);

    void inject(SearchActivity searchActivity);

    void inject(AboutActivity aboutActivity);

    void inject(PlayerWidget playerWidget);

    /**
     * Fragments follow the same rule: each fragment class calls its own overload, so a fragment
     * that shares a base class with others still gets its own fields.
     */
    void inject(LibraryFragment libraryFragment);

    void inject(MusicBrowserFragment musicBrowserFragment);

    void inject(RecentlyAddedFragment recentlyAddedFragment);

    void inject(SearchFragment searchFragment);

    void inject(SongFragment songFragment);

    void inject(AlbumListFragment albumListFragment);

    void inject(AlbumFragment albumFragment);

    void inject(ArtistListFragment artistListFragment);

    void inject(PlaylistListFragment playlistListFragment);

    void inject(GenreListFragment genreListFragment);

    /**
     * The now-playing fragments each have their own entry, so every one of them can be given the
     * graph's shared singletons, such as the PlayerController.
     */
    void inject(NowPlayingFragment nowPlayingFragment);

    void inject(PlayerControllerFragment playerControllerFragment);

    void inject(QueueFragment queueFragment);

    void inject(SettingsFragment settingsFragment);

    void inject(SettingsScreen settingsScreen);

    void inject(SettingsActivity settingsActivity);

    void inject(ArtistFragment artistFragment);

    void inject(PlaylistFragment playlistFragment);

    void inject(GenreFragment genreFragment);

    void inject(AutoPlaylistEditFragment autoPlaylistEditFragment);

    void inject(SlsPreferenceFragment slsPreferenceFragment);

    void inject(MiniplayerFragment miniplayerFragment);

    /**
     * A dialog calling inject(this) resolves to its own entry here by its static type, not to a
     * fragment or base-class overload.
     */
    void inject(SleepTimerDialog sleepTimerDialog);

    void inject(EqualizerDialog equalizerDialog);

    void inject(RatingDialog ratingDialog);

    /**
     * Takes the nested Listener type, so the instance gets the members declared on or inherited by
     * ServicePlayerController.Listener.
     */
    void inject(ServicePlayerController.Listener listener);

    /**
     * PlaybackHolder, the two services and the notification host are injected the same way, and
     * their fields are set only once this call has run.
     */
    void inject(PlaybackHolder playbackHolder);

    void inject(JockeyBrowserService jockeyBrowserService);

    void inject(PlayerService playerService);

    void inject(NotificationHost notificationHost);
}
