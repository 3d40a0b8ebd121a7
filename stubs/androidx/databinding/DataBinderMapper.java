// Stand-in for androidx.databinding.DataBinderMapper (data-binding runtime, not served here).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns a layout id and the root view of an inflated layout into that layout's binding, and root
 * tags into layout ids. Each module has one; the app's generated DataBinderMapperImpl merges them.
 */
public abstract class DataBinderMapper {

    /**
     * Returns the binding for a layout with one root, or null when this mapper does not know the
     * layout.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /**
     * Returns the binding for a layout with several roots (a merge), or null.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /**
     * Returns the layout id for a root tag such as "layout/toolbar_0", or 0 when the tag is unknown.
     */
    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /**
     * The mappers of the libraries this one's layouts depend on; a merged mapper adds them too.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
