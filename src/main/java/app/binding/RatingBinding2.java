/*
 * Abstract holder for a rating screen. It keeps a motion layout, a scroll view, a rating bar,
 * three texts, a close button, a barrier and two nested bindings for an included header and
 * footer, plus a ProductDetailViewModel2. Subclasses must implement setViewModel, and getViewModel
 * just returns the stored field.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import checkout.ProductDetailViewModel2;

public abstract class RatingBinding2 extends ViewDataBinding {
  public final Barrier barrier;

  public final AppCompatImageButton btnClose;

  public final AppCompatImageView imgLogo;

  /**
   * These are nested bindings, so the header and footer views are reached through the fields of
   * these objects.
   */
  public final binding.LayoutIncludedHeaderBinding includedHeader;

  public final binding.LayoutIncludedFooterBinding includedFooter;

  public final MotionLayout motionLayout;

  public final NestedScrollView scrollView;

  public final AppCompatRatingBar ratingBar;

  public final AppCompatTextView txtRatingLabel;

  public final AppCompatTextView txtReviewCount;

  public final AppCompatTextView txtSubmit;

  /**
   * Public, so it can be written directly without going through setViewModel.
   */
  public ProductDetailViewModel2 mViewModel;

  public RatingBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatImageButton btnClose, AppCompatImageView imgLogo,
      binding.LayoutIncludedHeaderBinding includedHeader, binding.LayoutIncludedFooterBinding includedFooter,
      MotionLayout motionLayout, NestedScrollView scrollView, AppCompatRatingBar ratingBar,
      AppCompatTextView txtRatingLabel, AppCompatTextView txtReviewCount,
      AppCompatTextView txtSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnClose = btnClose;
    this.imgLogo = imgLogo;
    this.includedHeader = includedHeader;
    this.includedFooter = includedFooter;
    this.motionLayout = motionLayout;
    this.scrollView = scrollView;
    this.ratingBar = ratingBar;
    this.txtRatingLabel = txtRatingLabel;
    this.txtReviewCount = txtReviewCount;
    this.txtSubmit = txtSubmit;
  }

  /**
   * getViewModel returns whatever is in mViewModel, so it reflects this setter only if the
   * subclass stores the value into that field.
   */
  public abstract void setViewModel(ProductDetailViewModel2 viewModel);

  public ProductDetailViewModel2 getViewModel() {
    return mViewModel;
  }
}
