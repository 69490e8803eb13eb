package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the views of the fragment_find_order_error layout that FindOrderErrorFragment reads.
 */
public abstract class FindOrderErrorBinding extends ViewDataBinding {
  @NonNull
  public final View closeButton;

  protected FindOrderErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View closeButton
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
  }
}
