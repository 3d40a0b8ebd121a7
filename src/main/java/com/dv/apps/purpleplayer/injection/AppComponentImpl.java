/*
 * Builds one app-wide object graph and hands its objects to activities, fragments, dialogs,
 * services, the widget and a few other holders. Builder.build checks that AppModule was given and
 * fills in default modules. The constructor then runs initialize, which wires the providers in
 * dependency order and wraps most of them so that each object is made once, on first use. Each
 * public inject overload forwards to the private injectMembers overload of the same type. That
 * overload pulls objects from the shared providers and passes them to the type's injector class.
 */
package com.dv.apps.purpleplayer.injection;

import android.content.Context;
import android.content.SharedPreferences;

import com.dv.apps.purpleplayer.data.scan.MediaScanner;
import com.dv.apps.purpleplayer.data.search.SearchIndex;
import com.dv.apps.purpleplayer.data.store.AlbumRepository;
import com.dv.apps.purpleplayer.data.store.ArtistRepository;
import com.dv.apps.purpleplayer.data.store.LibraryRepository;
import com.dv.apps.purpleplayer.data.store.PlaylistRepository;
import com.dv.apps.purpleplayer.data.store.PreferenceStore;
import com.dv.apps.purpleplayer.image.cache.modules.ImageCacheConfigModule;
import com.dv.apps.purpleplayer.image.cache.modules.ImageCacheModule_ProvideImageLoaderFactory;
import com.dv.apps.purpleplayer.image.cache.modules.ImageLoaderModule_ProvideImageCacheFactory;
import com.dv.apps.purpleplayer.image.cache.store.ImageCache;
import com.dv.apps.purpleplayer.image.load.ImageLoader;
import com.dv.apps.purpleplayer.player.ListenerInjector;
import com.dv.apps.purpleplayer.player.PlaybackHolder;
import com.dv.apps.purpleplayer.player.PlaybackHolderInjector;
import com.dv.apps.purpleplayer.player.PlayerController;
import com.dv.apps.purpleplayer.player.PlayerService;
import com.dv.apps.purpleplayer.player.PlayerServiceInjector;
import com.dv.apps.purpleplayer.player.ServicePlayerController;
import com.dv.apps.purpleplayer.player.browser.JockeyBrowserCallback;
import com.dv.apps.purpleplayer.player.browser.JockeyBrowserModule;
import com.dv.apps.purpleplayer.player.browser.JockeyBrowserService;
import com.dv.apps.purpleplayer.player.browser.JockeyBrowserServiceInjector;
import com.dv.apps.purpleplayer.player.persistence.PlaybackStateDatabase;
import com.dv.apps.purpleplayer.player.persistence.PlaybackStateRepository;
import com.dv.apps.purpleplayer.ui.BaseActivity;
import com.dv.apps.purpleplayer.ui.BaseActivityInjector;
import com.dv.apps.purpleplayer.ui.PlayerControllerInjector;
import com.dv.apps.purpleplayer.ui.ThemedActivity;
import com.dv.apps.purpleplayer.ui.about.AboutActivity;
import com.dv.apps.purpleplayer.ui.about.AboutActivityInjector;
import com.dv.apps.purpleplayer.ui.browse.MusicBrowserFragment;
import com.dv.apps.purpleplayer.ui.browse.MusicBrowserFragmentInjector;
import com.dv.apps.purpleplayer.ui.common.dialog.EqualizerDialog;
import com.dv.apps.purpleplayer.ui.common.dialog.EqualizerDialogInjector;
import com.dv.apps.purpleplayer.ui.common.dialog.RatingDialog;
import com.dv.apps.purpleplayer.ui.common.dialog.RatingDialogInjector;
import com.dv.apps.purpleplayer.ui.common.dialog.SleepTimerDialog;
import com.dv.apps.purpleplayer.ui.common.dialog.SleepTimerDialogInjector;
import com.dv.apps.purpleplayer.ui.library.LibraryActivity;
import com.dv.apps.purpleplayer.ui.library.LibraryActivityInjector;
import com.dv.apps.purpleplayer.ui.library.LibraryFragment;
import com.dv.apps.purpleplayer.ui.library.LibraryFragmentInjector;
import com.dv.apps.purpleplayer.ui.library.album.AlbumListFragment;
import com.dv.apps.purpleplayer.ui.library.album.AlbumListFragmentInjector;
import com.dv.apps.purpleplayer.ui.library.album.contents.AlbumFragment;
import com.dv.apps.purpleplayer.ui.library.album.contents.AlbumFragmentInjector;
import com.dv.apps.purpleplayer.ui.library.artist.ArtistListFragment;
import com.dv.apps.purpleplayer.ui.library.artist.ArtistListFragmentInjector;
import com.dv.apps.purpleplayer.ui.library.artist.contents.ArtistFragment;
import com.dv.apps.purpleplayer.ui.library.artist.contents.ArtistFragmentInjector;
import com.dv.apps.purpleplayer.ui.library.genre.GenreListFragment;
import com.dv.apps.purpleplayer.ui.library.genre.GenreListFragmentInjector;
import com.dv.apps.purpleplayer.ui.library.genre.contents.GenreFragment;
import com.dv.apps.purpleplayer.ui.library.genre.contents.GenreFragmentInjector;
import com.dv.apps.purpleplayer.ui.library.playlist.PlaylistListFragment;
import com.dv.apps.purpleplayer.ui.library.playlist.PlaylistListFragmentInjector;
import com.dv.apps.purpleplayer.ui.library.playlist.contents.PlaylistFragment;
import com.dv.apps.purpleplayer.ui.library.playlist.contents.PlaylistFragmentInjector;
import com.dv.apps.purpleplayer.ui.library.playlist.contents.edit.AutoPlaylistEditFragment;
import com.dv.apps.purpleplayer.ui.library.playlist.contents.edit.AutoPlaylistEditFragmentInjector;
import com.dv.apps.purpleplayer.ui.library.recentlyadded.RecentlyAddedFragment;
import com.dv.apps.purpleplayer.ui.library.recentlyadded.RecentlyAddedFragmentInjector;
import com.dv.apps.purpleplayer.ui.library.song.SongFragment;
import com.dv.apps.purpleplayer.ui.library.song.SongFragmentInjector;
import com.dv.apps.purpleplayer.ui.nowplaying.MiniplayerFragment;
import com.dv.apps.purpleplayer.ui.nowplaying.MiniplayerFragmentInjector;
import com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingFragment;
import com.dv.apps.purpleplayer.ui.nowplaying.NowPlayingFragmentInjector;
import com.dv.apps.purpleplayer.ui.nowplaying.PlayerControllerFragment;
import com.dv.apps.purpleplayer.ui.nowplaying.PlayerControllerFragmentInjector;
import com.dv.apps.purpleplayer.ui.nowplaying.QueueFragment;
import com.dv.apps.purpleplayer.ui.nowplaying.QueueFragmentInjector;
import com.dv.apps.purpleplayer.ui.search.SearchActivity;
import com.dv.apps.purpleplayer.ui.search.SearchActivityInjector;
import com.dv.apps.purpleplayer.ui.search.SearchFragment;
import com.dv.apps.purpleplayer.ui.search.SearchFragmentInjector;
import com.dv.apps.purpleplayer.ui.settings.SettingsActivity;
import com.dv.apps.purpleplayer.ui.settings.SettingsActivityInjector;
import com.dv.apps.purpleplayer.ui.settings.SettingsFragment;
import com.dv.apps.purpleplayer.ui.settings.SettingsFragmentInjector;
import com.dv.apps.purpleplayer.ui.settings.SettingsScreen;
import com.dv.apps.purpleplayer.ui.settings.SettingsScreenInjector;
import com.dv.apps.purpleplayer.ui.settings.sls.SlsPreferenceFragment;
import com.dv.apps.purpleplayer.ui.settings.sls.SlsPreferenceFragmentInjector;
import com.dv.apps.purpleplayer.utils.notification.NotificationHost;
import com.dv.apps.purpleplayer.utils.notification.NotificationHostInjector;
import com.dv.apps.purpleplayer.widget.PlayerWidget;
import com.dv.apps.purpleplayer.widget.PlayerWidgetInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One instance owns one set of cached objects. A second component, even one built from the same
 * Builder, gets its own separate DoubleCheck wrappers and so its own instance of every cached
 * service.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * This is the only provider not wrapped in DoubleCheck, so every get() goes back to the context
   * factory. It is only passed into other factories in initialize and never read by injectMembers.
   */
  private Provider<Context> context;

  /**
   * Feeds the preferenceStore and mediaScanner factories. No injectMembers overload reads it
   * directly.
   */
  private Provider<SharedPreferences> sharedPreferences;

  private Provider<PreferenceStore> preferenceStore;

  private Provider<LibraryRepository> libraryRepository;

  /**
   * Used only as input to the playbackStateStore factory and never injected on its own.
   */
  private Provider<PlaybackStateDatabase> playbackStateDatabase;

  /**
   * The single cached repository shared by the playerController factory, PlayerService and
   * NotificationHost.
   */
  private Provider<PlaybackStateRepository> playbackStateStore;

  /**
   * The most widely injected object. Every get() on this component returns the one cached
   * controller, so all activities, fragments, dialogs and services see the same instance.
   */
  private Provider<PlayerController> playerController;

  /**
   * Read only by the mediaScanner factory.
   */
  private Provider<SearchIndex> searchIndex;

  private Provider<MediaScanner> mediaScanner;

  /**
   * Both this and artistRepository are inputs to the playlistRepository factory, so both must be
   * assigned before it in initialize.
   */
  private Provider<AlbumRepository> albumRepository;

  private Provider<ArtistRepository> artistRepository;

  private Provider<PlaylistRepository> playlistRepository;

  /**
   * Read only by the imageCache factory.
   */
  private Provider<ImageLoader> imageLoader;

  /**
   * Read only in injectMembers(ArtistFragment). Because DoubleCheck defers creation, the cache is
   * first built when an ArtistFragment is injected.
   */
  private Provider<ImageCache> imageCache;

  /**
   * Kept after initialize for provideJockeyBrowser, which runs at injection time. The other
   * modules are used only inside initialize and are not stored.
   */
  private AppModule appModule;

  /**
   * Private, so the only caller is Builder.build, which has already rejected a missing AppModule
   * and replaced the other null modules with defaults. initialize therefore never sees a null
   * module.
   */
  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder. appModule(...) must be called on it before build(), or build() throws
   * IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached. Every call builds a new JockeyBrowserModule around whatever
   * appModule.provideBrowserContext() returns at that moment. PlaybackHolder and
   * JockeyBrowserService therefore never share one instance. A null from the module throws
   * NullPointerException here, at injection time, not at build time.
   */
  private JockeyBrowserModule provideJockeyBrowser() {
    return new JockeyBrowserModule(Preconditions.checkNotNull(appModule.provideBrowserContext(), "Cannot return null from a non-@Nullable @Provides method"));
  }

  /**
   * Order matters: each factory receives the provider fields it depends on as they stand at that
   * moment, so using a field before its assignment would pass null. For example, playerController
   * needs preferenceStore, which needs context and sharedPreferences. It also needs
   * playbackStateStore, which needs playbackStateDatabase. DoubleCheck delays each wrapped factory
   * until its first get(), so a failing provides method surfaces at injection time rather than in
   * build().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.context = ContextModule_ProvideContextFactory.create(builder.appModule);
    // DoubleCheck keeps the first result and returns it from every later get(), using
    // double-checked locking so that concurrent first calls still yield one object. Every field
    // below uses the same wrapping.
    this.sharedPreferences = DoubleCheck.provider(SharedPreferencesModule_ProvideSharedPreferencesFactory.create(builder.appModule, context));
    this.preferenceStore = DoubleCheck.provider(PreferenceModule_ProvidePreferenceStoreFactory.create(builder.appModule, context, sharedPreferences));
    this.libraryRepository = DoubleCheck.provider(ModelModule_ProvideLibraryRepositoryFactory.create(builder.appModule, context, preferenceStore));
    // Uses builder.cacheModule, which build() always sets to a default CacheModule.
    this.playbackStateDatabase = DoubleCheck.provider(PlaybackDatabaseModule_ProvidePlaybackStateDatabaseFactory.create(builder.cacheModule, context));
    this.playbackStateStore = DoubleCheck.provider(PlaybackStateModule_ProvidePlaybackStateStoreFactory.create(builder.cacheModule, playbackStateDatabase));
    this.playerController = DoubleCheck.provider(PlayerModule_ProvidePlayerControllerFactory.create(builder.cacheModule, context, preferenceStore, playbackStateStore));
    // This factory takes only the module and no other providers, so searchIndex depends on nothing
    // else in the graph.
    this.searchIndex = DoubleCheck.provider(ServiceModule_ProvideSearchIndexFactory.create(builder.imageModule));
    this.mediaScanner = DoubleCheck.provider(ControllerModule_ProvideMediaScannerFactory.create(builder.imageModule, context, searchIndex, sharedPreferences));
    this.albumRepository = DoubleCheck.provider(LibraryModule_ProvideAlbumRepositoryFactory.create(builder.networkModule, context, preferenceStore));
    this.artistRepository = DoubleCheck.provider(AlbumModule_ProvideArtistRepositoryFactory.create(builder.networkModule, context));
    // Must follow albumRepository and artistRepository, whose provider fields are passed in here.
    this.playlistRepository = DoubleCheck.provider(PlaylistModule_ProvidePlaylistRepositoryFactory.create(builder.networkModule, context, albumRepository, artistRepository));
    this.imageLoader = DoubleCheck.provider(ImageCacheModule_ProvideImageLoaderFactory.create(builder.imageCacheConfigModule, context));
    // Must follow the imageLoader assignment above it, since that provider is its only input
    // besides the module.
    this.imageCache = DoubleCheck.provider(ImageLoaderModule_ProvideImageCacheFactory.create(builder.imageCacheConfigModule, imageLoader));
    // Assigned last and read only later by provideJockeyBrowser. The factories above read
    // builder.appModule directly, so the position of this line does not affect them.
    this.appModule = builder.appModule;
  }

  /**
   * Each inject overload forwards to the injectMembers overload of the same type and discards its
   * return value. Java picks the overload by the argument's compile-time type. A LibraryActivity
   * held in a BaseActivity variable lands here and receives only the four base members, without
   * the PlayerControllerInjector or LibraryActivityInjector ones.
   */
  @Override
  public void inject(BaseActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(ThemedActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(LibraryActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(AboutActivity activity) {
    injectMembers(activity);
  }

  @Override
  public void inject(PlayerWidget widget) {
    injectMembers(widget);
  }

  @Override
  public void inject(LibraryFragment fragment) {
    injectMembers(fragment);
  }

  @Override
  public void inject(MusicBrowserFragment fragment) {
    injectMembers(fragment);
  }

  @Override
  public void inject(RecentlyAddedFragment fragment) {
    injectMembers(fragment);
  }

  @Override
  public void inject(SearchFragment fragment) {
    injectMembers(fragment);
  }

  @Override
  public void inject(SongFragment fragment) {
    injectMembers(fragment);
  }

  @Override
  public void inject(AlbumListFragment fragment) {
    injectMembers(fragment);
  }

  @Override
  public void inject(AlbumFragment fragment) {
    injectMembers(fragment);
  }

  @Override
  public void inject(ArtistListFragment fragment) {
    injectMembers(fragment);
  }

  @Override
  public void inject(PlaylistListFragment fragment) {
    injectMembers(fragment);
  }

  @Override
  public void inject(GenreListFragment fragment) {
    injectMembers(fragment);
  }

  @Override
  public void inject(NowPlayingFragment fragment) {
    injectMembers(fragment);
  }

  @Override
  public void inject(PlayerControllerFragment fragment) {
    injectMembers(fragment);
  }

  @Override
  public void inject(QueueFragment fragment) {
    injectMembers(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectMembers(fragment);
  }

  @Override
  public void inject(SettingsScreen object) {
    injectMembers(object);
  }

  @Override
  public void inject(SettingsActivity object) {
    injectMembers(object);
  }

  @Override
  public void inject(ArtistFragment object) {
    injectMembers(object);
  }

  @Override
  public void inject(PlaylistFragment object) {
    injectMembers(object);
  }

  @Override
  public void inject(GenreFragment object) {
    injectMembers(object);
  }

  @Override
  public void inject(AutoPlaylistEditFragment object) {
    injectMembers(object);
  }

  @Override
  public void inject(SlsPreferenceFragment object) {
    injectMembers(object);
  }

  @Override
  public void inject(MiniplayerFragment object) {
    injectMembers(object);
  }

  @Override
  public void inject(SleepTimerDialog object) {
    injectMembers(object);
  }

  @Override
  public void inject(EqualizerDialog object) {
    injectMembers(object);
  }

  @Override
  public void inject(RatingDialog object) {
    injectMembers(object);
  }

  /**
   * Takes the nested Listener type, so callers must pass it declared as
   * ServicePlayerController.Listener to reach this overload.
   */
  @Override
  public void inject(ServicePlayerController.Listener object) {
    injectMembers(object);
  }

  @Override
  public void inject(PlaybackHolder object) {
    injectMembers(object);
  }

  /**
   * Each call builds a fresh browser module and callback for the service (see injectMembers
   * below), so calling this twice on one service replaces both.
   */
  @Override
  public void inject(JockeyBrowserService object) {
    injectMembers(object);
  }

  @Override
  public void inject(PlayerService object) {
    injectMembers(object);
  }

  @Override
  public void inject(NotificationHost object) {
    injectMembers(object);
  }

  /**
   * Base activity members: four objects, each from a cached provider. The order of these calls
   * does not change what is injected, because every get() returns the same instance.
   */
  private BaseActivity injectMembers(BaseActivity instance) {
    BaseActivityInjector.inject(instance, preferenceStore.get());
    BaseActivityInjector.inject(instance, libraryRepository.get());
    BaseActivityInjector.inject(instance, playerController.get());
    BaseActivityInjector.inject(instance, mediaScanner.get());
    return instance;
  }

  /**
   * Repeats the four base calls and then adds the controller again through
   * PlayerControllerInjector. Both get() calls return the one cached controller, so the two
   * injected references point to the same object.
   */
  private ThemedActivity injectMembers(ThemedActivity instance) {
    BaseActivityInjector.inject(instance, preferenceStore.get());
    BaseActivityInjector.inject(instance, libraryRepository.get());
    BaseActivityInjector.inject(instance, playerController.get());
    BaseActivityInjector.inject(instance, mediaScanner.get());
    PlayerControllerInjector.inject(instance, playerController.get());
    return instance;
  }

  /**
   * Repeats the base and themed steps rather than calling the BaseActivity overload. Any change to
   * the base members therefore has to be made in the ThemedActivity, LibraryActivity,
   * SearchActivity and AboutActivity bodies as well.
   */
  private LibraryActivity injectMembers(LibraryActivity instance) {
    BaseActivityInjector.inject(instance, preferenceStore.get());
    BaseActivityInjector.inject(instance, libraryRepository.get());
    BaseActivityInjector.inject(instance, playerController.get());
    BaseActivityInjector.inject(instance, mediaScanner.get());
    PlayerControllerInjector.inject(instance, playerController.get());
    LibraryActivityInjector.inject(instance, preferenceStore.get());
    LibraryActivityInjector.inject(instance, playerController.get());
    return instance;
  }

  /**
   * Base and themed steps first, then search-specific repositories and the same cached controller.
   */
  private SearchActivity injectMembers(SearchActivity instance) {
    BaseActivityInjector.inject(instance, preferenceStore.get());
    BaseActivityInjector.inject(instance, libraryRepository.get());
    BaseActivityInjector.inject(instance, playerController.get());
    BaseActivityInjector.inject(instance, mediaScanner.get());
    PlayerControllerInjector.inject(instance, playerController.get());
    SearchActivityInjector.inject(instance, albumRepository.get());
    SearchActivityInjector.inject(instance, playlistRepository.get());
    SearchActivityInjector.inject(instance, playerController.get());
    return instance;
  }

  /**
   * Base calls plus its own library repository, with no PlayerControllerInjector step, unlike the
   * ThemedActivity, LibraryActivity and SearchActivity overloads.
   */
  private AboutActivity injectMembers(AboutActivity instance) {
    BaseActivityInjector.inject(instance, preferenceStore.get());
    BaseActivityInjector.inject(instance, libraryRepository.get());
    BaseActivityInjector.inject(instance, playerController.get());
    BaseActivityInjector.inject(instance, mediaScanner.get());
    AboutActivityInjector.inject(instance, libraryRepository.get());
    return instance;
  }

  /**
   * The widget receives only the shared controller.
   */
  private PlayerWidget injectMembers(PlayerWidget instance) {
    PlayerWidgetInjector.inject(instance, playerController.get());
    return instance;
  }

  /**
   * Fragments do not share a base block. Each overload lists its own mix of the cached
   * repositories, preferences and controller.
   */
  private LibraryFragment injectMembers(LibraryFragment instance) {
    LibraryFragmentInjector.inject(instance, albumRepository.get());
    LibraryFragmentInjector.inject(instance, playlistRepository.get());
    LibraryFragmentInjector.inject(instance, libraryRepository.get());
    LibraryFragmentInjector.inject(instance, preferenceStore.get());
    return instance;
  }

  private MusicBrowserFragment injectMembers(MusicBrowserFragment instance) {
    MusicBrowserFragmentInjector.inject(instance, preferenceStore.get());
    MusicBrowserFragmentInjector.inject(instance, albumRepository.get());
    MusicBrowserFragmentInjector.inject(instance, playerController.get());
    return instance;
  }

  private RecentlyAddedFragment injectMembers(RecentlyAddedFragment instance) {
    RecentlyAddedFragmentInjector.inject(instance, playerController.get());
    RecentlyAddedFragmentInjector.inject(instance, albumRepository.get());
    RecentlyAddedFragmentInjector.inject(instance, playlistRepository.get());
    RecentlyAddedFragmentInjector.inject(instance, preferenceStore.get());
    return instance;
  }

  private SearchFragment injectMembers(SearchFragment instance) {
    SearchFragmentInjector.inject(instance, playerController.get());
    SearchFragmentInjector.inject(instance, albumRepository.get());
    SearchFragmentInjector.inject(instance, playlistRepository.get());
    SearchFragmentInjector.inject(instance, preferenceStore.get());
    return instance;
  }

  private SongFragment injectMembers(SongFragment instance) {
    SongFragmentInjector.inject(instance, playerController.get());
    SongFragmentInjector.inject(instance, albumRepository.get());
    SongFragmentInjector.inject(instance, playlistRepository.get());
    SongFragmentInjector.inject(instance, preferenceStore.get());
    return instance;
  }

  private AlbumListFragment injectMembers(AlbumListFragment instance) {
    AlbumListFragmentInjector.inject(instance, albumRepository.get());
    AlbumListFragmentInjector.inject(instance, playlistRepository.get());
    AlbumListFragmentInjector.inject(instance, playerController.get());
    return instance;
  }

  private AlbumFragment injectMembers(AlbumFragment instance) {
    AlbumFragmentInjector.inject(instance, playerController.get());
    AlbumFragmentInjector.inject(instance, albumRepository.get());
    AlbumFragmentInjector.inject(instance, playlistRepository.get());
    AlbumFragmentInjector.inject(instance, preferenceStore.get());
    return instance;
  }

  private ArtistListFragment injectMembers(ArtistListFragment instance) {
    ArtistListFragmentInjector.inject(instance, albumRepository.get());
    ArtistListFragmentInjector.inject(instance, playlistRepository.get());
    ArtistListFragmentInjector.inject(instance, playerController.get());
    ArtistListFragmentInjector.inject(instance, preferenceStore.get());
    return instance;
  }

  private PlaylistListFragment injectMembers(PlaylistListFragment instance) {
    PlaylistListFragmentInjector.inject(instance, albumRepository.get());
    PlaylistListFragmentInjector.inject(instance, playlistRepository.get());
    PlaylistListFragmentInjector.inject(instance, playerController.get());
    PlaylistListFragmentInjector.inject(instance, preferenceStore.get());
    return instance;
  }

  private GenreListFragment injectMembers(GenreListFragment instance) {
    GenreListFragmentInjector.inject(instance, albumRepository.get());
    GenreListFragmentInjector.inject(instance, playlistRepository.get());
    GenreListFragmentInjector.inject(instance, playerController.get());
    GenreListFragmentInjector.inject(instance, preferenceStore.get());
    return instance;
  }

  /**
   * Gets the same controller instance as the mini player, queue and controller fragments, so they
   * all act on one playback state.
   */
  private NowPlayingFragment injectMembers(NowPlayingFragment instance) {
    NowPlayingFragmentInjector.inject(instance, preferenceStore.get());
    NowPlayingFragmentInjector.inject(instance, playerController.get());
    NowPlayingFragmentInjector.inject(instance, playlistRepository.get());
    return instance;
  }

  private PlayerControllerFragment injectMembers(PlayerControllerFragment instance) {
    PlayerControllerFragmentInjector.inject(instance, playerController.get());
    PlayerControllerFragmentInjector.inject(instance, albumRepository.get());
    PlayerControllerFragmentInjector.inject(instance, playlistRepository.get());
    PlayerControllerFragmentInjector.inject(instance, libraryRepository.get());
    return instance;
  }

  private QueueFragment injectMembers(QueueFragment instance) {
    QueueFragmentInjector.inject(instance, playerController.get());
    QueueFragmentInjector.inject(instance, albumRepository.get());
    QueueFragmentInjector.inject(instance, playlistRepository.get());
    return instance;
  }

  private SettingsFragment injectMembers(SettingsFragment instance) {
    SettingsFragmentInjector.inject(instance, preferenceStore.get());
    SettingsFragmentInjector.inject(instance, playerController.get());
    return instance;
  }

  private SettingsScreen injectMembers(SettingsScreen instance) {
    SettingsScreenInjector.inject(instance, preferenceStore.get());
    SettingsScreenInjector.inject(instance, libraryRepository.get());
    SettingsScreenInjector.inject(instance, playerController.get());
    return instance;
  }

  private SettingsActivity injectMembers(SettingsActivity instance) {
    SettingsActivityInjector.inject(instance, albumRepository.get());
    SettingsActivityInjector.inject(instance, preferenceStore.get());
    return instance;
  }

  /**
   * The only injection that reads imageCache. It is also one of the few fragments that receives
   * libraryRepository.
   */
  private ArtistFragment injectMembers(ArtistFragment instance) {
    ArtistFragmentInjector.inject(instance, playerController.get());
    ArtistFragmentInjector.inject(instance, albumRepository.get());
    ArtistFragmentInjector.inject(instance, playlistRepository.get());
    ArtistFragmentInjector.inject(instance, imageCache.get());
    ArtistFragmentInjector.inject(instance, preferenceStore.get());
    ArtistFragmentInjector.inject(instance, libraryRepository.get());
    return instance;
  }

  /**
   * The only fragment that receives artistRepository; PlaybackHolder also reads it.
   */
  private PlaylistFragment injectMembers(PlaylistFragment instance) {
    PlaylistFragmentInjector.inject(instance, playerController.get());
    PlaylistFragmentInjector.inject(instance, albumRepository.get());
    PlaylistFragmentInjector.inject(instance, playlistRepository.get());
    PlaylistFragmentInjector.inject(instance, artistRepository.get());
    PlaylistFragmentInjector.inject(instance, preferenceStore.get());
    return instance;
  }

  private GenreFragment injectMembers(GenreFragment instance) {
    GenreFragmentInjector.inject(instance, playerController.get());
    GenreFragmentInjector.inject(instance, albumRepository.get());
    GenreFragmentInjector.inject(instance, playlistRepository.get());
    GenreFragmentInjector.inject(instance, preferenceStore.get());
    return instance;
  }

  /**
   * Receives two repositories and no controller or preferences.
   */
  private AutoPlaylistEditFragment injectMembers(AutoPlaylistEditFragment instance) {
    AutoPlaylistEditFragmentInjector.inject(instance, playlistRepository.get());
    AutoPlaylistEditFragmentInjector.inject(instance, albumRepository.get());
    return instance;
  }

  private SlsPreferenceFragment injectMembers(SlsPreferenceFragment instance) {
    SlsPreferenceFragmentInjector.inject(instance, preferenceStore.get());
    SlsPreferenceFragmentInjector.inject(instance, playerController.get());
    return instance;
  }

  private MiniplayerFragment injectMembers(MiniplayerFragment instance) {
    MiniplayerFragmentInjector.inject(instance, playerController.get());
    MiniplayerFragmentInjector.inject(instance, libraryRepository.get());
    return instance;
  }

  /**
   * Receives the playlist and library repositories and no controller.
   */
  private SleepTimerDialog injectMembers(SleepTimerDialog instance) {
    SleepTimerDialogInjector.inject(instance, playlistRepository.get());
    SleepTimerDialogInjector.inject(instance, libraryRepository.get());
    return instance;
  }

  private EqualizerDialog injectMembers(EqualizerDialog instance) {
    EqualizerDialogInjector.inject(instance, playlistRepository.get());
    EqualizerDialogInjector.inject(instance, playerController.get());
    return instance;
  }

  /**
   * The smallest UI injection: a single repository.
   */
  private RatingDialog injectMembers(RatingDialog instance) {
    RatingDialogInjector.inject(instance, playlistRepository.get());
    return instance;
  }

  /**
   * The listener's only dependency is the shared controller.
   */
  private ServicePlayerController.Listener injectMembers(ServicePlayerController.Listener instance) {
    ListenerInjector.inject(instance, playerController.get());
    return instance;
  }

  /**
   * artistRepository is the cached instance, but provideJockeyBrowser builds a new
   * JockeyBrowserModule on every call. The module this holder gets is therefore never the one any
   * JockeyBrowserService gets.
   */
  private PlaybackHolder injectMembers(PlaybackHolder instance) {
    PlaybackHolderInjector.inject(instance, artistRepository.get());
    PlaybackHolderInjector.inject(instance, provideJockeyBrowser());
    return instance;
  }

  /**
   * The controller is the shared instance, while the browser module and JockeyBrowserCallback are
   * new objects on every call. Re-injecting the same service replaces both and keeps the same
   * controller.
   */
  private JockeyBrowserService injectMembers(JockeyBrowserService instance) {
    JockeyBrowserServiceInjector.inject(instance, playerController.get());
    JockeyBrowserServiceInjector.inject(instance, provideJockeyBrowser());
    JockeyBrowserServiceInjector.inject(instance, new JockeyBrowserCallback());
    return instance;
  }

  /**
   * Gets the same cached playback state repository as NotificationHost, so both read and write one
   * store.
   */
  private PlayerService injectMembers(PlayerService instance) {
    PlayerServiceInjector.inject(instance, playbackStateStore.get());
    return instance;
  }

  /**
   * Shares playbackStateStore with PlayerService. The first of the two to be injected triggers
   * creation of the database and the store.
   */
  private NotificationHost injectMembers(NotificationHost instance) {
    NotificationHostInjector.inject(instance, playbackStateStore.get());
    return instance;
  }

  /**
   * Collects modules for one component. build() writes the default modules back into these fields,
   * so a second build() reuses those same module objects. It still produces a component with
   * separate cached services.
   */
  public static final class Builder {
    /**
     * Required. It is the only module with a setter and the only one the component keeps after
     * initialize.
     */
    private AppModule appModule;

    /**
     * No setter exists for this or the three module fields below, so build() always supplies a new
     * default instance for each of them.
     */
    private CacheModule cacheModule;

    private ImageModule imageModule;

    private NetworkModule networkModule;

    private ImageCacheConfigModule imageCacheConfigModule;

    /**
     * Private, so builder() is the only way to get one.
     */
    private Builder() {
    }

    // AppModule is required; the other modules fall back to default instances.
    public AppComponent build() {
      if (appModule == null) {
        // The message uses the canonical class name, for example
        // "com.dv.apps.purpleplayer.injection.AppModule must be set".
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (imageModule == null) {
        this.imageModule = new ImageModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (imageCacheConfigModule == null) {
        this.imageCacheConfigModule = new ImageCacheConfigModule();
      }
      // Passes the builder itself. initialize reads its module fields once, and only appModule
      // outlives that call.
      return new AppComponentImpl(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null argument fails here with NullPointerException, so build() reports
      // IllegalStateException only when this setter was never called. Calling it again replaces
      // the earlier module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
