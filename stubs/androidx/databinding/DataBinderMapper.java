// Stands in for androidx.databinding.DataBinderMapper (data-binding runtime).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Resolves a layout id to the binding class generated for it.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinderForViews(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    /** The mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
