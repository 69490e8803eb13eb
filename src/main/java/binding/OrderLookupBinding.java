/*
 * Declares the abstract view holder for the order lookup screen. The constructor stores the e-mail
 * and order number fields with their error and layout views, the parent and the submit button. The
 * subclass supplies setViewModel, which fills mViewModel and marks the binding for a rebind.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import checkout.OrderStatusViewModel;

/**
 * Base holder for the views of the fragment_order_lookup layout that OrderLookUpFragment reads.
 */
public abstract class OrderLookupBinding extends ViewDataBinding {
  @NonNull
  public final TextView emailEditText;

  @NonNull
  public final TextView emailError;

  @NonNull
  public final TextView emailLayout;

  @NonNull
  public final TextView orderNoEditText;

  @NonNull
  public final TextView orderNoError;

  @NonNull
  public final TextView orderNoLayout;

  @NonNull
  public final View parent;

  @NonNull
  public final View submitButton;

  /**
   * Stays null until setViewModel stores a model; getViewModel returns whatever is stored, null
   * included.
   */
  @Nullable
  protected OrderStatusViewModel mViewModel;

  /**
   * Stores each view exactly as passed; OrderLookupBindingImpl passes them in this parameter order
   * from its mapped array, so a new view needs a field, a parameter here and a matching argument
   * there.
   */
  protected OrderLookupBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView emailEditText
      , TextView emailError
      , TextView emailLayout
      , TextView orderNoEditText
      , TextView orderNoError
      , TextView orderNoLayout
      , View parent
      , View submitButton
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEditText = emailEditText;
    this.emailError = emailError;
    this.emailLayout = emailLayout;
    this.orderNoEditText = orderNoEditText;
    this.orderNoError = orderNoError;
    this.orderNoLayout = orderNoLayout;
    this.parent = parent;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(@Nullable OrderStatusViewModel viewModel);

  @Nullable
  public OrderStatusViewModel getViewModel() {
    return mViewModel;
  }
}
