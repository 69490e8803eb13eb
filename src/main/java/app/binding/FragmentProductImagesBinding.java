/*
 * Gives typed access to the two RecyclerViews of fragment_product_images and to one nullable
 * CrossClickViewModel2 variable, which a subclass stores through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.CrossClickViewModel2;

/**
 * Base holder for the views of the fragment_product_images layout that ProductImagesFragment reads.
 */
public abstract class FragmentProductImagesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerImages;

  @NonNull
  public final RecyclerView recyclerSizes;

  /**
   * Written by the subclass's setViewModel. getViewModel returns it unchanged, and it is null
   * until then.
   */
  @Nullable
  protected CrossClickViewModel2 mViewModel;

  /**
   * Views arrive already found, and nothing here checks them for null.
   */
  protected FragmentProductImagesBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView recyclerImages
      , RecyclerView recyclerSizes
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerImages = recyclerImages;
    this.recyclerSizes = recyclerSizes;
  }

  public abstract void setViewModel(@Nullable CrossClickViewModel2 viewModel);

  @Nullable
  public CrossClickViewModel2 getViewModel() {
    return mViewModel;
  }
}
