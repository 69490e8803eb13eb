/*
 * Base binding for the sort picker layout, holding only the action sink that its subclass forwards
 * taps to. The static inflate and bind methods go through the data binding library with its
 * default component. The library looks up the class registered for fragment_select_sort and the
 * result is cast to this type.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import checkout.ActionEvents;
import com.torrid.android.R;

/**
 * Base holder for the views of the fragment_select_sort layout that SelectSortFragment reads.
 */
public abstract class SelectSortBinding extends ViewDataBinding {
  @Nullable
  protected ActionEvents mViewModel;

  protected SelectSortBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ActionEvents viewModel);

  @Nullable
  public ActionEvents getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SelectSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root, so root may be null only when not
    // attaching.
    return ViewDataBinding.<SelectSortBinding>inflateInternal(inflater, R.layout.fragment_select_sort, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectSortBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SelectSortBinding>inflateInternal(inflater, R.layout.fragment_select_sort, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated elsewhere instead of inflating the layout again.
   */
  public static SelectSortBinding bind(@NonNull View view) {
    return (SelectSortBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_select_sort);
  }
}
