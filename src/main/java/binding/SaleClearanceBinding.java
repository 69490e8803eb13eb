/*
 * Declares the views of the sale and clearance layout as public final fields, plus a view model
 * slot that a subclass fills. A subclass hands each view, or the binding of each included layout,
 * to the constructor once. After that, getViewModel returns whatever setViewModel last stored.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HeaderBinding;
import app.binding.StoreBannerBinding;
import checkout.HomeViewModel3;

/**
 * Base holder for the views of the fragment_sale_clearnace layout that SaleClearanceFragment reads.
 */
public abstract class SaleClearanceBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  /**
   * The header and the store banner are bindings of included layouts rather than plain views, and
   * the subclass builds them over each include's root.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final View loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StoreBannerBinding storeBanner;

  /**
   * Only the subclass's setViewModel writes this field, so it stays null until a model is set.
   */
  @Nullable
  protected HomeViewModel3 mViewModel;

  protected SaleClearanceBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ComposeView composeView
      , HeaderBinding header
      , View loader
      , RecyclerView recyclerView
      , StoreBannerBinding storeBanner
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.header = header;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.storeBanner = storeBanner;
  }

  /**
   * An implementation is expected to store the model in mViewModel and mark the binding dirty.
   */
  public abstract void setViewModel(@Nullable HomeViewModel3 viewModel);

  @Nullable
  public HomeViewModel3 getViewModel() {
    return mViewModel;
  }
}
