package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import checkout.PaymentViewModel;

/**
 * Base holder for the views of the fragment_payment layout that PaymentFragment reads.
 */
public abstract class PaymentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View actionButton;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final View addressView;

  @NonNull
  public final View btnChangeAddressBilling;

  @NonNull
  public final View paymentContent;

  @NonNull
  public final View setAddressViewModel;

  @Nullable
  protected PaymentViewModel mViewModel;

  protected PaymentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View actionButton
      , TextView addressText
      , View addressView
      , View btnChangeAddressBilling
      , View paymentContent
      , View setAddressViewModel
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.addressText = addressText;
    this.addressView = addressView;
    this.btnChangeAddressBilling = btnChangeAddressBilling;
    this.paymentContent = paymentContent;
    this.setAddressViewModel = setAddressViewModel;
  }

  public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

  @Nullable
  public PaymentViewModel getViewModel() {
    return mViewModel;
  }
}
