/*
 * Declares the typed view fields of the store details screen and the view model slot that a data
 * binding subclass fills in. The subclass finds each view and passes it to the protected
 * constructor, which stores it in a final field. The subclass also implements setViewModel, which
 * writes mViewModel; getViewModel reads it back.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import checkout.StoreDetailViewModel;

/**
 * Base holder for the views of the activity_store_details layout that StoreDetailsActivity reads.
 */
public abstract class StoreDetailsBinding extends ViewDataBinding {
  /**
   * Declared as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View ivAboutThisStore;

  @NonNull
  public final View ivAtThisLocation;

  @NonNull
  public final View ivStoreHours;

  @NonNull
  public final ImageView ivStoreImage;

  @NonNull
  public final CheckBox rbSelection;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View storeHoursTitle;

  @NonNull
  public final TextView tvAboutThisStore;

  @NonNull
  public final TextView tvAtThisLocation;

  @NonNull
  public final TextView tvSelectStore;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvStoreAvailability;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTimings;

  @NonNull
  public final View updatePickUpAvailabilityText;

  @NonNull
  public final View updateStoreAvailabilityText;

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel returns whatever was last
   * stored, including null.
   */
  @Nullable
  protected StoreDetailViewModel mViewModel;
  @NonNull
  public final android.view.View btnCall;

  @NonNull
  public final android.view.View btnGetDirections;


  /**
   * Parameter order must match the order in which the subclass passes its found views, since each
   * argument lands in the field of the same name; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected StoreDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View ivAboutThisStore
      , View ivAtThisLocation
      , View ivStoreHours
      , ImageView ivStoreImage
      , CheckBox rbSelection
      , NestedScrollView scrollView
      , View storeHoursTitle
      , TextView tvAboutThisStore
      , TextView tvAtThisLocation
      , TextView tvSelectStore
      , TextView tvStoreAddress
      , TextView tvStoreAvailability
      , TextView tvStoreName
      , TextView tvTimings
      , View updatePickUpAvailabilityText
      , View updateStoreAvailabilityText
      , android.view.View btnCall
      , android.view.View btnGetDirections
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCall = btnCall;
    this.btnGetDirections = btnGetDirections;
    this.ivAboutThisStore = ivAboutThisStore;
    this.ivAtThisLocation = ivAtThisLocation;
    this.ivStoreHours = ivStoreHours;
    this.ivStoreImage = ivStoreImage;
    this.rbSelection = rbSelection;
    this.scrollView = scrollView;
    this.storeHoursTitle = storeHoursTitle;
    this.tvAboutThisStore = tvAboutThisStore;
    this.tvAtThisLocation = tvAtThisLocation;
    this.tvSelectStore = tvSelectStore;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreAvailability = tvStoreAvailability;
    this.tvStoreName = tvStoreName;
    this.tvTimings = tvTimings;
    this.updatePickUpAvailabilityText = updatePickUpAvailabilityText;
    this.updateStoreAvailabilityText = updateStoreAvailabilityText;
  }

  /**
   * Subclasses store the value in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable StoreDetailViewModel viewModel);

  @Nullable
  public StoreDetailViewModel getViewModel() {
    return mViewModel;
  }
}
