// Stands in for androidx.databinding.ViewDataBinding (data-binding runtime, not served here).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the generated bindings: holds the layout's root view and maps the views with ids to slots.
 */
public abstract class ViewDataBinding {
    private static final Handler UI_THREAD_HANDLER = new Handler(Looper.getMainLooper());

    private final View mRoot;

    private boolean mPendingRebind;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /**
     * The binding component and local field count are ignored in this stub, unlike the
     * data-binding runtime, which keeps the component and makes one observer slot per local field.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    /** Layouts included with a binding of their own; this app's layouts have none. */
    protected static class IncludedLayouts {
    }

    public View getRoot() {
        return mRoot;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Runs the pending bindings now. */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Schedules the bindings to run on the UI thread, once however often it is asked. */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        UI_THREAD_HANDLER.post(mRebindRunnable);
    }

    /**
     * Walks the tree under root: slot 0 is the root, and a view whose id viewsWithIds maps to k fills slot k.
     * Views that already carry a binding of their own (a bound layout added inside) are not entered.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        int bindingTag = root.getResources().getIdentifier("dataBinding", "id", root.getContext().getPackageName());
        // The includes are ignored here, unlike the runtime, which also fills slots from included
        // layouts and from views tagged binding_.
        mapBindings(root, bindings, viewsWithIds, bindingTag, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, int bindingTag,
            boolean isRoot) {
        if (isRoot) {
            bindings[0] = view;
        } else if (bindingTag != 0 && view.getTag(bindingTag) instanceof ViewDataBinding) {
            return;
        }
        if (viewsWithIds != null) {
            int id = view.getId();
            int index = id > 0 ? viewsWithIds.get(id, -1) : -1;
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                mapBindings(viewGroup.getChildAt(i), bindings, viewsWithIds, bindingTag, false);
            }
        }
    }
}
