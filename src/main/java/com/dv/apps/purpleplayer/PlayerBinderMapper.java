/*
 * Turns an inflated view's layout resource id and string tag into the matching data-binding
 * object, and also maps tag strings to layout ids and numeric property ids to property names.
 * getLayoutId looks a tag up in LayoutTagHolder to get a resource id. getDataBinder maps a
 * resource id through layoutIds to a small index, switches on it, and compares the view's tag with
 * the tags known for that layout to pick one binding class. Three tables must agree: the tag
 * strings in LayoutTagHolder, the resource ids in layoutIds, and the string literals tested inside
 * each switch case. Lookups that find nothing give 0 or null instead of throwing, but a known
 * layout whose view has a missing or unknown tag throws.
 */
package com.dv.apps.purpleplayer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.dv.apps.purpleplayer.binding.AlbumItemBinding;
import com.dv.apps.purpleplayer.binding.ArtistInstanceBindingImpl;
import com.dv.apps.purpleplayer.binding.BottomSheetBinding;
import com.dv.apps.purpleplayer.binding.BrowseHeaderBindingImpl;
import com.dv.apps.purpleplayer.binding.BrowseItemBindingImpl;
import com.dv.apps.purpleplayer.binding.FragmentAlbumBindingImpl;
import com.dv.apps.purpleplayer.binding.FragmentArtistBindingImpl;
import com.dv.apps.purpleplayer.binding.FragmentAutoPlaylistEditBindingImpl;
import com.dv.apps.purpleplayer.binding.FragmentBaseToolbarBindingImpl;
import com.dv.apps.purpleplayer.binding.FragmentLibraryBindingImpl;
import com.dv.apps.purpleplayer.binding.FragmentMiniplayerBindingImpl;
import com.dv.apps.purpleplayer.binding.GenreContentsBindingImpl;
import com.dv.apps.purpleplayer.binding.GenreItemBindingImpl;
import com.dv.apps.purpleplayer.binding.InstanceSongQueueBinding;
import com.dv.apps.purpleplayer.binding.InstanceSpotifySongBinding;
import com.dv.apps.purpleplayer.binding.LibraryBrowseBinding;
import com.dv.apps.purpleplayer.binding.LibraryDrawerBinding;
import com.dv.apps.purpleplayer.binding.NowPlayingArtworkBinding;
import com.dv.apps.purpleplayer.binding.NowPlayingCollapsingBinding;
import com.dv.apps.purpleplayer.binding.NowPlayingGestureBinding;
import com.dv.apps.purpleplayer.binding.NowPlayingInfoBinding;
import com.dv.apps.purpleplayer.binding.NowPlayingSeekBinding;
import com.dv.apps.purpleplayer.binding.NowPlayingSheetBinding;
import com.dv.apps.purpleplayer.binding.PlaylistContentsBinding;
import com.dv.apps.purpleplayer.binding.PlaylistEditBinding;
import com.dv.apps.purpleplayer.binding.PlaylistEditNamedBinding;
import com.dv.apps.purpleplayer.binding.PlaylistItemBindingImpl;
import com.dv.apps.purpleplayer.binding.RecentlyAddedBinding;
import com.dv.apps.purpleplayer.binding.RuleItemBindingImpl;
import com.dv.apps.purpleplayer.binding.SearchFragmentBindingImpl;
import com.dv.apps.purpleplayer.binding.ShuffleAllBinding;
import com.dv.apps.purpleplayer.binding.SlsPreferenceBindingImpl;
import com.dv.apps.purpleplayer.binding.SongDragBindingImpl;
import com.dv.apps.purpleplayer.binding.SongItemBindingImpl;
import com.dv.apps.purpleplayer.binding.ToolbarBinding;
import com.dv.apps.purpleplayer.binding.ViewNowPlayingControlPanelBinding;
import com.dv.apps.purpleplayer.binding.ViewNowPlayingControlsBinding;
import com.dv.apps.purpleplayerelite.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers one kind of lookup and keeps no per-call state. The only shared state is
 * the three static tables, which are written only in static initializers and only read afterwards.
 */
