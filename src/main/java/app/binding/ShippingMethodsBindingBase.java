/*
 * Holds the save and close buttons, the shipping-method list and its title for a shipping-method
 * picker, plus a CheckoutViewModel2 slot that the subclass fills through setViewModel and callers
 * read back through getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.CheckoutViewModel2;

/**
 * Base holder for the views of the layout that ShippingMethodsBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class ShippingMethodsBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final RecyclerView rvShippingMethods;

  @NonNull
  public final TextView txtShippingMethods;

  @Nullable
  protected CheckoutViewModel2 viewModel;

  protected ShippingMethodsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatButton btnSave
      , ImageButton btnClose
      , RecyclerView rvShippingMethods
      , TextView txtShippingMethods
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnClose = btnClose;
    this.rvShippingMethods = rvShippingMethods;
    this.txtShippingMethods = txtShippingMethods;
  }

  /**
   * Implemented by the subclass; the annotation allows null, so a caller may clear the model.
   */
  public abstract void setViewModel(@Nullable CheckoutViewModel2 ViewModel);

  @Nullable
  public CheckoutViewModel2 getViewModel() {
    // Returns whatever was last stored, or null before any model has been set.
    return viewModel;
  }
}
