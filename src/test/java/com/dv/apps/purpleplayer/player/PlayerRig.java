/*
 * Sets up the player for tests in the order its fields and calls run. The field initialisers take
 * the app's graph and have it inject a throwaway PlayerService, which yields the graph's
 * playback-state repository. The constructor writes the songs and reads them back through
 * SongLookup, and startService binds a running service. controller or restartedController then
 * return a controller after an idle that lets it bind.
 */
package com.dv.apps.purpleplayer.player;

import static com.dv.apps.purpleplayer.TestLibrary.idle;

import android.app.Application;

import androidx.preference.PreferenceManager;

import com.dv.apps.purpleplayer.PurplePlayerApplication;
import com.dv.apps.purpleplayer.TestLibrary;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.injection.AppComponent;
import com.dv.apps.purpleplayer.media.lookup.SongLookup;
import com.dv.apps.purpleplayer.model.Song;
import com.dv.apps.purpleplayer.player.persistence.PlaybackStateRepository;

import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * The player as the app's graph joins it, on a folder of tagged copies of the test MP3 behind
 * the media-store stand-in: the graph's playback-state store, the service, and the graph's
 * controller bound to it, whose Listener hears the service.
 */
class PlayerRig {

    final Application app = RuntimeEnvironment.getApplication();
    private final AppComponent component = PurplePlayerApplication.getComponent(app);
    /**
     * The PlayerService is built only to be injected. Its repository field is the graph's
     * instance, which restartedController shares.
     */
    final PlaybackStateRepository repository = probe(new PlayerService()).playbackStateRepository;
    /**
     * A separate preference store over the same default shared preferences, used only by
     * restartedController.
     */
    final PreferenceStore preferences =
            new PreferenceStore(app, PreferenceManager.getDefaultSharedPreferences(app));
    final List<Song> songs;
    ServiceController<PlayerService> service;

    /**
     * Each title becomes one song by "Artist " + title on "Album " + title.
     */
    PlayerRig(File folder, String... titles) throws Exception {
        TestLibrary.songs(folder, titles);
        // Read back through the lookup once the folder is installed, so the list holds the Song
        // objects the app itself builds.
        songs = SongLookup.allSongs(app);
    }

    /**
     * Starts a service, which the graph injects, and lets binding reach it.
     */
    PlayerService startService() {
        service = TestLibrary.bindService();
        return service.get();
    }

    /**
     * The graph's controller, which the manifest's receivers (the Listener and the widget) are
     * given, bound to the running service if there is one.
     */
    PlayerController controller() {
        // Injecting a Listener is how the graph's controller is obtained; the Listener itself is
        // then dropped.
        PlayerController controller = probe(new ServicePlayerController.Listener()).playerController;
        // Lets the controller's binding reach the service, when startService has already run.
        idle();
        return controller;
    }

    /**
     * A new controller on the same stores, as the graph of a restarted app would make it, bound
     * to the running service.
     */
    PlayerController restartedController() {
        // Built directly, outside the graph, so it is a distinct controller over the same
        // playback-state repository.
        PlayerController controller = new ServicePlayerController(app, preferences, repository);
        idle();
        return controller;
    }

    private PlayerService probe(PlayerService target) {
        component.inject(target);
        return target;
    }

    private ServicePlayerController.Listener probe(ServicePlayerController.Listener target) {
        component.inject(target);
        return target;
    }

    PlaybackHolder holder() {
        // Throws NullPointerException if startService has not been called, as service is still
        // null.
        return service.get().holder;
    }
}
