/*
 * Holds the map view found in the fragment_store_details layout and a CrossClickScreen view-model
 * slot that the subclass sets; unlike the sign-up binding it declares no static inflate or bind
 * factory.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import checkout.CrossClickScreen;
import com.google.android.gms.maps.MapView;

/**
 * Base holder for the views of the fragment_store_details layout that StoresLocationFragment reads.
 */
public abstract class FragmentStoreDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;

  @Nullable
  protected CrossClickScreen mViewModel;

  protected FragmentStoreDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , MapView mapView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
  }

  public abstract void setViewModel(@Nullable CrossClickScreen viewModel);

  @Nullable
  public CrossClickScreen getViewModel() {
    return mViewModel;
  }
}
