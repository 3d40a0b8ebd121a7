/*
 * Builds the search screen: it injects, asks the media scanner to index songs, adds the results
 * fragment once under the RESULTS tag, and then puts a SearchView into the toolbar. Every change
 * to the typed text goes to that fragment, looked up by tag each time, so a fragment restored
 * after recreation receives it too.
 */
package com.dv.apps.purpleplayer.ui.search;

import android.os.Bundle;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.ui.ThemedActivity;
import com.dv.apps.purpleplayerelite.R;

import javax.inject.Inject;

/**
 * Searches the library: the query is typed in the toolbar, and the results follow each letter.
 * A result opens its contents in the results' place, as the library's screens do.
 */
public class SearchActivity extends ThemedActivity {

    private static final String RESULTS = "results";

    @Inject AlbumRepository albumRepository;
    @Inject PlaylistRepository playlistRepository;
    @Inject PlayerController playerController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, which is where restored fragments are recreated.
        PurplePlayerApplication.getComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getMediaScanner().indexSongs();
        // On recreation the fragment manager restores the tagged fragment, so adding it again
        // would make a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.library_content, new SearchFragment(), RESULTS)
                    .commitNow();
        }

        // Made in the toolbar's theme, so its text is light on the toolbar like the title's.
        Toolbar toolbar = findViewById(R.id.toolbar);
        SearchView searchView = new SearchView(toolbar.getContext());
        // Not iconified, so the field is open for typing at once rather than shown as an icon.
        searchView.setIconified(false);
        searchView.setQueryHint(getString(R.string.search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled, so the SearchView starts no search
                // of its own; the results already follow the text, and clearing focus only ends
                // the typing.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                ((SearchFragment) getSupportFragmentManager()
                        .findFragmentByTag(RESULTS)).setQuery(query);
                return true;
            }
        });
        toolbar.addView(searchView);
    }
}
