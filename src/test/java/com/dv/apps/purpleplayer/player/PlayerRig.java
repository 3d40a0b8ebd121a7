package com.dv.apps.purpleplayer.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import androidx.room.Room;

import com.android.providers.media.MediaProvider;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.media.lookup.SongLookup;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.browser.JockeyBrowserModule;
import com.dv.apps.purpleplayer.player.persistence.PlaybackStateDatabase;
import com.dv.apps.purpleplayer.player.persistence.PlaybackStateRepository;
import com.dv.apps.purpleplayer.utils.notification.NotificationHostInjector;
import com.dv.apps.purpleplayer.widget.PlayerWidget;
import com.dv.apps.purpleplayer.widget.PlayerWidgetInjector;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * The player as the graph joins it, on a folder of tagged copies of the test MP3 behind the
 * media-store stand-in: an in-memory playback-state store, the service, and a controller bound
 * to it whose Listener hears the service.
 */
class PlayerRig {

    final Application app = RuntimeEnvironment.getApplication();
    final PlaybackStateRepository repository = new PlaybackStateRepository(
            Room.inMemoryDatabaseBuilder(app, PlaybackStateDatabase.class)
                    .allowMainThreadQueries().build());
    final PreferenceStore preferences =
            new PreferenceStore(app, PreferenceManager.getDefaultSharedPreferences(app));
    final List<Song> songs;
    ServiceController<PlayerService> service;

    /**
     * Each title becomes one song by "Artist " + title on "Album " + title.
     */
    PlayerRig(File folder, String... titles) throws Exception {
        for (String title : titles) {
            File file = new File(folder, title + ".mp3");
            try (InputStream in = getClass().getResourceAsStream("/audio/silence.mp3")) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            AudioFile audio = AudioFileIO.read(file);
            Tag tag = audio.getTagOrCreateAndSetDefault();
            tag.setField(FieldKey.TITLE, title);
            tag.setField(FieldKey.ARTIST, "Artist " + title);
            tag.setField(FieldKey.ALBUM, "Album " + title);
            audio.commit();
        }
        MediaProvider.install(app, folder);
        songs = SongLookup.allSongs(app);
    }

    /**
     * Starts a service on the store, as Android and the graph would, and lets binding reach it.
     */
    PlayerService startService() {
        service = Robolectric.buildService(PlayerService.class);
        PlayerServiceInjector.inject(service.get(), repository);
        service.create();
        NotificationHostInjector.inject(service.get().notificationHost, repository);
        PlaybackHolderInjector.inject(service.get().holder, new JockeyBrowserModule(app));
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), service.get().onBind(null));
        return service.get();
    }

    /**
     * A controller, bound to the running service if there is one, which the manifest's
     * receivers (the Listener and the widget) are given.
     */
    ServicePlayerController controller() {
        ServicePlayerController controller = new ServicePlayerController(app, preferences, repository);
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.broadcastReceiver instanceof ServicePlayerController.Listener) {
                ListenerInjector.inject(
                        (ServicePlayerController.Listener) receiver.broadcastReceiver, controller);
            } else if (receiver.broadcastReceiver instanceof PlayerWidget) {
                PlayerWidgetInjector.inject((PlayerWidget) receiver.broadcastReceiver, controller);
            }
        }
        idle();
        return controller;
    }

    PlaybackHolder holder() {
        return service.get().holder;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
