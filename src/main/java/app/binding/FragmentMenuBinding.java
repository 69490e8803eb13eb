/*
 * Gives typed access to the nine views of fragment_menu and to one nullable MenuViewModel
 * variable. The static inflate and bind methods go through the androidx data binding library with
 * its default component. Because this class is abstract, the object they return is always a
 * subclass, and that subclass passes the views to the constructor here. Callers read the public
 * final fields and hand the model over through setViewModel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import binding.LayoutStoreBannerBinding;
import checkout.MenuViewModel;
import com.torrid.android.R;

/**
 * Base holder for the views of the fragment_menu layout that MenuFragment reads.
 */
public abstract class FragmentMenuBinding extends ViewDataBinding {
  @NonNull
  public final LayoutStoreBannerBinding storeBanner;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final View loadingView;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView changeStoreButton;

  @NonNull
  public final TextView tvMiles;

  /**
   * Holds the last value passed to the subclass's setViewModel, and is null until then.
   * getViewModel returns it as it is.
   */
  @Nullable
  protected MenuViewModel mViewModel;

  /**
   * Each view arrives already found, and nothing here checks it for null. _localFieldCount tells
   * the ViewDataBinding base how many observable slots the subclass may register.
   */
  protected FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LayoutStoreBannerBinding storeBanner
      , TextView footerView
      , View dividerView
      , RecyclerView rvMenu
      , View loadingView
      , TextView tvStoreAddress
      , TextView tvStoreName
      , TextView changeStoreButton
      , TextView tvMiles
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.storeBanner = storeBanner;
    this.footerView = footerView;
    this.dividerView = dividerView;
    this.rvMenu = rvMenu;
    this.loadingView = loadingView;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreName = tvStoreName;
    this.changeStoreButton = changeStoreButton;
    this.tvMiles = tvMiles;
  }

  public abstract void setViewModel(@Nullable MenuViewModel viewModel);

  @Nullable
  public MenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root. With false, a non-null root still
    // supplies layout params while the caller adds the view itself.
    return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a container, and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMenuBinding bind(@NonNull View view) {
    // view must be the root of an already inflated fragment_menu layout; the library's result is
    // cast to this type.
    return (FragmentMenuBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_menu);
  }
}
