package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torrid.android.R;

/**
 * Base holder for the views of the empty_cart layout that EmptyCartFragment reads.
 */
public abstract class EmptyCartBinding extends ViewDataBinding {
  @NonNull
  public final View primaryButton;

  @NonNull
  public final View dismissButton;

  @NonNull
  public final View secondaryButton;

  protected EmptyCartBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View primaryButton
      , View dismissButton
      , View secondaryButton
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.dismissButton = dismissButton;
    this.secondaryButton = secondaryButton;
  }

  /**
   * The layout is not in the app's mapper: the binding is built here from the inflated view.
   */
  @NonNull
  public static EmptyCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new EmptyCartBindingImpl(DataBindingUtil.getDefaultComponent(), root);
  }
}
