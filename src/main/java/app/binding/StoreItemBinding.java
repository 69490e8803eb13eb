/*
 * Binds the views of one pick-up item row: the store block fields and the product fields (name,
 * prices, availability, options, image). inflate builds the row from its layout without attaching
 * it, attaches it only on request, and passes the new root to bind. bind looks up every child id
 * one by one and builds the object only when all of them are found; otherwise it throws, naming
 * the first missing id. The private constructor just stores the views, so every instance has all
 * its fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

/**
 * View binding for one pick-up item row with its store block (name, address, city, phone and the
 * select link).
 */
public final class StoreItemBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView storeHeader;

  @NonNull
  public final TextView storeNameText;

  @NonNull
  public final TextView storeAddressText;

  @NonNull
  public final TextView storeCityText;

  @NonNull
  public final TextView storePhoneText;

  @NonNull
  public final TextView storeSelect;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView itemNumber;

  @NonNull
  public final TextView availability;

  @NonNull
  public final TextView availabilityLabel;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView inseamText;

  @NonNull
  public final TextView listPrice;

  @NonNull
  public final TextView listPriceStrike;

  @NonNull
  public final TextView salePrice;

  @NonNull
  public final TextView salePriceView;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView promoText;

  @NonNull
  public final TextView clearanceNote;

  @NonNull
  public final TextView internetOnly;

  /**
   * The only ImageView field, and the last one bind looks up.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Private, so bind is the only way to create an instance; each argument has already passed
   * bind's null check.
   */
  private StoreItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView storeHeader, @NonNull TextView storeNameText, @NonNull TextView storeAddressText, @NonNull TextView storeCityText, @NonNull TextView storePhoneText, @NonNull TextView storeSelect, @NonNull TextView productName, @NonNull TextView itemNumber, @NonNull TextView availability, @NonNull TextView availabilityLabel, @NonNull TextView colorText, @NonNull TextView sizeText, @NonNull TextView inseamText, @NonNull TextView listPrice, @NonNull TextView listPriceStrike, @NonNull TextView salePrice, @NonNull TextView salePriceView, @NonNull TextView quantityText, @NonNull TextView promoText, @NonNull TextView clearanceNote, @NonNull TextView internetOnly, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.storeHeader = storeHeader;
    this.storeNameText = storeNameText;
    this.storeAddressText = storeAddressText;
    this.storeCityText = storeCityText;
    this.storePhoneText = storePhoneText;
    this.storeSelect = storeSelect;
    this.productName = productName;
    this.itemNumber = itemNumber;
    this.availability = availability;
    this.availabilityLabel = availabilityLabel;
    this.colorText = colorText;
    this.sizeText = sizeText;
    this.inseamText = inseamText;
    this.listPrice = listPrice;
    this.listPriceStrike = listPriceStrike;
    this.salePrice = salePrice;
    this.salePriceView = salePriceView;
    this.quantityText = quantityText;
    this.promoText = promoText;
    this.clearanceNote = clearanceNote;
    this.internetOnly = internetOnly;
    this.imageView = imageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated or bound root, which an adapter can hand out as the row's view.
    return rootView;
  }

  @NonNull
  public static StoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout's own root; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_bopis_store_item, parent, false);
    // When true, a null parent makes this call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the new root whether or not it was attached.
    return bind(root);
  }

  /**
   * Looks up each child in field order and throws NullPointerException naming the first missing
   * id.
   */
  @NonNull
  public static StoreItemBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so that after a break the message names that id.
    int id;
    // Each break leaves this block and skips the return, landing on the throw below.
    missingId: {
      // The store block ids are checked first, in the same order as the fields.
      id = R.id.storeHeader;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no descendant matches or the root is not a ViewGroup.
      TextView storeHeader = ViewBindings.findChildViewById(rootView, id);
      if (storeHeader == null) {
        break missingId;
      }
      id = R.id.storeNameText;
      TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }
      id = R.id.storeAddressText;
      TextView storeAddressText = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressText == null) {
        break missingId;
      }
      id = R.id.storeCityText;
      TextView storeCityText = ViewBindings.findChildViewById(rootView, id);
      if (storeCityText == null) {
        break missingId;
      }
      id = R.id.storePhoneText;
      TextView storePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (storePhoneText == null) {
        break missingId;
      }
      id = R.id.storeSelect;
      TextView storeSelect = ViewBindings.findChildViewById(rootView, id);
      if (storeSelect == null) {
        break missingId;
      }
      // The product fields follow, starting with the name; a failure here means the store block
      // ids were all found.
      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }
      id = R.id.itemNumber;
      TextView itemNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemNumber == null) {
        break missingId;
      }
      // For example, if the layout has no availability view, id is set to R.id.availability just
      // before the break, so the exception names availability even though the eight earlier
      // lookups succeeded.
      id = R.id.availability;
      TextView availability = ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }
      id = R.id.availabilityLabel;
      TextView availabilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (availabilityLabel == null) {
        break missingId;
      }
      id = R.id.colorText;
      TextView colorText = ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }
      id = R.id.sizeText;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }
      id = R.id.inseamText;
      TextView inseamText = ViewBindings.findChildViewById(rootView, id);
      if (inseamText == null) {
        break missingId;
      }
      id = R.id.listPrice;
      TextView listPrice = ViewBindings.findChildViewById(rootView, id);
      if (listPrice == null) {
        break missingId;
      }
      id = R.id.listPriceStrike;
      TextView listPriceStrike = ViewBindings.findChildViewById(rootView, id);
      if (listPriceStrike == null) {
        break missingId;
      }
      id = R.id.salePrice;
      TextView salePrice = ViewBindings.findChildViewById(rootView, id);
      if (salePrice == null) {
        break missingId;
      }
      id = R.id.salePriceView;
      TextView salePriceView = ViewBindings.findChildViewById(rootView, id);
      if (salePriceView == null) {
        break missingId;
      }
      id = R.id.quantityText;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }
      id = R.id.promoText;
      TextView promoText = ViewBindings.findChildViewById(rootView, id);
      if (promoText == null) {
        break missingId;
      }
      id = R.id.clearanceNote;
      TextView clearanceNote = ViewBindings.findChildViewById(rootView, id);
      if (clearanceNote == null) {
        break missingId;
      }
      id = R.id.internetOnly;
      TextView internetOnly = ViewBindings.findChildViewById(rootView, id);
      if (internetOnly == null) {
        break missingId;
      }
      // This is the last lookup; if it succeeds, all 22 children have been found.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new StoreItemBinding((ConstraintLayout) rootView, storeHeader, storeNameText, storeAddressText, storeCityText, storePhoneText, storeSelect, productName, itemNumber, availability, availabilityLabel, colorText, sizeText, inseamText, listPrice, listPriceStrike, salePrice, salePriceView, quantityText, promoText, clearanceNote, internetOnly, imageView);
    }
    // getResourceName returns the id's full resource name with package, type and entry; if the id
    // is not a known resource, Resources.NotFoundException is thrown instead of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child always ends in an exception, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
