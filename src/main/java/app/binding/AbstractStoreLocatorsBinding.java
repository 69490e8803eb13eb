/*
 * Holds the views of the store locator screen as public final fields, plus a nullable view model,
 * on top of ViewDataBinding. The constructor hands the binding component, root view and local
 * field count to ViewDataBinding, then stores each view in the field of the same name. Every view
 * field is therefore set exactly once and never changes. includedLayout and layoutHeader are
 * bindings of their own rather than plain views. The view model lives in a protected field:
 * getViewModel reads it, and setViewModel is left to the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.StoreLocatorViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base holder for the views of the layout that StoreLocatorsBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class AbstractStoreLocatorsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CheckBox checkBoxInStock;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ImageButton backLabel;

  @NonNull
  public final ImageButton crossLabel;

  @NonNull
  public final TextInputLayout inputSearch;

  @NonNull
  public final BaseTabsBinding includedLayout;

  @NonNull
  public final HeaderBinding layoutHeader;

  @NonNull
  public final TextView lblSearchError;

  @NonNull
  public final RelativeLayout rlHomeFromStore;

  @NonNull
  public final RelativeLayout rlHomeWithNavBar;

  @NonNull
  public final RecyclerView rvMiles;

  @NonNull
  public final AppCompatTextView tVTitle;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvInStockStores;

  @NonNull
  public final TextView useLocationButton;

  @NonNull
  public final TextView tvMaxStores;

  @NonNull
  public final TextView viewMilesButton;

  @NonNull
  public final TextView txtInfo;

  /**
   * Null until a subclass assigns it, so code that calls getViewModel must handle null, as the
   * Nullable mark says.
   */
  @Nullable
  protected StoreLocatorViewModel viewModel;

  /**
   * The constructor stores its arguments without checks, so callers must pass a non-null view for
   * each NonNull field; a null would only surface when that field is used.
   */
  protected AbstractStoreLocatorsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppBarLayout appBar
      , CheckBox checkBoxInStock
      , TextInputEditText etSearch
      , ImageButton backLabel
      , ImageButton crossLabel
      , TextInputLayout inputSearch
      , BaseTabsBinding includedLayout
      , HeaderBinding layoutHeader
      , TextView lblSearchError
      , RelativeLayout rlHomeFromStore
      , RelativeLayout rlHomeWithNavBar
      , RecyclerView rvMiles
      , AppCompatTextView tVTitle
      , Toolbar toolBar
      , CollapsingToolbarLayout toolbarLayout
      , TextView tvInStockStores
      , TextView useLocationButton
      , TextView tvMaxStores
      , TextView viewMilesButton
      , TextView txtInfo
      ) {
    // Java requires the super call to come first in a constructor, so the views are assigned only
    // after ViewDataBinding's constructor has run.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.checkBoxInStock = checkBoxInStock;
    this.etSearch = etSearch;
    this.backLabel = backLabel;
    this.crossLabel = crossLabel;
    this.inputSearch = inputSearch;
    this.includedLayout = includedLayout;
    this.layoutHeader = layoutHeader;
    this.lblSearchError = lblSearchError;
    this.rlHomeFromStore = rlHomeFromStore;
    this.rlHomeWithNavBar = rlHomeWithNavBar;
    this.rvMiles = rvMiles;
    this.tVTitle = tVTitle;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
    this.tvInStockStores = tvInStockStores;
    this.useLocationButton = useLocationButton;
    this.tvMaxStores = tvMaxStores;
    this.viewMilesButton = viewMilesButton;
    this.txtInfo = txtInfo;
  }

  /**
   * Abstract here, and this class never writes viewModel itself, so getViewModel returns whatever
   * a subclass has stored.
   */
  public abstract void setViewModel(@Nullable StoreLocatorViewModel viewModel);

  @Nullable
  public StoreLocatorViewModel getViewModel() {
    return viewModel;
  }
}
