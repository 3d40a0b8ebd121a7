package com.dv.apps.purpleplayer.ui;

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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The screens' test library: tagged copies of the test MP3 in a folder behind the media-store
 * stand-in, the player's service for the graph's controller to bind, and what the window shows.
 */
public final class TestLibrary {

    /** Kept, so the quieted logger is not collected with its level. */
    private static final Logger TAGGER_LOG = Logger.getLogger("org.jaudiotagger");

    /**
     * Writes each "title/artist" as title.mp3 on the album "Album " + artist, and serves them.
     */
    public static void install(File folder, String... songs) throws Exception {
        TAGGER_LOG.setLevel(Level.WARNING);
        for (String song : songs) {
            String[] parts = song.split("/");
            File file = new File(folder, parts[0] + ".mp3");
            try (InputStream in = TestLibrary.class.getResourceAsStream("/audio/silence.mp3")) {
                Files.copy(in, file.toPath());
            }
            AudioFile audio = AudioFileIO.read(file);
            Tag tag = audio.getTagOrCreateAndSetDefault();
            tag.setField(FieldKey.TITLE, parts[0]);
            tag.setField(FieldKey.ARTIST, parts[1]);
            tag.setField(FieldKey.ALBUM, "Album " + parts[1]);
            audio.commit();
        }
        Application app = RuntimeEnvironment.getApplication();
        MediaProvider.install(app, folder);
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), service.onBind(null));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the text views under this view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first view of this class under this view. */
    public static <T extends View> T find(View view, Class<T> type) {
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
        return null;
    }
}
