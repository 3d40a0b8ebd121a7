/*
 * Backs the library fragment's data binding. It supplies a pager adapter that makes one fragment
 * per tab, the stored page, the floating menu's items and whether the menu shows, and the rescan
 * state behind the refresh indicator. Setters notify data binding of property changes, so the
 * bound views read the getters again. The page lives in PreferenceStore, not in a field, so every
 * read goes to the stored value. refresh runs MediaScanner on an io thread and rereads the albums
 * only when the scan completes.
 */
package com.dv.apps.purpleplayer.ui.library;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dv.apps.purpleplayer.data.scan.MediaScanner;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.ui.library.album.AlbumListFragment;
import com.dv.apps.purpleplayer.ui.library.artist.ArtistListFragment;
import com.dv.apps.purpleplayer.ui.library.genre.GenreListFragment;
import com.dv.apps.purpleplayer.ui.library.playlist.PlaylistListFragment;
import com.dv.apps.purpleplayer.ui.library.playlist.contents.edit.AutoPlaylistEditFragment;
import com.dv.apps.purpleplayer.ui.library.song.SongFragment;
import com.dv.apps.purpleplayer.view.FABMenu;
import com.dv.apps.purpleplayerelite.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The library's pages (fragment_library): one tab each for the songs, albums, artists, genres and
 * playlists, opening on the page last shown; the menu button that makes playlists, shown on the
 * playlists' page; and the refresh indicator while the library is rescanned.
 */
public class LibraryViewModel extends BaseObservable {

    /**
     * Page indices, which match both the order of TITLES and the cases in getItem; a new page must
     * go into all three.
     */
    static final int PAGE_SONGS = 0;
    static final int PAGE_ALBUMS = 1;
    static final int PAGE_ARTISTS = 2;
    static final int PAGE_GENRES = 3;
    static final int PAGE_PLAYLISTS = 4;

    /**
     * Its length sets the tab count: five.
     */
    private static final int[] TITLES = {R.string.songs_title, R.string.albums,
            R.string.artists, R.string.genres, R.string.playlists};

    private final Context context;
    private final AlbumRepository albumRepository;
    private final PlaylistRepository playlistRepository;
    private final PreferenceStore preferenceStore;
    /**
     * Made once and kept, so every bind gets the same adapter.
     */
    private final FragmentPagerAdapter adapter;
    private final FABMenu.Item[] children;
    /**
     * Changed only through setRefreshing, which notifies the bound views.
     */
    private boolean refreshing;
    private Subscription refresh;

    /**
     * @param fragmentManager The library fragment's child fragment manager, which holds the pages.
     */
    public LibraryViewModel(Context context, FragmentManager fragmentManager,
                            AlbumRepository albumRepository, PlaylistRepository playlistRepository,
                            PreferenceStore preferenceStore) {
        this.context = context;
        this.albumRepository = albumRepository;
        this.playlistRepository = playlistRepository;
        this.preferenceStore = preferenceStore;
        // With this behaviour only the page on screen reaches the resumed state; the other pages
        // stop at started.
        adapter = new FragmentPagerAdapter(fragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case PAGE_SONGS:
                        return new SongFragment();
                    case PAGE_ALBUMS:
                        return new AlbumListFragment();
                    case PAGE_ARTISTS:
                        return new ArtistListFragment();
                    case PAGE_GENRES:
                        return new GenreListFragment();
                    // PAGE_PLAYLISTS falls here, and so would any higher index; getCount keeps
                    // positions from 0 to 4.
                    default:
                        return new PlaylistListFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Example: position 1 gives the albums string.
                return context.getString(TITLES[position]);
            }
        };
        // Two items. One asks for a name and makes a plain playlist; the other opens the automatic
        // playlist editor as a contents screen, given null.
        children = new FABMenu.Item[]{new FABMenu.Item(R.drawable.ic_playlist,
                R.string.new_playlist, view -> makePlaylist()),
                new FABMenu.Item(R.drawable.ic_playlist, R.string.new_auto_playlist,
                        view -> LibraryActivity.showContents(context,
                                AutoPlaylistEditFragment.newInstance(null)))};
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getPage() {
        // Read from the store on each call, not cached.
        return preferenceStore.getLibraryPage();
    }

    /**
     * Kept in the preferences, so the library opens on it again.
     */
    public void setPage(int page) {
        // Writes and notifies only on a real change, so setting the page that is already shown
        // does nothing.
        if (page != getPage()) {
            preferenceStore.setLibraryPage(page);
            // The page, and with it whether the menu button shows.
            notifyPropertyChanged(27);
            notifyPropertyChanged(2);
        }
    }

    public FABMenu.Item[] getChildren() {
        return children;
    }

    public boolean isShown() {
        // The menu button shows only on page 4, the playlists.
        return getPage() == PAGE_PLAYLISTS;
    }

    /**
     * Whether the library is being rescanned: the refresh indicator shows (and only then can be
     * pulled) while it is.
     */
    public boolean isRefreshing() {
        return refreshing;
    }

    public int[] getColorSchemeColors() {
        // A new array on each call: accent first, then primary.
        return new int[]{ContextCompat.getColor(context, R.color.accent),
                ContextCompat.getColor(context, R.color.primary)};
    }

    /**
     * Rescans storage for audio, then reads the library again.
     */
    public void refresh(MediaScanner mediaScanner) {
        // The indicator shows before the scan starts.
        setRefreshing(true);
        refresh = mediaScanner.refresh()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> { }, error -> {
                    Timber.e(error, "Failed to scan the library");
                    setRefreshing(false);
                }, () -> {
                    // The library is read again after a complete scan, so the lists see its
                    // results; the indicator stops afterwards.
                    albumRepository.refresh();
                    setRefreshing(false);
                });
    }

    /**
     * Stops following a rescan, when the library's screen goes.
     */
    public void onDestroy() {
        // refresh is called only on a first creation, so this field may still be null.
        if (refresh != null) {
            refresh.unsubscribe();
        }
    }

    private void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(70);
    }

    /**
     * Asks for a name, and makes an empty playlist of it.
     */
    private void makePlaylist() {
        EditText name = new EditText(context);
        name.setHint(R.string.playlist_name);
        // Shown at once; cancel only closes it.
        new AlertDialog.Builder(context)
                .setTitle(R.string.new_playlist)
                .setView(name)
                .setPositiveButton(R.string.create, (dialog, which) -> {
                    // The name is trimmed first, so "  Road  " becomes "Road" and a name of only
                    // spaces makes no playlist.
                    String text = name.getText().toString().trim();
                    if (!text.isEmpty()) {
                        playlistRepository.makePlaylist(text);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
