/*
 * Abstract data-binding base for a tabbed layout. Subclasses pass the binding component, root and
 * local field count up to ViewDataBinding and hand over five views, which are kept in final
 * fields. The viewModel field is public and non-final and has no setter here, so any binding logic
 * that reads it lives in a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import checkout.StoreLocatorViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class BaseTabsBinding extends ViewDataBinding {
  public final Button actionButton;

  public final LinearLayout contentContainer;

  public final ViewPager viewPager;

  public final TabLayout tabLayout;

  public final View overlayView;

  public StoreLocatorViewModel viewModel;

  public BaseTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, LinearLayout contentContainer, ViewPager viewPager, TabLayout tabLayout,
      View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentContainer = contentContainer;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.overlayView = overlayView;
  }
}
