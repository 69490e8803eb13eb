package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import checkout.AddPaymentMethodViewModel;
import com.torrid.android.R;

/**
 * Base holder for the views of the fragment_payment_method layout that PaymentMethodsFragment reads.
 */
public abstract class FragmentPaymentMethodBinding extends ViewDataBinding {
  @Nullable
  protected AddPaymentMethodViewModel mViewModel;

  protected FragmentPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable AddPaymentMethodViewModel viewModel);

  @Nullable
  public AddPaymentMethodViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPaymentMethodBinding>inflateInternal(inflater, R.layout.fragment_payment_method, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentPaymentMethodBinding>inflateInternal(inflater, R.layout.fragment_payment_method, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPaymentMethodBinding bind(@NonNull View view) {
    return (FragmentPaymentMethodBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_payment_method);
  }
}
