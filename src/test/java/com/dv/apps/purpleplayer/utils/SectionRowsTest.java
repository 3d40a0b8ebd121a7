/*
 * Builds the row for each kind of SectionAdapter section (native ad, Spotify song, YouTube search)
 * and checks what the bound row shows and what tapping it does. The row() helper creates an
 * adapter holding only that section, makes a view holder for position 0 and binds it. Each test
 * therefore sees the same view a list would display.
 */
package com.dv.apps.purpleplayer.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calletec.SectionAdapter;
import com.dv.apps.purpleplayer.model.SpotifySong;
import com.dv.apps.purpleplayerelite.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.spotify.android.appremote.api.SpotifyAppRemote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SectionRowsTest {

    /**
     * A fully set-up activity gives the rows a themed context to inflate in, and it records the
     * activities started from them.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Creates and binds the row of a section as the RecyclerView would. */
    private View row(SectionAdapter.Section<?> section) {
        SectionAdapter adapter = new SectionAdapter().addSection(section);
        RecyclerView.ViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void adRowShowsItsAssetsAndHidesMissingOnes() {
        // Only headline, body, call to action and price are given here; the other assets are left
        // to the anonymous ad.
        View row = row(new NativeAdAdapter(new UnifiedNativeAd() {
            public String getHeadline() { return "Headline"; }
            public String getBody() { return "Body"; }
            public String getCallToAction() { return "Install"; }
            public String getPrice() { return "Free"; }
        }));

        assertEquals("Headline", text(row, R.id.ad_headline));
        assertEquals("Body", text(row, R.id.ad_body));
        assertEquals("Install", text(row, R.id.ad_call_to_action));
        assertEquals("Free", text(row, R.id.ad_price));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ad_price).getVisibility());
        // Assets the ad lacks are set INVISIBLE rather than GONE, so the row keeps its layout;
        // this is checked for icon, store, stars and advertiser.
        for (int id : new int[] {R.id.ad_icon, R.id.ad_store, R.id.ad_stars, R.id.ad_advertiser}) {
            assertEquals(View.INVISIBLE, row.findViewById(id).getVisibility());
        }
    }

    @Test
    public void spotifyRowShowsTheSongAndPlaysItOnTap() {
        // The remote's player API keeps the list of URIs it was asked to play, so the tap can be
        // checked without a connection.
        SpotifyAppRemote remote = new SpotifyAppRemote();
        View row = row(new SpotifySongAdapter(
                new SpotifySong("Song", "Artist", "spotify:track:1"), remote));

        assertEquals("Song", text(row, R.id.spotify_song_name));
        assertEquals("Artist", text(row, R.id.spotify_song_detail));
        row.performClick();
        assertEquals(List.of("spotify:track:1"), remote.getPlayerApi().played);
    }

    @Test
    public void youtubeRowSearchesTheQueryAndHidesWhenEmpty() {
        // The query holds a space and an ampersand so that the expected search URL shows both
        // percent-encoded, as %20 and %26.
        YoutubeSearchAdapter section = new YoutubeSearchAdapter(activity, "a b&c");
        View row = row(section);

        // Tapping starts an activity whose data is the search URL; Robolectric records the intent
        // instead of launching it.
        row.performClick();
        assertEquals("https://www.youtube.com/results?search_query=a%20b%26c",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // An empty query hides the already bound row with GONE, and a non-empty one shows it again
        // without rebinding.
        section.setQuery("");
        assertEquals(View.GONE, row.getVisibility());
        section.setQuery("d");
        assertEquals(View.VISIBLE, row.getVisibility());
    }
}
