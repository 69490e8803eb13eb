/*
 * Keeps typed references to the fourteen views of a shipping-choice layout: the ship-to-home and
 * ship-to-store cards with their images, texts and inner layouts, the store address card, its
 * change-address row, an action image, a guideline and the root. Code using the binding reaches
 * these views without looking up ids. The concrete subclass resolves the views and passes them to
 * the constructor in its parameter order. This class hands the binding component, root and
 * observed-field count to ViewDataBinding and stores each view once. Nothing here writes the view
 * model slot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import checkout.CheckoutViewModel2;
import com.google.android.material.card.MaterialCardView;

/**
 * Base holder for the views of the layout that ShipOptionsBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class ShipOptionsBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgViewShipToHome;

  @NonNull
  public final ImageView imgViewShipToStore;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final RelativeLayout layoutChangeAddress;

  @NonNull
  public final RelativeLayout layoutShipHome;

  @NonNull
  public final RelativeLayout layoutShipStore;

  @NonNull
  public final MaterialCardView rlShipToHome;

  @NonNull
  public final MaterialCardView rlShipToStore;

  @NonNull
  public final MaterialCardView rlStoreAddress;

  @NonNull
  public final TextView tVShipToHome;

  @NonNull
  public final TextView tVShipToStore;

  @NonNull
  public final TextView txtChangeInsiderAddress;

  /**
   * Stays null until a subclass assigns it, so any binding step that reads it must allow for null.
   */
  @Nullable
  protected CheckoutViewModel2 viewModel;

  /**
   * The view arguments are taken in exactly this order. A subclass that swaps two views of the
   * same type, such as the two ship images, still compiles but leaves each field pointing at the
   * other view.
   */
  protected ShipOptionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout rootLayout
      , Guideline guideline
      , ImageView imgViewShipToHome
      , ImageView imgViewShipToStore
      , ImageView actionImage
      , RelativeLayout layoutChangeAddress
      , RelativeLayout layoutShipHome
      , RelativeLayout layoutShipStore
      , MaterialCardView rlShipToHome
      , MaterialCardView rlShipToStore
      , MaterialCardView rlStoreAddress
      , TextView tVShipToHome
      , TextView tVShipToStore
      , TextView txtChangeInsiderAddress
      ) {
    // Comes first so ViewDataBinding records the root and the number of observable fields the
    // subclass tracks before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.imgViewShipToHome = imgViewShipToHome;
    this.imgViewShipToStore = imgViewShipToStore;
    this.actionImage = actionImage;
    this.layoutChangeAddress = layoutChangeAddress;
    this.layoutShipHome = layoutShipHome;
    this.layoutShipStore = layoutShipStore;
    this.rlShipToHome = rlShipToHome;
    this.rlShipToStore = rlShipToStore;
    this.rlStoreAddress = rlStoreAddress;
    this.tVShipToHome = tVShipToHome;
    this.tVShipToStore = tVShipToStore;
    this.txtChangeInsiderAddress = txtChangeInsiderAddress;
  }
}
