/*
 * Holds the views of a collapsing-toolbar product screen: an app bar, a collapsing toolbar layout
 * with its toolbar, and an expanded image. The content area is held as a nested TabBindingBase
 * binding rather than a raw view. The constructor stores each argument in a final field, and this
 * base declares no variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Base holder for the views of the layout that ProductDetailBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class ProductDataBindingBase extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView expandedImage;

  @NonNull
  public final TabBindingBase contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * contentLayout arrives already bound, so its own views are reached through that binding, and
   * its root through contentLayout.getRoot().
   */
  protected ProductDataBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , AppBarLayout appBar
      , ImageView expandedImage
      , TabBindingBase contentLayout
      , Toolbar toolbar
      , CollapsingToolbarLayout toolbarLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.expandedImage = expandedImage;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }
}
