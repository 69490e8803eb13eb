/*
 * Keeps final references to sixteen views and three nested bindings of one layout. It also offers
 * a static inflate that returns the binding registered for that layout, cast to this type. The
 * constructor only forwards the component, root and field count to ViewDataBinding and stores each
 * argument; there are no variables and no binding steps.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base holder for the views of the layout that RewardsBinding4 binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class BaseRewardsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStartShoppingInTC;

  @NonNull
  public final View dividerLearnMoreAndButton;

  @NonNull
  public final View dividerTopPortion;

  @NonNull
  public final LinearLayout earnRedeemLayout;

  @NonNull
  public final TextView learnMoreTc;

  /**
   * A LottieAnimationView from the Lottie library; code using this field starts and stops
   * playback, as nothing here drives it.
   */
  @NonNull
  public final LottieAnimationView loader;

  /**
   * A nested binding, not a view: its views are reached through its own fields, and its root
   * through getRoot().
   */
  @NonNull
  public final app.binding.AccountRewardsBinding2 rewardsSection;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final LinearLayout tCashPointsLayout;

  /**
   * toolBar and toolbarTitle are two separate nested bindings of different classes, each holding
   * its own views.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  @NonNull
  public final TextView tvTcActivePeriod;

  @NonNull
  public final TextView tvTcPeriodTitle;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView tvAvailableCash;
  @NonNull
  public final app.binding.ToolbarTitleBinding toolbarTitle;

  /**
   * infoIcon and homeButton are typed only as View, so click listeners and visibility work on them
   * but widget-specific calls need a cast.
   */
  @NonNull
  public final android.view.View infoIcon;

  @NonNull
  public final android.view.View homeButton;

  @NonNull
  public final android.widget.TextView tvDescription;

  @NonNull
  public final android.widget.TextView tvTitle;


  /**
   * Parameters arrive by position in this order, which differs from the field order above; the
   * subclass must pass views in this parameter order.
   */
  protected BaseRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btnStartShoppingInTC
      , View dividerLearnMoreAndButton
      , View dividerTopPortion
      , LinearLayout earnRedeemLayout
      , TextView learnMoreTc
      , LottieAnimationView loader
      , app.binding.AccountRewardsBinding2 rewardsSection
      , NestedScrollView contentScroll
      , LinearLayout tCashPointsLayout
      , ToolbarBinding toolBar
      , TextView tvTcActivePeriod
      , TextView tvTcPeriodTitle
      , TextView errorText
      , TextView tvAvailableCash
      , app.binding.ToolbarTitleBinding toolbarTitle
      , android.view.View infoIcon
      , android.view.View homeButton
      , android.widget.TextView tvDescription
      , android.widget.TextView tvTitle
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment order has no effect, since each final field is set exactly once.
    this.toolbarTitle = toolbarTitle;
    this.infoIcon = infoIcon;
    this.homeButton = homeButton;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.btnStartShoppingInTC = btnStartShoppingInTC;
    this.dividerLearnMoreAndButton = dividerLearnMoreAndButton;
    this.dividerTopPortion = dividerTopPortion;
    this.earnRedeemLayout = earnRedeemLayout;
    this.learnMoreTc = learnMoreTc;
    this.loader = loader;
    this.rewardsSection = rewardsSection;
    this.contentScroll = contentScroll;
    this.tCashPointsLayout = tCashPointsLayout;
    this.toolBar = toolBar;
    this.tvTcActivePeriod = tvTcActivePeriod;
    this.tvTcPeriodTitle = tvTcPeriodTitle;
    this.errorText = errorText;
    this.tvAvailableCash = tvAvailableCash;
  }

  @NonNull
  public static BaseRewardsBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // The cast is checked at run time; if the binding registered for this layout is not a
    // BaseRewardsBinding, it throws ClassCastException.
    return (BaseRewardsBinding) ViewDataBinding.inflateInternal(inflater, com.torrid.android.R.layout.layout_torrid_cash, root,
        attachToRoot, null);
  }
}
