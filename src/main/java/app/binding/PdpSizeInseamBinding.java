/*
 * Holds typed references to a product-detail size section. The section has a card, size and inseam
 * groups with their titles and content texts, an expand arrow, and five RecyclerViews for sizes,
 * inseam or calf options, styles, gifts and donations. The constructor stores each view it
 * receives in a final field. The product detail view model sits in the nullable mViewModel field;
 * the subclass fills it through the abstract setViewModel, and getViewModel returns it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.ProductDetailViewModel;

/**
 * Base holder for the views of the layout that SizeGuideBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class PdpSizeInseamBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardPdpSize;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imgPdpSizeExpandArrow;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so hiding this
   * group hides all the inseam views at once; sizeGroup works the same way for the size views.
   */
  @NonNull
  public final Group inseamGroup;

  @NonNull
  public final RecyclerView recyclerPdpDonations;

  @NonNull
  public final RecyclerView recyclerPdpGift;

  @NonNull
  public final RecyclerView recyclerPdpInseamCalf;

  @NonNull
  public final RecyclerView recyclerPdpSize;

  @NonNull
  public final RecyclerView recyclerPdpStyles;

  @NonNull
  public final Group sizeGroup;

  @NonNull
  public final ConstraintLayout sizeParent;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView sizeContent;

  @NonNull
  public final TextView tvPdpInseamCalfTitle;

  @NonNull
  public final TextView inseamContent;

  @NonNull
  public final TextView tvPdpSizeTitle;

  @NonNull
  public final TextView tvPdpStyleTitle;

  /**
   * Null until assigned; unlike the other bindings here it carries an m prefix, and getViewModel
   * returns it as is.
   */
  @Nullable
  protected ProductDetailViewModel mViewModel;

  /**
   * Argument order must match the subclass call exactly. There are five RecyclerView, five
   * TextView, two ConstraintLayout and two Group parameters, so a swap compiles and stores the
   * wrong list or text.
   */
  protected PdpSizeInseamBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CardView cardPdpSize
      , ConstraintLayout rootLayout
      , ImageView imgPdpSizeExpandArrow
      , Group inseamGroup
      , RecyclerView recyclerPdpDonations
      , RecyclerView recyclerPdpGift
      , RecyclerView recyclerPdpInseamCalf
      , RecyclerView recyclerPdpSize
      , RecyclerView recyclerPdpStyles
      , Group sizeGroup
      , ConstraintLayout sizeParent
      , View space
      , TextView sizeContent
      , TextView tvPdpInseamCalfTitle
      , TextView inseamContent
      , TextView tvPdpSizeTitle
      , TextView tvPdpStyleTitle
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPdpSize = cardPdpSize;
    this.rootLayout = rootLayout;
    this.imgPdpSizeExpandArrow = imgPdpSizeExpandArrow;
    this.inseamGroup = inseamGroup;
    this.recyclerPdpDonations = recyclerPdpDonations;
    this.recyclerPdpGift = recyclerPdpGift;
    this.recyclerPdpInseamCalf = recyclerPdpInseamCalf;
    this.recyclerPdpSize = recyclerPdpSize;
    this.recyclerPdpStyles = recyclerPdpStyles;
    this.sizeGroup = sizeGroup;
    this.sizeParent = sizeParent;
    this.space = space;
    this.sizeContent = sizeContent;
    this.tvPdpInseamCalfTitle = tvPdpInseamCalfTitle;
    this.inseamContent = inseamContent;
    this.tvPdpSizeTitle = tvPdpSizeTitle;
    this.tvPdpStyleTitle = tvPdpStyleTitle;
  }

  /**
   * Abstract: storing the value and applying it to the views is left to the subclass.
   */
  public abstract void setViewModel(@Nullable ProductDetailViewModel ViewModel);

  @Nullable
  public ProductDetailViewModel getViewModel() {
    return mViewModel;
  }
}
