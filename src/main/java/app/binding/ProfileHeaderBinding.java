/*
 * Declares an abstract data-binding holder for a ConstraintLayout with an icon and four text
 * views, bound to two variables: a CheckoutViewModel2 and a CreateAddressViewModel. A subclass
 * implements both setters. The public fields model and shippingState stay null until something
 * assigns them, since nothing in this class does.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import checkout.CheckoutViewModel2;
import checkout.CreateAddressViewModel;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  public final TextView footerText;

  public CheckoutViewModel2 model;

  public CreateAddressViewModel shippingState;

  /**
   * The views arrive already resolved and are stored once; only the binding component, root and
   * local field count go on to ViewDataBinding.
   */
  public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView iconImage, TextView titleText,
      TextView subtitleText, TextView detailText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  public abstract void setModel(CheckoutViewModel2 model);

  /**
   * The checkout screen hands its address form model to the shipping section it includes.
   */
  public abstract void setShippingState(CreateAddressViewModel shippingState);


}
