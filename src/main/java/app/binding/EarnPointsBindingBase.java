/*
 * Holds the views of the earn-points layout for a data-binding subclass, which looks them up and
 * passes them to the protected constructor. Besides a toolbar with a title, left and right
 * buttons, a RecyclerView and a Lottie loader, the fields form four groups named for email,
 * product reviews, purchase and social challenges. Each group is a RelativeLayout, a LinearLayout
 * and a TextView. The PointsScreen view model is held in a protected field that the subclass's
 * setViewModel writes and getViewModel reads.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.PointsScreen;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Base holder for the views of the layout that EarnPointsBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class EarnPointsBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final ImageButton rightButton;

  /**
   * The LinearLayouts, RelativeLayouts and points TextViews each come in fours, so arguments of
   * one type can be swapped without a compile error; the constructor's order is the only guard.
   */
  @NonNull
  public final LinearLayout llEmailPoints;

  @NonNull
  public final LinearLayout llProductReviewsPoints;

  @NonNull
  public final LinearLayout llPurchasePoints;

  @NonNull
  public final LinearLayout llSocialChallengesPoints;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final RelativeLayout rLPurchase;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlEmailClicks;

  @NonNull
  public final RelativeLayout rlProductReviews;

  @NonNull
  public final RelativeLayout rlSocialChallenge;

  @NonNull
  public final TextView emailPointsText;

  @NonNull
  public final TextView reviewPointsText;

  @NonNull
  public final TextView purchasePointsText;

  @NonNull
  public final TextView socialPointsText;

  @NonNull
  public final AppCompatTextView tVTitle;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Null until the subclass's setViewModel stores a value here; unlike the view fields it is not
   * final.
   */
  @Nullable
  protected PointsScreen mViewModel;

  /**
   * Parameters follow the field declaration order, and super must run before the fields are set.
   */
  protected EarnPointsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , ImageButton leftButton
      , ImageButton rightButton
      , LinearLayout llEmailPoints
      , LinearLayout llProductReviewsPoints
      , LinearLayout llPurchasePoints
      , LinearLayout llSocialChallengesPoints
      , LottieAnimationView loader
      , RelativeLayout rLPurchase
      , RecyclerView recyclerView
      , RelativeLayout rlEmailClicks
      , RelativeLayout rlProductReviews
      , RelativeLayout rlSocialChallenge
      , TextView emailPointsText
      , TextView reviewPointsText
      , TextView purchasePointsText
      , TextView socialPointsText
      , AppCompatTextView tVTitle
      , Toolbar toolBar
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.llEmailPoints = llEmailPoints;
    this.llProductReviewsPoints = llProductReviewsPoints;
    this.llPurchasePoints = llPurchasePoints;
    this.llSocialChallengesPoints = llSocialChallengesPoints;
    this.loader = loader;
    this.rLPurchase = rLPurchase;
    this.recyclerView = recyclerView;
    this.rlEmailClicks = rlEmailClicks;
    this.rlProductReviews = rlProductReviews;
    this.rlSocialChallenge = rlSocialChallenge;
    this.emailPointsText = emailPointsText;
    this.reviewPointsText = reviewPointsText;
    this.purchasePointsText = purchasePointsText;
    this.socialPointsText = socialPointsText;
    this.tVTitle = tVTitle;
    this.toolBar = toolBar;
  }

  /**
   * The parameter is spelled ViewModel. Implementations must store it in mViewModel for
   * getViewModel to return it.
   */
  public abstract void setViewModel(@Nullable PointsScreen ViewModel);

  @Nullable
  public PointsScreen getViewModel() {
    // Null before the first setViewModel call.
    return mViewModel;
  }
}
