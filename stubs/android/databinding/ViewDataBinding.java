/* Stand-in for the data binding library's ViewDataBinding: a small working replacement written from the app's calls. */
package android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Base of the generated *Binding classes. It finds the bound views of an inflated layout, runs the
 * subclass's executeBindings when something is dirty (at once on the main thread, else posted to it),
 * and re-runs it when a registered Observable changes.
 */
public abstract class ViewDataBinding extends BaseObservable {

    /**
     * Key of the view tag under which a root view keeps its binding. It is outside every aapt id
     * (aapt ids are 0x7fTTEEEE with a small type byte TT), so it can't clash with the app's ids.
     */
    static final int BINDING_TAG_KEY = 0x7ffe0001;

    private static final String BINDING_TAG_PREFIX = "binding_";

    private static Handler sMainHandler;

    private final View mRoot;

    /** Listeners on the observables the subclass registered, by local field id. */
    private FieldListener[] mFieldListeners;

    /** The binding of the layout that includes this one; it runs this one's bindings. */
    private ViewDataBinding mContainingBinding;

    private LifecycleOwner mLifecycleOwner;

    private boolean mExecuting;
    private boolean mRebindAgain;
    private boolean mRebindPosted;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mRebindPosted = false;
            }
            executeBindingsInternal();
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mFieldListeners = new FieldListener[localFieldCount];
    }

    /** The outermost view of the layout. */
    public View getRoot() {
        return mRoot;
    }

    /** Sets every dirty flag and asks for a rebind. */
    public abstract void invalidateAll();

    /** True while some flag is dirty. */
    public abstract boolean hasPendingBindings();

    /** Sets the variable with this BR id; false if the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    /** Writes the dirty expressions to the views and clears the flags. */
    protected abstract void executeBindings();

    /**
     * Called when the observable registered as localFieldId reports a change of fieldId; true marks
     * the binding dirty, and a rebind follows.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Keeps the owner given by the layout's user. The app's layouts observe no LiveData, so nothing else reads it. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    /** Runs the pending bindings now (on the calling thread). */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    /**
     * Asks for executeBindings to run. An included layout's request goes to the layout that
     * includes it. On the main thread the bindings run at once, from other threads they are posted.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executeBindingsInternal();
            return;
        }
        synchronized (this) {
            if (mRebindPosted) {
                return;
            }
            mRebindPosted = true;
        }
        mainHandler().post(mRebindRunnable);
    }

    /** Runs the pending bindings of an included layout; called from the including layout's executeBindings. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Makes this binding the one that runs the included binding's rebinds. */
    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.mContainingBinding = this;
        }
    }

    /** Stores this binding on its root view, so that DataBindingUtil.bind hands it out again. */
    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    /**
     * Watches the observable as local field localFieldId: its changes go to onFieldChange. A
     * different observable replaces the one watched before; null stops watching.
     */
    protected void updateRegistration(int localFieldId, Observable observable) {
        if (localFieldId >= mFieldListeners.length) {
            FieldListener[] grown = new FieldListener[localFieldId + 1];
            System.arraycopy(mFieldListeners, 0, grown, 0, mFieldListeners.length);
            mFieldListeners = grown;
        }
        FieldListener old = mFieldListeners[localFieldId];
        if (old != null) {
            if (old.target == observable) {
                return;
            }
            old.target.removeOnPropertyChangedCallback(old);
            mFieldListeners[localFieldId] = null;
        }
        if (observable != null) {
            FieldListener listener = new FieldListener(this, localFieldId, observable);
            mFieldListeners[localFieldId] = listener;
            observable.addOnPropertyChangedCallback(listener);
        }
    }

    /** Runs executeBindings while something is dirty, once more if a change came in meanwhile. */
    private void executeBindingsInternal() {
        if (mExecuting) {
            mRebindAgain = true;
            return;
        }
        mExecuting = true;
        try {
            int passes = 0;
            do {
                mRebindAgain = false;
                if (!hasPendingBindings()) {
                    break;
                }
                executeBindings();
            } while (mRebindAgain && ++passes < 10);
        } finally {
            mExecuting = false;
        }
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    /**
     * Finds the bound views of a layout: the root by its "layout/NAME_0" tag (index 0), other views
     * by their "binding_N" tags (index N) or by their ids in viewsWithIds, and included layouts, bound
     * to their own binding classes, as includes describes. Returns them by index.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(bindingComponent, root, true, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void mapView(DataBindingComponent component, View view, boolean isRoot, Object[] bindings,
                                IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int index = -1;
        if (isRoot) {
            String name = DataBindingUtil.layoutName(tag);
            if (name != null) {
                index = tagIndex((String) tag, ((String) tag).lastIndexOf('_') + 1);
            }
        } else if (DataBindingUtil.layoutName(tag) != null || view.getTag(BINDING_TAG_KEY) != null) {
            // The root of another binding's layout that no include claimed: its views are not ours.
            return;
        }
        if (index < 0 && tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            index = tagIndex((String) tag, BINDING_TAG_PREFIX.length());
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (index >= 0 && bindInclude(component, child, index, bindings, includes)) {
                continue;
            }
            mapView(component, child, false, bindings, includes, viewsWithIds);
        }
    }

    /** Binds child if it is the root of a layout included in the view at parentIndex. */
    private static boolean bindInclude(DataBindingComponent component, View child, int parentIndex, Object[] bindings,
                                       IncludedLayouts includes) {
        if (includes == null || parentIndex >= includes.layouts.length || includes.layouts[parentIndex] == null) {
            return false;
        }
        String name = DataBindingUtil.layoutName(child.getTag());
        if (name == null) {
            return false;
        }
        String[] names = includes.layouts[parentIndex];
        for (int k = 0; k < names.length; k++) {
            if (names[k].equals(name)) {
                int index = includes.indexes[parentIndex][k];
                if (bindings[index] == null) {
                    bindings[index] = DataBindingUtil.bindRoot(component, child, includes.layoutIds[parentIndex][k]);
                }
                return true;
            }
        }
        return false;
    }

    /** The number that starts at position from in tag, or -1. */
    private static int tagIndex(String tag, int from) {
        try {
            return Integer.parseInt(tag.substring(from));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The layouts included in a layout: for the bound view at some index, the names of the layouts
     * included directly in it, where their bindings go, and their layout ids.
     */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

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

    /** Passes an observable's changes to the binding; holds the binding weakly, so a long-lived model doesn't keep it. */
    private static class FieldListener extends Observable.OnPropertyChangedCallback {
        final WeakReference<ViewDataBinding> binding;
        final int localFieldId;
        final Observable target;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding b = binding.get();
            if (b == null) {
                target.removeOnPropertyChangedCallback(this);
                return;
            }
            if (b.mFieldListeners.length > localFieldId && b.mFieldListeners[localFieldId] == this
                    && b.onFieldChange(localFieldId, sender, propertyId)) {
                b.requestRebind();
            }
        }
    }
}
