package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the views of the fragment_klarna_intermediate_screen layout that KlarnaIntermediateFragment reads.
 */
public abstract class KlarnaIntermediateBinding extends ViewDataBinding {
  @NonNull
  public final View authorizeButton;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final View klarnaPaymentView;

  protected KlarnaIntermediateBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View authorizeButton
      , View cancelButton
      , View klarnaPaymentView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorizeButton = authorizeButton;
    this.cancelButton = cancelButton;
    this.klarnaPaymentView = klarnaPaymentView;
  }
}
