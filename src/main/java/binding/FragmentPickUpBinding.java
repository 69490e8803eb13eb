package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.StoreLocatorViewModel;

/**
 * Base holder for the views of the fragment_pick_up layout that ChooseStoreFragment reads.
 */
public abstract class FragmentPickUpBinding extends ViewDataBinding {
  @NonNull
  public final View btnSettings;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final View llLocationSettings;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvMiles;

  @NonNull
  public final View textViewSearch;

  @NonNull
  public final TextView tvMiles;

  @NonNull
  public final TextView tvTitle;

  @Nullable
  protected StoreLocatorViewModel mViewModel;

  protected FragmentPickUpBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View btnSettings
      , EditText edSearch
      , View llLocationSettings
      , RecyclerView recyclerView
      , RecyclerView rvMiles
      , View textViewSearch
      , TextView tvMiles
      , TextView tvTitle
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSettings = btnSettings;
    this.edSearch = edSearch;
    this.llLocationSettings = llLocationSettings;
    this.recyclerView = recyclerView;
    this.rvMiles = rvMiles;
    this.textViewSearch = textViewSearch;
    this.tvMiles = tvMiles;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable StoreLocatorViewModel viewModel);

  @Nullable
  public StoreLocatorViewModel getViewModel() {
    return mViewModel;
  }
}