public class PlayerBinderMapper extends DataBinderMapper {

  /**
   * Being a nested holder, this class is initialized lazily by Java. The tag map is built on the
   * first getLayoutId call that gets past the null check, not when PlayerBinderMapper itself
   * loads.
   */
  private static class LayoutTagHolder {
    /**
     * Keys are full tag strings that include the resource folder, so one layout can appear under
     * several keys that all map to the same resource id.
     */
    static final HashMap<String, Integer> layoutTags = new HashMap<>(37);

    static {
      layoutTags.put("layout/activity_library_0", R.layout.activity_library);
      layoutTags.put("layout/activity_library_base_wrapper_0", R.layout.activity_library_base_wrapper);
      // The landscape variant maps to the same resource id as the default line above. The two tags
      // are told apart only later, in case 2 of getDataBinder, where each gets its own binding
      // class.
      layoutTags.put("layout-land/activity_library_base_wrapper_0", R.layout.activity_library_base_wrapper);
      layoutTags.put("layout/fragment_album_0", R.layout.fragment_album);
      layoutTags.put("layout/fragment_artist_0", R.layout.fragment_artist);
      layoutTags.put("layout/fragment_auto_playlist_edit_0", R.layout.fragment_auto_playlist_edit);
      layoutTags.put("layout/fragment_base_toolbar_0", R.layout.fragment_base_toolbar);
      layoutTags.put("layout/fragment_genre_0", R.layout.fragment_genre);
      layoutTags.put("layout/fragment_library_0", R.layout.fragment_library);
      layoutTags.put("layout/fragment_miniplayer_0", R.layout.fragment_miniplayer);
      layoutTags.put("layout/fragment_music_browser_0", R.layout.fragment_music_browser);
      // Three folder variants of fragment_now_playing share one resource id. For example,
      // "layout-land/fragment_now_playing_0" gives R.layout.fragment_now_playing, which layoutIds
      // then turns into 11.
      layoutTags.put("layout-sw600dp-land/fragment_now_playing_0", R.layout.fragment_now_playing);
      layoutTags.put("layout/fragment_now_playing_0", R.layout.fragment_now_playing);
      layoutTags.put("layout-land/fragment_now_playing_0", R.layout.fragment_now_playing);
      layoutTags.put("layout/fragment_playlist_0", R.layout.fragment_playlist);
      layoutTags.put("layout/fragment_recently_added_0", R.layout.fragment_recently_added);
      layoutTags.put("layout/fragment_search_0", R.layout.fragment_search);
      layoutTags.put("layout/fragment_sls_preference_0", R.layout.fragment_sls_preference);
      layoutTags.put("layout/instance_album_0", R.layout.instance_album);
      layoutTags.put("layout/instance_artist_0", R.layout.instance_artist);
      layoutTags.put("layout/instance_file_0", R.layout.instance_file);
      layoutTags.put("layout/instance_folder_0", R.layout.instance_folder);
      layoutTags.put("layout/instance_genre_0", R.layout.instance_genre);
      layoutTags.put("layout/instance_playlist_0", R.layout.instance_playlist);
      layoutTags.put("layout/instance_rule_0", R.layout.instance_rule);
      // Another shared id: the sw600dp tag and the default tag both resolve to
      // R.layout.instance_rules_header, and they are split apart in case 23.
      layoutTags.put("layout-sw600dp/instance_rules_header_0", R.layout.instance_rules_header);
      layoutTags.put("layout/instance_rules_header_0", R.layout.instance_rules_header);
      layoutTags.put("layout/instance_shuffle_all_0", R.layout.instance_shuffle_all);
      layoutTags.put("layout/instance_song_0", R.layout.instance_song);
      layoutTags.put("layout/instance_song_drag_0", R.layout.instance_song_drag);
      layoutTags.put("layout/instance_song_queue_0", R.layout.instance_song_queue);
      layoutTags.put("layout/instance_spotify_song_0", R.layout.instance_spotify_song);
      layoutTags.put("layout/toolbar_0", R.layout.toolbar);
      layoutTags.put("layout/view_now_playing_control_panel_0", R.layout.view_now_playing_control_panel);
      layoutTags.put("layout/view_now_playing_controls_0", R.layout.view_now_playing_controls);
      layoutTags.put("layout/view_now_playing_details_0", R.layout.view_now_playing_details);
      // This is the last entry, giving 37 tags in all. That is more than the 33 layouts in
      // layoutIds because three layouts have extra folder variants that add four tags.
      layoutTags.put("layout/view_now_playing_scrubber_0", R.layout.view_now_playing_scrubber);
    }
  }

