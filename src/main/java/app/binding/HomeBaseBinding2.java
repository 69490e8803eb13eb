/*
 * Abstract data binding base for the home screen layout. It keeps final references to the screen's
 * cards, fragment containers, scroll view, two lists, loader, badges and two child bindings, plus
 * a nullable HomeViewModel. A concrete subclass supplies every view through the constructor and
 * must implement setViewModel. getViewModel only returns what is in the protected viewModel field,
 * so it stays null until something writes that field.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import checkout.HomeViewModel;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Base holder for the views of the layout that HomeBinding2 binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class HomeBaseBinding2 extends ViewDataBinding {
  @NonNull
  public final CardView cViewDeal;

  @NonNull
  public final CardView cardViewMessage;

  @NonNull
  public final CardView cViewUnreadDeal;

  @NonNull
  public final CardView inboxBadge;

  @NonNull
  public final FragmentContainerView fragmentHomeRecommendations;

  @NonNull
  public final FragmentContainerView fragmentMonetateRecommendations;

  /**
   * A child binding object rather than a single view; its own views are reached through it, not as
   * fields of this class.
   */
  @NonNull
  public final HeaderBinding headerBinding;

  /**
   * Refers to LayoutStoreBannerBinding from the separate binding package, hence the fully
   * qualified type.
   */
  @NonNull
  public final binding.LayoutStoreBannerBinding storeBannerBinding;

  @NonNull
  public final LottieAnimationView loaderView;

  @NonNull
  public final NestedScrollView nestedScrollViewHome;

  @NonNull
  public final RecyclerView amplienceRecyclerView;

  @NonNull
  public final RecyclerView sfccRecyclerView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvUnreadDealCount;

  @NonNull
  public final AppCompatTextView inboxCountText;

  /**
   * Protected and mutable, unlike the view fields: it is the only state of this class that can
   * change after construction, and it may be null.
   */
  @Nullable
  protected HomeViewModel viewModel;
  @NonNull
  public final android.view.View notificationIcon;

  @NonNull
  public final android.view.View notificationBadge;


  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding. The views arrive in a fixed
   * positional order that must match this parameter list; many share a type, so a swap would still
   * compile.
   */
  protected HomeBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , CardView cViewDeal
      , CardView cardViewMessage
      , CardView cViewUnreadDeal
      , CardView inboxBadge
      , FragmentContainerView fragmentHomeRecommendations
      , FragmentContainerView fragmentMonetateRecommendations
      , HeaderBinding headerBinding
      , binding.LayoutStoreBannerBinding storeBannerBinding
      , LottieAnimationView loaderView
      , NestedScrollView nestedScrollViewHome
      , RecyclerView amplienceRecyclerView
      , RecyclerView sfccRecyclerView
      , RelativeLayout rootLayout
      , AppCompatTextView tvUnreadDealCount
      , AppCompatTextView inboxCountText
      , android.view.View notificationIcon
      , android.view.View notificationBadge
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationIcon = notificationIcon;
    this.notificationBadge = notificationBadge;
    this.cViewDeal = cViewDeal;
    this.cardViewMessage = cardViewMessage;
    this.cViewUnreadDeal = cViewUnreadDeal;
    this.inboxBadge = inboxBadge;
    this.fragmentHomeRecommendations = fragmentHomeRecommendations;
    this.fragmentMonetateRecommendations = fragmentMonetateRecommendations;
    this.headerBinding = headerBinding;
    this.storeBannerBinding = storeBannerBinding;
    this.loaderView = loaderView;
    this.nestedScrollViewHome = nestedScrollViewHome;
    this.amplienceRecyclerView = amplienceRecyclerView;
    this.sfccRecyclerView = sfccRecyclerView;
    this.rootLayout = rootLayout;
    this.tvUnreadDealCount = tvUnreadDealCount;
    this.inboxCountText = inboxCountText;
  }

  /**
   * Left to the subclass, which decides how a new model reaches the views.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return viewModel;
  }
}
