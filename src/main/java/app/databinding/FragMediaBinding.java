/*
 * Abstract holder for the media fragment layout's single RecyclerView. FragMediaBindingImpl finds
 * that view in the inflated tree and passes it up, and the constructor stores it after
 * ViewDataBinding's setup.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragMediaBinding extends ViewDataBinding {
  public final RecyclerView recyclerview;

  /**
   * FragMediaBindingImpl passes slot 1, the recyclerview id.
   */
  public FragMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }
}
