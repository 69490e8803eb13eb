/*
 * Holds the LoginViewModel slot for the fragment_global_error layout. Instances come from the data
 * binding library, which picks the implementation registered for this layout id; the result is
 * cast to this type here.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import checkout.LoginViewModel;
import com.torrid.android.R;

/**
 * Base holder for the views of the fragment_global_error layout that GlobalErrorFragment reads.
 */
public abstract class FragmentGlobalErrorBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs; the implementation's click handlers read it at tap time.
   */
  @Nullable
  protected LoginViewModel mViewModel;

  protected FragmentGlobalErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the subclass, which also notifies BR.viewModel observers and requests a rebind.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGlobalErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentGlobalErrorBinding>inflateInternal(inflater, R.layout.fragment_global_error, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGlobalErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentGlobalErrorBinding>inflateInternal(inflater, R.layout.fragment_global_error, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static FragmentGlobalErrorBinding bind(@NonNull View view) {
    return (FragmentGlobalErrorBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_global_error);
  }
}
