/*
 * Declares the payment view and the authorize and cancel views of its layout, with static
 * factories that inflate or attach that layout through ViewDataBinding. The layout has no
 * data-binding variable, so there is no view-model slot, and callers work with the final view
 * fields directly.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView;
import com.torrid.android.R;

/**
 * Base holder for the views of the fragment_klarna_intermediate_screen layout that KlarnaIntermediateFragment reads.
 */
public abstract class KlarnaIntermediateBinding extends ViewDataBinding {
  @NonNull
  public final KlarnaPaymentView klarnaPaymentView;

  @NonNull
  public final View authorizeButton;

  @NonNull
  public final View cancelButton;

  protected KlarnaIntermediateBinding(Object _bindingComponent, View _root, int _localFieldCount
      , KlarnaPaymentView klarnaPaymentView
      , View authorizeButton
      , View cancelButton
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.klarnaPaymentView = klarnaPaymentView;
    this.authorizeButton = authorizeButton;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public static KlarnaIntermediateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<KlarnaIntermediateBinding>inflateInternal(inflater, R.layout.fragment_klarna_intermediate_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KlarnaIntermediateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root view is not attached and gets no layout params
    // from a parent.
    return ViewDataBinding.<KlarnaIntermediateBinding>inflateInternal(inflater, R.layout.fragment_klarna_intermediate_screen, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static KlarnaIntermediateBinding bind(@NonNull View view) {
    return (KlarnaIntermediateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_klarna_intermediate_screen);
  }
}
