// Stands in for androidx.databinding.library.baseAdapters.DataBinderMapperImpl (the base adapters library's mapper).
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The base adapters library has no layouts of its own, so it binds none.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinderForViews(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        return null;
    }
}
