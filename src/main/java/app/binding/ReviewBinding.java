/*
 * Wraps one inflated review-row layout and exposes its root and eighteen child views as final
 * fields. inflate creates the row from its layout resource and hands the root to bind. bind looks
 * up every child by id and builds the object only when all are found; otherwise it throws, naming
 * the first missing id's resource. The private constructor only stores what bind found, and only
 * bind calls it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

/**
 * View binding for one review row: rating, title, reviewer, texts, the helpful like/dislike
 * counters, the report link and the review photos.
 */
public final class ReviewBinding {
  /**
   * This is the layout's own root, not a child; bind casts it to ConstraintLayout, so binding a
   * root of any other type throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgViewStar;

  @NonNull
  public final RatingBar avgRating;

  @NonNull
  public final TextView tVTitle;

  @NonNull
  public final TextView tVReviewer;

  @NonNull
  public final TextView tVDaysAgo;

  @NonNull
  public final TextView tVRecipient;

  @NonNull
  public final TextView tVRating;

  @NonNull
  public final TextView tVRecommend;

  @NonNull
  public final TextView tVDescription;

  @NonNull
  public final TextView tVHelpful;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final ImageView imgViewLike;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final RelativeLayout rlDislike;

  @NonNull
  public final ImageView imgViewDislike;

  @NonNull
  public final TextView tvDisLikes;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final RecyclerView recyclerViewImages;

  /**
   * Being private, it can only be reached through bind; each argument is stored as given in the
   * field of the same name.
   */
  private ReviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgViewStar, @NonNull RatingBar avgRating, @NonNull TextView tVTitle, @NonNull TextView tVReviewer, @NonNull TextView tVDaysAgo, @NonNull TextView tVRecipient, @NonNull TextView tVRating, @NonNull TextView tVRecommend, @NonNull TextView tVDescription, @NonNull TextView tVHelpful, @NonNull RelativeLayout rlLike, @NonNull ImageView imgViewLike, @NonNull TextView tvLikes, @NonNull RelativeLayout rlDislike, @NonNull ImageView imgViewDislike, @NonNull TextView tvDisLikes, @NonNull TextView tvReport, @NonNull RecyclerView recyclerViewImages) {
    this.rootView = rootView;
    this.imgViewStar = imgViewStar;
    this.avgRating = avgRating;
    this.tVTitle = tVTitle;
    this.tVReviewer = tVReviewer;
    this.tVDaysAgo = tVDaysAgo;
    this.tVRecipient = tVRecipient;
    this.tVRating = tVRating;
    this.tVRecommend = tVRecommend;
    this.tVDescription = tVDescription;
    this.tVHelpful = tVHelpful;
    this.rlLike = rlLike;
    this.imgViewLike = imgViewLike;
    this.tvLikes = tvLikes;
    this.rlDislike = rlDislike;
    this.imgViewDislike = imgViewDislike;
    this.tvDisLikes = tvDisLikes;
    this.tvReport = tvReport;
    this.recyclerViewImages = recyclerViewImages;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, typed as a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout's own root; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_review_item, parent, false);
    // With attachToParent false, parent still supplies layout params during inflation, but the row
    // is left unattached for the caller to add.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a missing child still throws even though the row
    // was already added to parent.
    return bind(root);
  }

  /**
   * Looks up each child in field order and throws NullPointerException naming the first missing
   * id.
   */
  @NonNull
  public static ReviewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so when a lookup fails and the block is left, id still names
    // that view for the error message.
    int id;
    // This labeled block lets each failed lookup jump straight to the error with break, while a
    // complete set of views returns from inside it.
    missingId: {
      // findChildViewById searches the views below rootView, not rootView itself. Lookups go in
      // field order, so only the first missing id is reported even if several are absent.
      id = R.id.imgViewStar;
      ImageView imgViewStar = ViewBindings.findChildViewById(rootView, id);
      if (imgViewStar == null) {
        break missingId;
      }
      id = R.id.avgRating;
      RatingBar avgRating = ViewBindings.findChildViewById(rootView, id);
      if (avgRating == null) {
        break missingId;
      }
      id = R.id.tVTitle;
      TextView tVTitle = ViewBindings.findChildViewById(rootView, id);
      if (tVTitle == null) {
        break missingId;
      }
      id = R.id.tVReviewer;
      TextView tVReviewer = ViewBindings.findChildViewById(rootView, id);
      if (tVReviewer == null) {
        break missingId;
      }
      id = R.id.tVDaysAgo;
      TextView tVDaysAgo = ViewBindings.findChildViewById(rootView, id);
      if (tVDaysAgo == null) {
        break missingId;
      }
      id = R.id.tVRecipient;
      TextView tVRecipient = ViewBindings.findChildViewById(rootView, id);
      if (tVRecipient == null) {
        break missingId;
      }
      id = R.id.tVRating;
      TextView tVRating = ViewBindings.findChildViewById(rootView, id);
      if (tVRating == null) {
        break missingId;
      }
      id = R.id.tVRecommend;
      TextView tVRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tVRecommend == null) {
        break missingId;
      }
      id = R.id.tVDescription;
      TextView tVDescription = ViewBindings.findChildViewById(rootView, id);
      if (tVDescription == null) {
        break missingId;
      }
      id = R.id.tVHelpful;
      TextView tVHelpful = ViewBindings.findChildViewById(rootView, id);
      if (tVHelpful == null) {
        break missingId;
      }
      id = R.id.rlLike;
      RelativeLayout rlLike = ViewBindings.findChildViewById(rootView, id);
      if (rlLike == null) {
        break missingId;
      }
      id = R.id.imgViewLike;
      ImageView imgViewLike = ViewBindings.findChildViewById(rootView, id);
      if (imgViewLike == null) {
        break missingId;
      }
      id = R.id.tvLikes;
      TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }
      id = R.id.rlDislike;
      RelativeLayout rlDislike = ViewBindings.findChildViewById(rootView, id);
      if (rlDislike == null) {
        break missingId;
      }
      id = R.id.imgViewDislike;
      ImageView imgViewDislike = ViewBindings.findChildViewById(rootView, id);
      if (imgViewDislike == null) {
        break missingId;
      }
      id = R.id.tvDisLikes;
      TextView tvDisLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvDisLikes == null) {
        break missingId;
      }
      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }
      id = R.id.recyclerViewImages;
      RecyclerView recyclerViewImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImages == null) {
        break missingId;
      }
      // This line is reached only when all eighteen lookups succeeded, so every argument is
      // non-null.
      return new ReviewBinding((ConstraintLayout) rootView, imgViewStar, avgRating, tVTitle, tVReviewer, tVDaysAgo, tVRecipient, tVRating, tVRecommend, tVDescription, tVHelpful, rlLike, imgViewLike, tvLikes, rlDislike, imgViewDislike, tvDisLikes, tvReport, recyclerViewImages);
    }
    // For example, if imgViewStar and avgRating are found but tVTitle is not, id is R.id.tVTitle
    // here and the message ends in a name of the form package:id/tVTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
