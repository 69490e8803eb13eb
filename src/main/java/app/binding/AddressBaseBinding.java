/*
 * Keeps final references to the views of the address list layout, received once through the
 * protected constructor, plus a nullable AddressBookViewModel slot. Setting the model is left
 * abstract for the subclass, while getViewModel reads mViewModel directly. It therefore returns
 * the model that was set only if the subclass's setViewModel stores it into that field.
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

import checkout.AddressBookViewModel;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Base holder for the views of the layout that AddressListBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class AddressBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addButton;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageButton crossButton;

  @NonNull
  public final ImageButton imgBtnSearch;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final RecyclerView addressesRecycler;

  @NonNull
  public final RelativeLayout originalAddressButton;

  @NonNull
  public final TextView tVAddress;

  /**
   * Despite its name this field is an ImageView, not a TextView, so text setters are not available
   * on it.
   */
  @NonNull
  public final ImageView tVEdit;

  @NonNull
  public final TextView tVName;

  @NonNull
  public final AppCompatTextView tVTitle;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvDefaultAddress;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvOtherAddresses;

  /**
   * Null until a subclass stores a model; getViewModel returns this field as it is, so callers
   * must handle null.
   */
  @Nullable
  protected AddressBookViewModel mViewModel;

  /**
   * Views are matched to fields by position, so the subclass must pass them in this exact order;
   * tVAddress and tVName are both TextView, so swapping them would still compile.
   */
  protected AddressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatButton addButton
      , View dividerLine
      , ImageButton crossButton
      , ImageButton imgBtnSearch
      , LottieAnimationView loader
      , RecyclerView addressesRecycler
      , RelativeLayout originalAddressButton
      , TextView tVAddress
      , ImageView tVEdit
      , TextView tVName
      , AppCompatTextView tVTitle
      , Toolbar toolBar
      , TextView tvDefaultAddress
      , TextView tvEmptyMessage
      , TextView tvOtherAddresses
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.dividerLine = dividerLine;
    this.crossButton = crossButton;
    this.imgBtnSearch = imgBtnSearch;
    this.loader = loader;
    this.addressesRecycler = addressesRecycler;
    this.originalAddressButton = originalAddressButton;
    this.tVAddress = tVAddress;
    this.tVEdit = tVEdit;
    this.tVName = tVName;
    this.tVTitle = tVTitle;
    this.toolBar = toolBar;
    this.tvDefaultAddress = tvDefaultAddress;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvOtherAddresses = tvOtherAddresses;
  }

  public abstract void setViewModel(@Nullable AddressBookViewModel viewModel);

  @Nullable
  public AddressBookViewModel getViewModel() {
    return mViewModel;
  }
}
