/*
 * Abstract data-binding base for a toolbar screen with back and done buttons, a title, an item
 * RecyclerView and an empty-state animation inside an AppBarLayout. It stores each view into a
 * final field and leaves applying the view model to subclasses through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.MenuViewModel2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

abstract public class ListScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonDone;

  @NonNull
  public final LottieAnimationView emptyStateLottie;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This class offers no getter, so callers read the public field directly; nothing here assigns
   * it.
   */
  public MenuViewModel2 mViewModel;

  public ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageButton buttonBack, ImageButton buttonDone,
      LottieAnimationView emptyStateLottie, RecyclerView itemList, TextView listTitle,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.buttonBack = buttonBack;
    this.buttonDone = buttonDone;
    this.emptyStateLottie = emptyStateLottie;
    this.itemList = itemList;
    this.listTitle = listTitle;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable MenuViewModel2 viewModel);
}