  // Maps layout resource ids to the local index used by getDataBinder's switch.
  private static final SparseIntArray layoutIds = new SparseIntArray(33);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept to
    // mean an unknown layout. Each index must equal the case label that builds its bindings; for
    // example, R.layout.instance_rules_header is 23 and case 23 handles it. There is one row per
    // layout, not per tag, since variants share a resource id.
    layoutIds.put(R.layout.activity_library, 1);
    layoutIds.put(R.layout.activity_library_base_wrapper, 2);
    layoutIds.put(R.layout.fragment_album, 3);
    layoutIds.put(R.layout.fragment_artist, 4);
    layoutIds.put(R.layout.fragment_auto_playlist_edit, 5);
    layoutIds.put(R.layout.fragment_base_toolbar, 6);
    layoutIds.put(R.layout.fragment_genre, 7);
    layoutIds.put(R.layout.fragment_library, 8);
    layoutIds.put(R.layout.fragment_miniplayer, 9);
    layoutIds.put(R.layout.fragment_music_browser, 10);
    layoutIds.put(R.layout.fragment_now_playing, 11);
    layoutIds.put(R.layout.fragment_playlist, 12);
    layoutIds.put(R.layout.fragment_recently_added, 13);
    layoutIds.put(R.layout.fragment_search, 14);
    layoutIds.put(R.layout.fragment_sls_preference, 15);
    layoutIds.put(R.layout.instance_album, 16);
    layoutIds.put(R.layout.instance_artist, 17);
    layoutIds.put(R.layout.instance_file, 18);
    layoutIds.put(R.layout.instance_folder, 19);
    layoutIds.put(R.layout.instance_genre, 20);
    layoutIds.put(R.layout.instance_playlist, 21);
    layoutIds.put(R.layout.instance_rule, 22);
    layoutIds.put(R.layout.instance_rules_header, 23);
    layoutIds.put(R.layout.instance_shuffle_all, 24);
    layoutIds.put(R.layout.instance_song, 25);
    layoutIds.put(R.layout.instance_song_drag, 26);
    layoutIds.put(R.layout.instance_song_queue, 27);
    layoutIds.put(R.layout.instance_spotify_song, 28);
    layoutIds.put(R.layout.toolbar, 29);
    layoutIds.put(R.layout.view_now_playing_control_panel, 30);
    layoutIds.put(R.layout.view_now_playing_controls, 31);
    layoutIds.put(R.layout.view_now_playing_details, 32);
    // Adding a layout means adding a row here, a tag row in LayoutTagHolder, and a matching case
    // in getDataBinder. If any of the three is left out, lookups for that layout return null or
    // throw.
    layoutIds.put(R.layout.view_now_playing_scrubber, 33);
  }

  /**
   * Builds the binding for one inflated root view. It returns null only when layoutId is not in
   * layoutIds. For a known layout it either returns a new binding chosen by the view's tag or
   * throws, so a layout this mapper lists never yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Converts the resource id to the local index; for example, R.layout.fragment_now_playing
    // becomes 11, and any id not in the table becomes 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Unknown layouts skip the tag check, so a foreign layout id paired with an untagged view
    // reaches the final return null instead of the RuntimeException below.
    if(localizedLayoutId > 0) {
      // The tag is compared by exact string equality against folder-qualified strings. That
      // comparison is the only thing that picks among variants of the same layout.
      final Object tag = view.getTag();
      // Without this check, a null tag would fail every equals test and end in its case's
      // IllegalArgumentException. Here it gets a separate RuntimeException that states the tag is
      // missing.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with String.equals against its known tags. When none match, it
      // throws IllegalArgumentException carrying the received tag. There is no default branch
      // because layoutIds holds only the indices 1 to 33, and each of them has a case.
      switch(localizedLayoutId) {
        // Single-variant cases like this accept exactly one tag. The binding class need not
        // resemble the layout name; here activity_library builds LibraryDrawerBinding.
        case  1: {
          if("layout/activity_library_0".equals(tag)) {
            return new LibraryDrawerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_library is invalid. Received: " + tag);
        }
        // Two folder variants share this layout id. "layout/activity_library_base_wrapper_0"
        // builds BottomSheetBinding and the "layout-land/" tag builds NowPlayingSheetBinding, so
        // the returned type depends on which resource folder was inflated.
        case  2: {
          if("layout/activity_library_base_wrapper_0".equals(tag)) {
            return new BottomSheetBinding(component, view);
          }
          if("layout-land/activity_library_base_wrapper_0".equals(tag)) {
            return new NowPlayingSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_library_base_wrapper is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/fragment_album_0".equals(tag)) {
            return new FragmentAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/fragment_artist_0".equals(tag)) {
            return new FragmentArtistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_artist is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_auto_playlist_edit_0".equals(tag)) {
            return new FragmentAutoPlaylistEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto_playlist_edit is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fragment_base_toolbar_0".equals(tag)) {
            return new FragmentBaseToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_toolbar is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/fragment_genre_0".equals(tag)) {
            return new GenreContentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_genre is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/fragment_library_0".equals(tag)) {
            return new FragmentLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/fragment_miniplayer_0".equals(tag)) {
            return new FragmentMiniplayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_miniplayer is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/fragment_music_browser_0".equals(tag)) {
            return new LibraryBrowseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music_browser is invalid. Received: " + tag);
        }
        // This layout has three variants: sw600dp-land gives NowPlayingGestureBinding, plain
        // layout gives NowPlayingCollapsingBinding, and land gives NowPlayingArtworkBinding. Each
        // test is an exact equality, so the order of the three checks does not change the result.
        case  11: {
          if("layout-sw600dp-land/fragment_now_playing_0".equals(tag)) {
            return new NowPlayingGestureBinding(component, view);
          }
          if("layout/fragment_now_playing_0".equals(tag)) {
            return new NowPlayingCollapsingBinding(component, view);
          }
          if("layout-land/fragment_now_playing_0".equals(tag)) {
            return new NowPlayingArtworkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_playing is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/fragment_playlist_0".equals(tag)) {
            return new PlaylistContentsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/fragment_recently_added_0".equals(tag)) {
            return new RecentlyAddedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recently_added is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/fragment_search_0".equals(tag)) {
            return new SearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/fragment_sls_preference_0".equals(tag)) {
            return new SlsPreferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sls_preference is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/instance_album_0".equals(tag)) {
            return new AlbumItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for instance_album is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/instance_artist_0".equals(tag)) {
            return new ArtistInstanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for instance_artist is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/instance_file_0".equals(tag)) {
            return new BrowseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for instance_file is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/instance_folder_0".equals(tag)) {
            return new BrowseHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for instance_folder is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/instance_genre_0".equals(tag)) {
            return new GenreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for instance_genre is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/instance_playlist_0".equals(tag)) {
            return new PlaylistItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for instance_playlist is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/instance_rule_0".equals(tag)) {
            return new RuleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for instance_rule is invalid. Received: " + tag);
        }
        // The sw600dp version and the default version give different binding classes. A tag of
        // "layout-sw600dp/instance_rules_header_0" builds PlaylistEditBinding, and the plain
        // "layout/" tag builds PlaylistEditNamedBinding.
        case  23: {
          if("layout-sw600dp/instance_rules_header_0".equals(tag)) {
            return new PlaylistEditBinding(component, view);
          }
          if("layout/instance_rules_header_0".equals(tag)) {
            return new PlaylistEditNamedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for instance_rules_header is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/instance_shuffle_all_0".equals(tag)) {
            return new ShuffleAllBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for instance_shuffle_all is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/instance_song_0".equals(tag)) {
            return new SongItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for instance_song is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/instance_song_drag_0".equals(tag)) {
            return new SongDragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for instance_song_drag is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/instance_song_queue_0".equals(tag)) {
            return new InstanceSongQueueBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for instance_song_queue is invalid. Received: " + tag);
        }
        case  28: {
          if("layout/instance_spotify_song_0".equals(tag)) {
            return new InstanceSpotifySongBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for instance_spotify_song is invalid. Received: " + tag);
        }
        case  29: {
          if("layout/toolbar_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case  30: {
          if("layout/view_now_playing_control_panel_0".equals(tag)) {
            return new ViewNowPlayingControlPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_now_playing_control_panel is invalid. Received: " + tag);
        }
        case  31: {
          if("layout/view_now_playing_controls_0".equals(tag)) {
            return new ViewNowPlayingControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_now_playing_controls is invalid. Received: " + tag);
        }
        // view_now_playing_details builds NowPlayingInfoBinding, and the next case builds
        // NowPlayingSeekBinding for view_now_playing_scrubber. These are two more cases where the
        // layout and class names differ.
        case  32: {
          if("layout/view_now_playing_details_0".equals(tag)) {
            return new NowPlayingInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_now_playing_details is invalid. Received: " + tag);
        }
        case  33: {
          if("layout/view_now_playing_scrubber_0".equals(tag)) {
            return new NowPlayingSeekBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_now_playing_scrubber is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when localizedLayoutId is 0, which means layoutId is absent from
    // layoutIds. Every known layout has already returned or thrown inside the switch.
    return null;
  }

  /**
   * Overload for a layout whose root is given as several views. It returns null for a null or
   * empty array. For a known layout it requires a tag on the first view and throws if that tag is
   * absent. In every other case, whether the layout is known or not, it returns null and builds no
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards the views[0] read below. Without it, that read would throw
    // ArrayIndexOutOfBoundsException on an empty array or NullPointerException on null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the rest of the array is never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Works in the opposite direction from getDataBinder, turning a tag string back into a layout
   * resource id. Several tags can give the same id; for example, both
   * "layout/instance_rules_header_0" and "layout-sw600dp/instance_rules_header_0" give
   * R.layout.instance_rules_header.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early means a null tag never touches LayoutTagHolder, so it also does not trigger
    // that holder's initialization.
    if (tag == null) {
      return 0;
    }
    // The result is a boxed Integer because HashMap.get returns null for a missing key, and that
    // case is handled on the next line.
    Integer tmpVal = LayoutTagHolder.layoutTags.get(tag);
    // Unknown tags give 0, the same value returned for null, so callers cannot tell the two apart.
    // On Android, 0 is not a valid resource id, so it cannot collide with a real layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder for the table from numeric property id to name. Lazy class initialization builds it on
   * the first convertBrIdToString call.
   */
  private static class BrNameHolder {
    /**
     * Keys run without gaps from 0 to 71, and each name is returned exactly as stored here.
     */
    static final SparseArray<String> brNames = new SparseArray<>(73);

    static {
      // Entry 0 is "_all". Each other id maps to one property name; for example, 26 maps to
      // "viewModel".
      brNames.put(0, "_all");
      brNames.put(1, "fileName");
      brNames.put(2, "fabVisible");
      brNames.put(3, "mainContentVisibillity");
      brNames.put(4, "nowPlayingContentVisibility");
      brNames.put(5, "positionVisibility");
      brNames.put(6, "playlistNameError");
      brNames.put(7, "actionLabel");
      brNames.put(8, "fabMenuItems");
      brNames.put(9, "selectedType");
      brNames.put(10, "statusBarHeight");
      brNames.put(11, "songTitle");
      brNames.put(12, "thumbnail");
      brNames.put(13, "adapter");
      brNames.put(14, "toolbarExpanded");
      brNames.put(15, "breadCrumbs");
      brNames.put(16, "valueSpinnerVisibility");
      brNames.put(17, "seekBarHeadAnimation");
      brNames.put(18, "miniplayerClickListener");
      brNames.put(19, "seekBarHeadVisibility");
      brNames.put(20, "artwork");
      brNames.put(21, "nowPlayingArtwork");
      brNames.put(22, "nowPlayingIndicatorVisibility");
      brNames.put(23, "miniplayerShadowAlpha");
      brNames.put(24, "chosenBySelection");
      brNames.put(25, "slsDescription");
      brNames.put(26, "viewModel");
      brNames.put(27, "page");
      brNames.put(28, "detail");
      brNames.put(29, "seekBarHeadMarginLeft");
      brNames.put(30, "folderName");
      brNames.put(31, "toolbarAlpha");
      brNames.put(32, "seekbarEnabled");
      brNames.put(33, "miniplayerHeight");
      brNames.put(34, "albumName");
      brNames.put(35, "songArtist");
      brNames.put(36, "bottomSheetCallback");
      brNames.put(37, "heroImage");
      brNames.put(38, "title");
      brNames.put(39, "scrollPosition");
      brNames.put(40, "artworkViewModel");
      brNames.put(41, "nowPlayingContentBackground");
      brNames.put(42, "fieldPrompt");
      brNames.put(43, "miniplayerShadowOffset");
      brNames.put(44, "valueAdapter");
      brNames.put(45, "togglePlayIcon");
      brNames.put(46, "refreshIndicatorColors");
      brNames.put(47, "gesturesEnabled");
      brNames.put(48, "pagerAdapter");
      brNames.put(49, "selectedValue");
      brNames.put(50, "contentStatusBarHeight");
      brNames.put(51, "miniplayerAlpha");
      brNames.put(52, "miniplayerVisibility");
      brNames.put(53, "valueText");
      brNames.put(54, "selectedBreadCrumb");
      brNames.put(55, "songDuration");
      brNames.put(56, "tapIndicator");
      brNames.put(57, "songCap");
      brNames.put(58, "valueTextVisibility");
      brNames.put(59, "playlistName");
      brNames.put(60, "selectedFilter");
      brNames.put(61, "valuePrompt");
      brNames.put(62, "heroImageHeight");
      brNames.put(63, "layoutManager");
      brNames.put(64, "itemDecorations");
      brNames.put(65, "slsBroadcastsEnabled");
      brNames.put(66, "songCountCapped");
      brNames.put(67, "progress");
      brNames.put(68, "artistName");
      brNames.put(69, "matchAllRules");
      brNames.put(70, "libraryRefreshing");
      brNames.put(71, "slsToggleEnabled");
    }
  }

  /**
   * Gives the property name for a numeric id by a direct lookup in BrNameHolder. For example, 26
   * gives "viewModel" and 67 gives "progress".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it lacks, so any id below 0 or above 71 yields null
    // rather than an exception.
    return BrNameHolder.brNames.get(localId);
  }

  /**
   * Lists other mappers to consult alongside this one. The list holds only the base adapters'
   * DataBinderMapperImpl from the data-binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 fits the single dependency added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new DataBinderMapperImpl is created on every call, so neither the list nor its entry is
    // shared between calls.
    result.add(new DataBinderMapperImpl());
    return result;
  }
}
