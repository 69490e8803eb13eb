/*
 * Stores an order-detail layout's views and nested bindings as public final fields, each set once
 * by the constructor from views a subclass has already found. Three fields hold bindings of
 * included sections rather than plain views: layoutOrderSummery, layoutShippingPayment and
 * layoutPickupStore. Their child views are reached through those bindings' own fields. The
 * protected PhoneEntryViewModel slot has no accessor in this class, so reading and writing it is
 * left to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.PhoneEntryViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base holder for the views of the layout that OrderDetailBinding2 binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class OrderDetailBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnCross;

  @NonNull
  public final TextInputEditText edtPhone;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageButton imgBtnReturnUrl;

  @NonNull
  public final ImageButton imgBtnSignUp;

  @NonNull
  public final TextInputLayout inputPhone;

  @NonNull
  public final PickupStoreBinding layoutOrderSummery;

  @NonNull
  public final ShippingPaymentBinding layoutShippingPayment;

  @NonNull
  public final TextView lblErrorPhone;

  @NonNull
  public final PickUpInfoBaseBinding layoutPickupStore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlExpandable;

  @NonNull
  public final RelativeLayout rlPickupStore;

  @NonNull
  public final AppCompatTextView tVDelivery;

  @NonNull
  public final AppCompatTextView tVOrderDate;

  @NonNull
  public final AppCompatTextView tVOrderNumber;

  @NonNull
  public final AppCompatTextView tVOrderStatus;

  @NonNull
  public final AppCompatTextView tVOrderType;

  /**
   * Differs from tvTitle only in letter case; the two are separate fields holding views of
   * different types, so check which one a change needs.
   */
  @NonNull
  public final AppCompatTextView tVTitle;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvPayeeAddress;

  @NonNull
  public final TextView tvPayeeName;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final TextView txtEstimatedDate;

  @NonNull
  public final TextView txtShippingType;

  @NonNull
  public final View underLine;

  @NonNull
  public final View viewUnderLine;

  /**
   * Stays null until a subclass assigns it; nothing in this class reads it.
   */
  @Nullable
  protected PhoneEntryViewModel viewModel;

  /**
   * Parameters are matched by position, and many share a type, such as the six AppCompatTextView
   * ones from tVDelivery to tVTitle and the two RelativeLayout ones. A subclass that passes them
   * out of order still compiles but wires each field to the wrong view. Keep this parameter list,
   * the field list and the subclass's argument list in the same order.
   */
  protected OrderDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatButton btnBack
      , AppCompatButton btnCross
      , TextInputEditText edtPhone
      , ImageView imgArrow
      , ImageButton imgBtnReturnUrl
      , ImageButton imgBtnSignUp
      , TextInputLayout inputPhone
      , PickupStoreBinding layoutOrderSummery
      , ShippingPaymentBinding layoutShippingPayment
      , TextView lblErrorPhone
      , PickUpInfoBaseBinding layoutPickupStore
      , RecyclerView recyclerView
      , RelativeLayout rlExpandable
      , RelativeLayout rlPickupStore
      , AppCompatTextView tVDelivery
      , AppCompatTextView tVOrderDate
      , AppCompatTextView tVOrderNumber
      , AppCompatTextView tVOrderStatus
      , AppCompatTextView tVOrderType
      , AppCompatTextView tVTitle
      , Toolbar toolBar
      , TextView tvPayeeAddress
      , TextView tvPayeeName
      , MaterialTextView tvTitle
      , TextView txtEstimatedDate
      , TextView txtShippingType
      , View underLine
      , View viewUnderLine
      ) {
    // The bindingComponent, root and observable-field count go to ViewDataBinding, which sizes its
    // table of field listeners from the count before any field of this class is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCross = btnCross;
    this.edtPhone = edtPhone;
    this.imgArrow = imgArrow;
    this.imgBtnReturnUrl = imgBtnReturnUrl;
    this.imgBtnSignUp = imgBtnSignUp;
    this.inputPhone = inputPhone;
    this.layoutOrderSummery = layoutOrderSummery;
    this.layoutShippingPayment = layoutShippingPayment;
    this.lblErrorPhone = lblErrorPhone;
    this.layoutPickupStore = layoutPickupStore;
    this.recyclerView = recyclerView;
    this.rlExpandable = rlExpandable;
    this.rlPickupStore = rlPickupStore;
    this.tVDelivery = tVDelivery;
    this.tVOrderDate = tVOrderDate;
    this.tVOrderNumber = tVOrderNumber;
    this.tVOrderStatus = tVOrderStatus;
    this.tVOrderType = tVOrderType;
    this.tVTitle = tVTitle;
    this.toolBar = toolBar;
    this.tvPayeeAddress = tvPayeeAddress;
    this.tvPayeeName = tvPayeeName;
    this.tvTitle = tvTitle;
    this.txtEstimatedDate = txtEstimatedDate;
    this.txtShippingType = txtShippingType;
    this.underLine = underLine;
    this.viewUnderLine = viewUnderLine;
  }
}
