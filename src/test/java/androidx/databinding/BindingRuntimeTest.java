/*
 * Tests the data binding runtime on the toolbar fragment layout. One test checks how views are
 * mapped and how included layouts are bound. One checks that changes on a registered observable
 * rebind on the main looper. One checks that the app's mapper picks the binding class for each
 * resource folder and refuses a wrong tag. The test lives in the runtime's own package, which lets
 * it reach protected members such as updateRegistration.
 */
package androidx.databinding;

import static com.dv.apps.purpleplayer.TestLibrary.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.dv.apps.purpleplayer.binding.FragmentBaseToolbarBinding;
import com.dv.apps.purpleplayer.PlayerBinderMapper;
import com.dv.apps.purpleplayer.binding.NowPlayingArtworkBinding;
import com.dv.apps.purpleplayer.binding.NowPlayingCollapsingBinding;
import com.dv.apps.purpleplayer.binding.NowPlayingGestureBinding;
import com.dv.apps.purpleplayerelite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The binding runtime through fragment_base_toolbar and the toolbar it includes, and the app's
 * mapper through DataBindingUtil.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingRuntimeTest {
    private FragmentBaseToolbarBinding binding;

    @Before
    public void inflate() {
        // The app theme is applied so the themed attributes in these layouts resolve when they are
        // inflated.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        binding = FragmentBaseToolbarBinding.inflate(inflater, null, false);
        idle();
    }

    @Test
    public void mapsViewsByTagAndIdAndBindsTheIncludedLayout() {
        ViewGroup root = (ViewGroup) binding.getRoot();
        // The structure relied on: the root's first child is the app bar, and the app bar's first
        // child is the toolbar's root.
        ViewGroup appBar = (ViewGroup) root.getChildAt(0);
        assertSame(root.findViewById(R.id.fragment_contents), binding.container);
        assertTrue(binding.toolbarBinding.getRoot() instanceof Toolbar);
        assertSame(appBar.getChildAt(0), binding.toolbarBinding.getRoot());
        // Once bound, the layout tags used to find views are cleared from the root and the app
        // bar.
        assertNull(root.getTag());
        assertNull(appBar.getTag());
        // Binding an already-bound root returns the existing binding instead of a new one.
        assertSame(binding, DataBindingUtil.bind(root));
        assertSame(binding.toolbarBinding, DataBindingUtil.bind(binding.toolbarBinding.getRoot()));
        // The container's pass runs the included layout's.
        binding.toolbarBinding.invalidateAll();
        // Invalidating the included binding marks the container as pending too.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        // The container's pass clears the included binding's pending state as well.
        assertFalse(binding.toolbarBinding.hasPendingBindings());
    }

    @Test
    public void aChangeOfTheRegisteredObservableRebindsOnTheMainLooper() {
        // Registers the toolbar binding as observable 0 of the container.
        binding.updateRegistration(0, binding.toolbarBinding);
        binding.toolbarBinding.notifyPropertyChanged(5);
        // A single property's change leaves nothing pending here; only the whole-object change
        // below does.
        assertFalse(binding.hasPendingBindings());
        binding.toolbarBinding.notifyChange();
        assertTrue(binding.hasPendingBindings());
        // idle() lets the rebind queued on the main looper run, after which nothing is pending.
        idle();
        assertFalse(binding.hasPendingBindings());
        // With null registered, the same notification no longer schedules anything.
        binding.updateRegistration(0, null);
        binding.toolbarBinding.notifyChange();
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void theMapperBuildsEachFolderItsOwnBindingAndRefusesAWrongTag() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The default folder, land, and sw600dp-land each give fragment_now_playing its own
        // binding class; setQualifiers switches the folder used by later inflations.
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.fragment_now_playing, null, false) instanceof NowPlayingCollapsingBinding);
        RuntimeEnvironment.setQualifiers("land");
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.fragment_now_playing, null, false) instanceof NowPlayingArtworkBinding);
        RuntimeEnvironment.setQualifiers("sw600dp-land");
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.fragment_now_playing, null, false) instanceof NowPlayingGestureBinding);

        View view = new View(RuntimeEnvironment.getApplication());
        // A tag naming a folder the mapper does not know for this layout.
        view.setTag("layout-port/fragment_now_playing_0");
        IllegalArgumentException wrongTag = assertThrows(IllegalArgumentException.class,
                () -> new PlayerBinderMapper().getDataBinder(null, view, R.layout.fragment_now_playing));
        // The message names the layout and echoes the tag that was received.
        assertEquals("The tag for fragment_now_playing is invalid. Received: layout-port/fragment_now_playing_0", wrongTag.getMessage());
    }
}
