/*
 * Abstract holder for a collapsing app bar layout. It stores the app bar, header image, toolbar,
 * collapsing toolbar and a nested TabBindingBase for the included content, and leaves lookup and
 * binding to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingHeaderBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ImageView imgHeader;

  /**
   * This is a binding for an included layout, not a view, so the views inside it are reached
   * through its own fields.
   */
  public final TabBindingBase contentLayout;

  public final Toolbar toolbar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public CollapsingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView imgHeader, TabBindingBase contentLayout, Toolbar toolbar,
      CollapsingToolbarLayout collapsingToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.imgHeader = imgHeader;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
  }
}
