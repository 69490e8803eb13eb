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
 * Base holder for the views of the fragment_monetate_container layout that MonetateFragment reads.
 */
public abstract class FragmentMonetateBinding extends ViewDataBinding {
  @NonNull
  public final ViewGroup container;

  protected FragmentMonetateBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ViewGroup container
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * The layout is not in the app's mapper: the binding is built here from the inflated view.
   */
  @NonNull
  public static FragmentMonetateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_monetate_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentMonetateBindingImpl(DataBindingUtil.getDefaultComponent(), root);
  }
}
