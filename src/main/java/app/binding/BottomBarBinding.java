/*
 * Abstract data-binding base for a bottom navigation bar. It holds the custom bar, its indicator,
 * three tab containers and a bindable BottomBarViewModel. setViewModel is left to a subclass,
 * while getViewModel returns whatever mViewModel currently holds, which is null until something
 * assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import checkout.BottomBarViewModel;

import com.elvatix.torrid.custom.BottomNavigationViewIndicator;
import com.elvatix.torrid.custom.CustomBottomBar;

public abstract class BottomBarBinding extends ViewDataBinding {

  @NonNull
  public final CustomBottomBar bottomBar;

  @NonNull
  public final BottomNavigationViewIndicator bottomIndicator;

  @NonNull
  public final RelativeLayout tabOne;

  @NonNull
  public final RelativeLayout tabThree;

  @NonNull
  public final RelativeLayout tabTwo;

  @Bindable
  public BottomBarViewModel mViewModel;

  public BottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomBottomBar bottomBar, BottomNavigationViewIndicator bottomIndicator,
      RelativeLayout tabOne, RelativeLayout tabTwo, RelativeLayout tabThree) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.bottomIndicator = bottomIndicator;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.tabThree = tabThree;
  }

  public abstract void setViewModel(@Nullable BottomBarViewModel viewModel);

  public BottomBarViewModel getViewModel() {
    return mViewModel;
  }
}
