package androidx.databinding;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.dv.apps.purpleplayer.binding.FragmentBaseToolbarBinding;
import com.dv.apps.purpleplayer.binding.FragmentBaseToolbarBindingImpl;
import com.dv.apps.purpleplayer.binding.ToolbarBinding;
import com.dv.apps.purpleplayerelite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The binding runtime through the bindings that need no view model: fragment_base_toolbar and the
 * toolbar it includes.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingRuntimeTest {
    /**
     * Maps those two layouts as the app's mapper does, while that one cannot compile yet.
     */
    private static final DataBinderMapper TOOLBAR_LAYOUTS = new DataBinderMapper() {
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            if (layoutId == R.layout.toolbar) {
                return new ToolbarBinding(component, view);
            }
            return layoutId == R.layout.fragment_base_toolbar ? new FragmentBaseToolbarBindingImpl(component, view) : null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            return 0;
        }

        @Override
        public String convertBrIdToString(int id) {
            return null;
        }
    };

    private FragmentBaseToolbarBinding binding;

    @Before
    public void inflate() {
        DataBindingUtil.sMapper.addMapper(TOOLBAR_LAYOUTS);
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        binding = FragmentBaseToolbarBinding.inflate(inflater, null, false);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void mapsViewsByTagAndIdAndBindsTheIncludedLayout() {
        ViewGroup root = (ViewGroup) binding.getRoot();
        ViewGroup appBar = (ViewGroup) root.getChildAt(0);
        assertSame(root.findViewById(R.id.fragment_contents), binding.container);
        assertTrue(binding.toolbarBinding.getRoot() instanceof Toolbar);
        assertSame(appBar.getChildAt(0), binding.toolbarBinding.getRoot());
        assertNull(root.getTag());
        assertNull(appBar.getTag());
        assertSame(binding, DataBindingUtil.bind(root));
        assertSame(binding.toolbarBinding, DataBindingUtil.bind(binding.toolbarBinding.getRoot()));
        // The container's pass runs the included layout's.
        binding.toolbarBinding.invalidateAll();
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertFalse(binding.toolbarBinding.hasPendingBindings());
    }

    @Test
    public void aChangeOfTheRegisteredObservableRebindsOnTheMainLooper() {
        binding.updateRegistration(0, binding.toolbarBinding);
        binding.toolbarBinding.notifyPropertyChanged(5);
        assertFalse(binding.hasPendingBindings());
        binding.toolbarBinding.notifyChange();
        assertTrue(binding.hasPendingBindings());
        shadowOf(getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
        binding.updateRegistration(0, null);
        binding.toolbarBinding.notifyChange();
        assertFalse(binding.hasPendingBindings());
    }
}
