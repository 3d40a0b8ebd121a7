/*
 * Shared fixtures for the Robolectric tests. song and songs write tagged copies of the silent MP3
 * resource into a folder, and songs then passes that folder to MediaProvider.install as the app's
 * audio library. bindService starts PlayerService and registers its binder, so later bind calls
 * connect to that instance; install runs songs first and bindService second, the order PlayerRig
 * keeps too. readAtOnce swaps the Rx IO scheduler for the calling thread during a test, idle
 * drains the main looper, and texts and find walk a view tree depth first.
 */
package com.dv.apps.purpleplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.dv.apps.purpleplayer.player.PlayerService;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The tests' library: tagged copies of the test MP3 in a folder behind the media-store stand-in,
 * the player's service for the graph's controller to bind, and what the window shows.
 */
public final class TestLibrary {

    /** Alpha and Beta by Artist One on Album A (Rock), Gamma by Artist Two on Album B (Jazz). */
    public static final String[] TWO_ALBUMS = {"Alpha/Artist One/Album A/Rock",
            "Beta/Artist One/Album A/Rock", "Gamma/Artist Two/Album B/Jazz"};

    /** Kept, so the quieted logger is not collected with its level. */
    private static final Logger TAGGER_LOG = Logger.getLogger("org.jaudiotagger");

    /**
     * The i-th value passed to song goes into FIELDS[i], so at most four values can be given; a
     * fifth would index past the end of the array.
     */
    private static final FieldKey[] FIELDS =
            {FieldKey.TITLE, FieldKey.ARTIST, FieldKey.ALBUM, FieldKey.GENRE};

    /**
     * Copies the test MP3 to the file, with the tag (its own if null) holding the title, artist,
     * album and genre, as many as given.
     */
    public static File song(File file, Tag tag, String... fields) throws Exception {
        // Set on every call, so messages below WARNING from jaudiotagger's loggers are dropped
        // from the first read onward.
        TAGGER_LOG.setLevel(Level.WARNING);
        try (InputStream in = TestLibrary.class.getResourceAsStream("/audio/silence.mp3")) {
            // REPLACE_EXISTING lets the empty file that TemporaryFolder.newFile created be
            // overwritten with the audio.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        AudioFile audio = AudioFileIO.read(file);
        // With null, the copy's own tag is used, or a default one is created; a given tag replaces
        // whatever tag the copy carried.
        Tag written = tag == null ? audio.getTagOrCreateAndSetDefault() : tag;
        for (int i = 0; i < fields.length; i++) {
            written.setField(FIELDS[i], fields[i]);
        }
        audio.setTag(written);
        // commit writes the tag into the file on disk; without it only the in-memory AudioFile
        // would change.
        audio.commit();
        return file;
    }

    /**
     * Writes each "title[/artist/album[/genre]]" as title.mp3 (by "Artist " + title on
     * "Album " + title if only the title is given) and serves the folder as the media store.
     */
    public static void songs(File folder, String... songs) throws Exception {
        for (String song : songs) {
            // For example, Gamma/Artist Two/Album B/Jazz splits into four fields. A bare A gives
            // one field, which becomes A, Artist A, Album A with no genre.
            String[] fields = song.split("/");
            if (fields.length == 1) {
                fields = new String[]{song, "Artist " + song, "Album " + song};
            }
            // Files are named after their titles, so two entries with the same title end up as one
            // file, the later one.
            song(new File(folder, fields[0] + ".mp3"), null, fields);
        }
        // Runs after the loop, so every file already exists when the folder is handed to the
        // provider.
        MediaProvider.install(RuntimeEnvironment.getApplication(), folder);
    }

    /** Starts a player service and lets binding reach it. */
    public static ServiceController<PlayerService> bindService() {
        Application app = RuntimeEnvironment.getApplication();
        // Only onCreate is run, not onStartCommand. onBind(null) supplies the binder that later
        // binds to this component receive.
        ServiceController<PlayerService> service =
                Robolectric.buildService(PlayerService.class).create();
        // Registers the binder under PlayerService's component, so bindService calls for it
        // connect to this very instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), service.get().onBind(null));
        return service;
    }

    /** The songs, served, with the player's service ready to bind. */
    public static void install(File folder, String... songs) throws Exception {
        songs(folder, songs);
        bindService();
    }

    /** The stores, which the app reads off the main thread, read at once for the test's length. */
    public static TestRule readAtOnce() {
        return new ExternalResource() {
            @Override
            protected void before() {
                // Every Schedulers.io() request now gets the immediate scheduler, so work
                // subscribed on IO runs on the subscribing thread before subscribe returns.
                RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
            }

            @Override
            protected void after() {
                // reset restores every RxJavaHooks hook, not just the IO one, so the next test
                // starts from the defaults.
                RxJavaHooks.reset();
            }
        };
    }

    public static void idle() {
        // Runs the tasks on the main looper that are due now; tasks posted with a delay need
        // idle(millis) to advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper on for this long. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T> T now(Observable<T> value) {
        // Blocks until the first emission. An observable that completes empty makes first() throw,
        // and one that never emits blocks the test.
        return value.toBlocking().first();
    }

    /** The texts of the text views under this view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Subclasses such as Button and EditText count as text views, and a TextView has no
        // children to search.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Children are visited in index order, depth first, so the list follows the order of
            // the layout.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first view of this class under this view. */
    public static <T extends View> T find(View view, Class<T> type) {
        // The root itself is checked first, so a match at the top is returned without searching
        // below it.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returned when no view in the tree is of the type.
        return null;
    }
}
