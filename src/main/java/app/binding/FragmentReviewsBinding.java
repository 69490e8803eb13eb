/*
 * Holds the eleven views of the reviews screen and a slot for its view model. The views include a
 * rating bar, a scroll view, a review list from the reviews SDK, a filter list, and the sort and
 * search controls. The subclass passes each found view to the protected constructor, which stores
 * it in a public final field that the screen reads directly. The view model is set through the
 * abstract setViewModel and read back with getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.ReviewsViewModel;

/**
 * Base holder for the views of the fragment_reviews layout that ReviewsFragment reads.
 */
public abstract class FragmentReviewsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView filterRecycler;

  @NonNull
  public final View loader;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView reviewCountText;

  /**
   * This field is typed as the SDK's review list view. If the layout puts a different view under
   * this id, the subclass's cast fails with ClassCastException when the binding is built.
   */
  @NonNull
  public final com.bazaarvoice.bvandroidsdk.BVUiReviewsRecyclerView reviewsDisplay;

  @NonNull
  public final TextView reviewsTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView searchInput;

  @NonNull
  public final View sortButton;

  @NonNull
  public final TextView sortLabel;

  /**
   * Null until setViewModel stores one.
   */
  @Nullable
  protected ReviewsViewModel mViewModel;

  protected FragmentReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView filterRecycler
      , View loader
      , RatingBar ratingBar
      , TextView ratingText
      , TextView reviewCountText
      , com.bazaarvoice.bvandroidsdk.BVUiReviewsRecyclerView reviewsDisplay
      , TextView reviewsTitle
      , NestedScrollView scrollView
      , TextView searchInput
      , View sortButton
      , TextView sortLabel
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterRecycler = filterRecycler;
    this.loader = loader;
    this.ratingBar = ratingBar;
    this.ratingText = ratingText;
    this.reviewCountText = reviewCountText;
    this.reviewsDisplay = reviewsDisplay;
    this.reviewsTitle = reviewsTitle;
    this.scrollView = scrollView;
    this.searchInput = searchInput;
    this.sortButton = sortButton;
    this.sortLabel = sortLabel;
  }

  public abstract void setViewModel(@Nullable ReviewsViewModel viewModel);

  @Nullable
  public ReviewsViewModel getViewModel() {
    return mViewModel;
  }
}
