/*
 * Gives typed access to the sixteen required views of the review-section layout, plus a mutable
 * viewModel slot. The inflate overloads inflate the layout detached, optionally attach it, and
 * hand its root to bind. bind resolves each child by ID in a fixed sequence. It returns a binding
 * only when all sixteen are present, and otherwise throws a NullPointerException naming the first
 * absent ID. The view fields are final and set once by the constructor, while viewModel is the
 * only field callers can change afterwards.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_review_section layout, which the checkout screens include.
 */
public final class LayoutReviewSectionBinding implements ViewBinding {
  /**
   * The inflated or supplied layout root, returned unchanged by getRoot.
   */
  @NonNull
  private final View rootView;

  // The layout's viewModel variable; the product page sets it on each included section.
  @Nullable
  public androidx.lifecycle.ViewModel viewModel;

  @NonNull
  public final View shopAllLink;

  @NonNull
  public final View wishlistButton;

  @NonNull
  public final ImageView wishlistIcon;

  @NonNull
  public final ImageView imageContainer;

  /**
   * This class only locates the list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView sizeList;

  @NonNull
  public final TextView shopAllBrandText;

  @NonNull
  public final LinearLayout imagesLayout;

  @NonNull
  public final View actionView;

  @NonNull
  public final View messageText;

  @NonNull
  public final ImageView wishlistHeart;

  @NonNull
  public final ImageView heartView;

  @NonNull
  public final View fitModelSection;

  /**
   * Like sizeList, found by ID only, with no adapter attached here.
   */
  @NonNull
  public final RecyclerView imagesList;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final TextView nameText;

  /**
   * Takes no viewModel argument, so viewModel is null on every binding that bind returns until a
   * caller assigns it.
   */
  private LayoutReviewSectionBinding(@NonNull View rootView, @NonNull View shopAllLink, @NonNull View wishlistButton, @NonNull ImageView wishlistIcon, @NonNull ImageView imageContainer, @NonNull RecyclerView sizeList, @NonNull TextView shopAllBrandText, @NonNull LinearLayout imagesLayout, @NonNull View actionView, @NonNull View messageText, @NonNull ImageView wishlistHeart, @NonNull ImageView heartView, @NonNull View fitModelSection, @NonNull RecyclerView imagesList, @NonNull RatingBar ratingBar, @NonNull TextView ratingLabel, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.shopAllLink = shopAllLink;
    this.wishlistButton = wishlistButton;
    this.wishlistIcon = wishlistIcon;
    this.imageContainer = imageContainer;
    this.sizeList = sizeList;
    this.shopAllBrandText = shopAllBrandText;
    this.imagesLayout = imagesLayout;
    this.actionView = actionView;
    this.messageText = messageText;
    this.wishlistHeart = wishlistHeart;
    this.heartView = heartView;
    this.fitModelSection = fitModelSection;
    this.imagesList = imagesList;
    this.ratingBar = ratingBar;
    this.ratingLabel = ratingLabel;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attachment; the caller must add getRoot
   * to a hierarchy.
   */
  @NonNull
  public static LayoutReviewSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is only consulted for layout params during inflation and, when attachToParent is
   * true, receives the root afterwards.
   */
  @NonNull
  public static LayoutReviewSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attachToRoot is false; with true it would return the
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.layout_review_section, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before any
      // binding is built.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry all sixteen IDs. The search covers the views beneath
   * rootView, and each hit is typed to its declared class, so a mismatched class surfaces as
   * ClassCastException.
   */
  @NonNull
  public static LayoutReviewSectionBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the failure path below knows which view was missing.
    int id;
    // Every null result breaks out of this labeled block, skipping the return and continuing at
    // the resource-name lookup after it.
    missingId: {
      id = R.id.shopAllLink;
      View shopAllLink = ViewBindings.findChildViewById(rootView, id);
      if (shopAllLink == null) {
        break missingId;
      }

      id = R.id.wishlistButton;
      View wishlistButton = ViewBindings.findChildViewById(rootView, id);
      if (wishlistButton == null) {
        break missingId;
      }

      id = R.id.wishlistIcon;
      ImageView wishlistIcon = ViewBindings.findChildViewById(rootView, id);
      if (wishlistIcon == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      ImageView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.sizeList;
      RecyclerView sizeList = ViewBindings.findChildViewById(rootView, id);
      if (sizeList == null) {
        break missingId;
      }

      id = R.id.shopAllBrandText;
      TextView shopAllBrandText = ViewBindings.findChildViewById(rootView, id);
      if (shopAllBrandText == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      LinearLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.actionView;
      View actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.messageText;
      View messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.wishlistHeart;
      ImageView wishlistHeart = ViewBindings.findChildViewById(rootView, id);
      if (wishlistHeart == null) {
        break missingId;
      }

      id = R.id.heartView;
      ImageView heartView = ViewBindings.findChildViewById(rootView, id);
      if (heartView == null) {
        break missingId;
      }

      id = R.id.fitModelSection;
      View fitModelSection = ViewBindings.findChildViewById(rootView, id);
      if (fitModelSection == null) {
        break missingId;
      }

      id = R.id.imagesList;
      RecyclerView imagesList = ViewBindings.findChildViewById(rootView, id);
      if (imagesList == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingLabel;
      TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The only return path. It runs after all sixteen lookups succeeded, in the same order as
      // the constructor's parameters.
      return new LayoutReviewSectionBinding(rootView, shopAllLink, wishlistButton, wishlistIcon, imageContainer, sizeList, shopAllBrandText, imagesLayout, actionView, messageText, wishlistHeart, heartView, fitModelSection, imagesList, ratingBar, ratingLabel, nameText);
    }
    // Resolves the stored ID to a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named. If both heartView and nameText are
    // absent, the message names heartView because it is checked earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
