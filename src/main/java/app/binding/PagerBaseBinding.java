/*
 * Gives a subclass fixed references to the views of a paged layout: a navigation bar with home and
 * account controls, step text, next and skip buttons, a tab strip and a view pager. The
 * constructor receives each view already found under _root and stores it in a final field, so the
 * references never change after construction. Two nullable objects travel with the binding: the
 * view model, which reaches the views only through the subclass's setViewModel, and the event
 * tracker, which is only stored and returned here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import checkout.EventsFragment;
import com.elvatix.torrid.custom.NonSwipeableViewPager;

/**
 * Base holder for the views of the layout that PagerNavBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class PagerBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton homeButton;

  @NonNull
  public final AppCompatTextView lblAccount;

  @NonNull
  public final RelativeLayout rlNavBar;

  @NonNull
  public final ConstraintLayout signUpParent;

  @NonNull
  public final AppCompatTextView stepText;

  @NonNull
  public final AppCompatTextView nextButton;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * Null until something assigns it; getViewModel returns the field as it stands.
   */
  @Nullable
  protected EventsFragment viewModel;
  @NonNull
  public final android.widget.TextView skipButton;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;


  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it as the number of observable
   * fields it tracks; each view argument must be the matching child of _root.
   */
  protected PagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageButton homeButton
      , AppCompatTextView lblAccount
      , RelativeLayout rlNavBar
      , ConstraintLayout signUpParent
      , AppCompatTextView stepText
      , AppCompatTextView nextButton
      , NonSwipeableViewPager viewPager
      , android.widget.TextView skipButton
      , com.google.android.material.tabs.TabLayout tabLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skipButton = skipButton;
    this.tabLayout = tabLayout;
    this.homeButton = homeButton;
    this.lblAccount = lblAccount;
    this.rlNavBar = rlNavBar;
    this.signUpParent = signUpParent;
    this.stepText = stepText;
    this.nextButton = nextButton;
    this.viewPager = viewPager;
  }

  /**
   * Abstract: storing the value and applying it to the views is left to the subclass.
   */
  public abstract void setViewModel(@Nullable EventsFragment viewModel);

  @Nullable
  public EventsFragment getViewModel() {
    return viewModel;
  }

  /**
   * The onboarding screen hands its event tracker to the layout; nothing in the layout binds it.
   */
  @Nullable
  protected checkout.WelcomeFragment eventTracker;

  /**
   * Plain setter with no rebind or view update, so a new tracker matters only where callers read
   * it back through getEventTracker.
   */
  public void setEventTracker(@Nullable checkout.WelcomeFragment eventTracker) {
    this.eventTracker = eventTracker;
  }

  @Nullable
  public checkout.WelcomeFragment getEventTracker() {
    return eventTracker;
  }
}
