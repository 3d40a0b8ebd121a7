// Stand-in for androidx.databinding.ViewDataBinding (data-binding runtime, not served here).
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.dv.apps.purpleplayerelite.R;

import java.lang.ref.WeakReference;

/**
 * Base of every generated binding. It finds the views of a layout by their tags and ids, watches
 * the Observables a binding registers so that a change marks the binding dirty through
 * onFieldChange, and runs executeBindings on the main thread for each rebind that is asked for.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;
    /** One slot per observed object; the generated code numbers them (its local field ids). */
    private final FieldListener[] mLocalFieldObservers;
    private final Handler mUiThreadHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // The pass runs even while the root view is detached; the library, on API 19 and up,
            // holds it until the root is attached to a window again.
            executePendingBindings();
        }
    };
    /** The binding of the layout that includes this one; it runs this binding's passes. */
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private OnStartListener mOnStartListener;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    /**
     * The component matters only to instance binding adapters, which this app has none of.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        // The component is ignored here; the library stores it and throws IllegalStateException
        // when the calling thread has no Looper, which this stub does not check.
        mRoot = root;
        mLocalFieldObservers = new FieldListener[localFieldCount];
    }

    public static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Marks every expression dirty and asks for a rebind.
     */
    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    /**
     * Sets the variable with this BR id, and tells whether this layout has such a variable.
     */
    public abstract boolean setVariable(int variableId, @Nullable Object value);

    /**
     * Called when the Observable registered in a local field slot reports a change of property
     * fieldId (0 for all). Returns whether that change needs a rebind.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Writes the dirty values to the views.
     */
    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    /**
     * Ties the root view to this binding, so DataBindingUtil finds the binding from the view.
     */
    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(R.id.dataBinding);
    }

    /**
     * Makes this binding the container of an included layout's binding: the included binding's
     * rebind requests and passes then go through this one.
     */
    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.mContainingBinding = this;
        }
    }

    /**
     * Observes the lifecycle of the owner: while it is not started, rebinds wait, and they run
     * when it starts.
     */
    @MainThread
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = new OnStartListener(this);
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
    }

    /**
     * Schedules one pass of executeBindings on the main thread. Requests made before it runs share
     * that pass; an included binding hands the request to its container.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // Always posted to the main-thread Handler; the library, on API 16 and up, waits for the
        // next frame through Choreographer.
        mUiThreadHandler.post(mRebindRunnable);
    }

    /**
     * Writes pending changes to the views now, without waiting for the scheduled pass.
     */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    /**
     * Runs the pass of an included binding from its container's executeBindings.
     */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            // A change raised by the views while they are being written gets its own pass.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        // Nothing can cancel or halt the pass here; the library first asks the binding's
        // OnRebindCallbacks, which this stub has no way to add.
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /**
     * Makes local field slot localFieldId observe this Observable instead of the one it observed,
     * or nothing when it is null. Returns whether the slot changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            if (listener.mTarget == observable) {
                return false;
            }
            listener.mTarget.removeOnPropertyChangedCallback(listener);
            mLocalFieldObservers[localFieldId] = null;
        }
        if (observable == null) {
            return listener != null;
        }
        listener = new FieldListener(this, localFieldId, observable);
        mLocalFieldObservers[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /**
     * Finds the views of a layout. The root, tagged "layout[-qualifiers]/name_N", goes to index N
     * (0 for a single root); a view tagged "binding_N" to index N; an untagged view whose id is in
     * viewsWithIds to the index given there. The root of an included layout, tagged "layout/name_0"
     * under a view that includes that name, is bound to its own binding, which takes the include's
     * index; its views are that binding's.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagText != null && tagText.startsWith("layout")) {
            index = parseTagInt(tagText, tagText.lastIndexOf('_') + 1);
        } else if (tagText != null && tagText.startsWith(BINDING_TAG_PREFIX)) {
            index = parseTagInt(tagText, BINDING_TAG_PREFIX.length());
        }
        if (index >= 0) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && bindings[idIndex] == null) {
                bindings[idIndex] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] included = includes != null && index >= 0 ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int includeIndex = included == null ? -1 : findInclude(child, included);
            if (includeIndex >= 0) {
                int bindingIndex = includes.indexes[index][includeIndex];
                if (bindings[bindingIndex] == null) {
                    // Only the child tagged _0 is bound; for an included merge layout with several
                    // roots, the library also collects the following siblings tagged _1, _2 and so
                    // on and binds them as one.
                    bindings[bindingIndex] = DataBindingUtil.bind(bindingComponent, child,
                            includes.layoutIds[index][includeIndex]);
                }
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int findInclude(View child, String[] layouts) {
        Object tag = child.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout") || !((String) tag).endsWith("_0")) {
            return -1;
        }
        String text = (String) tag;
        String name = text.substring(text.indexOf('/') + 1, text.length() - 2);
        // Always the first entry with this name; the library searches on from after the last
        // match, so two includes of one layout under one view take separate indexes, while here
        // the second finds its index filled and is neither bound nor walked.
        for (int i = 0; i < layouts.length; i++) {
            if (layouts[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static int parseTagInt(String tag, int start) {
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The layouts included under each bound view: their names, the binding indexes they take and
     * their layout ids.
     */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * Watches one Observable for one local field slot. It holds the binding weakly, so a view
     * model that outlives its views does not keep them, and drops itself once the binding is gone.
     */
    private static final class FieldListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;
        final Observable mTarget;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable target) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
            mTarget = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                mTarget.removeOnPropertyChangedCallback(this);
            } else {
                binding.handleFieldChange(mLocalFieldId, sender, propertyId);
            }
        }
    }

    /**
     * Runs the rebinds that waited for the lifecycle owner to start.
     */
    static final class OnStartListener implements LifecycleObserver {
        private final WeakReference<ViewDataBinding> mBinding;

        OnStartListener(ViewDataBinding binding) {
            mBinding = new WeakReference<>(binding);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            ViewDataBinding binding = mBinding.get();
            if (binding != null) {
                binding.executePendingBindings();
            }
        }
    }
}
