/*
 * Declares the views of fragment_pick_up that the screen reads, from the search field and store
 * list to rvMiles and llLocationSettings, plus the StoreLocatorViewModel variable. The concrete
 * class assigns the fields once in its constructor and implements setViewModel. getViewModel
 * returns the last model set, or null. The static inflate and bind methods build the concrete
 * binding for this layout through the default binding component.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import checkout.StoreLocatorViewModel;
import com.torrid.android.R;

/**
 * Base holder for the views of the fragment_pick_up layout that ChooseStoreFragment reads.
 */
public abstract class FragmentPickUpBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText edSearch;

  /**
   * The concrete binding makes a click here call the model's onSaveClicked.
   */
  @NonNull
  public final TextView textViewSearch;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final TextView tvTitle;

  /**
   * The concrete binding makes a click here call the model's onViewMilesClicked.
   */
  @NonNull
  public final TextView tvMiles;

  @NonNull
  public final RecyclerView rvMiles;

  @NonNull
  public final LinearLayout llLocationSettings;

  /**
   * Read at click time by the concrete binding's listeners, so a null model makes those clicks do
   * nothing.
   */
  @Nullable
  protected StoreLocatorViewModel mViewModel;

  protected FragmentPickUpBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView recyclerView
      , EditText edSearch
      , TextView textViewSearch
      , Button btnSettings
      , TextView tvTitle
      , TextView tvMiles
      , RecyclerView rvMiles
      , LinearLayout llLocationSettings
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.edSearch = edSearch;
    this.textViewSearch = textViewSearch;
    this.btnSettings = btnSettings;
    this.tvTitle = tvTitle;
    this.tvMiles = tvMiles;
    this.rvMiles = rvMiles;
    this.llLocationSettings = llLocationSettings;
  }

  /**
   * Stores the model and schedules a rebind; setVariable with BR.viewModel also lands here.
   */
  public abstract void setViewModel(@Nullable StoreLocatorViewModel viewModel);

  @Nullable
  public StoreLocatorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPickUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPickUpBinding>inflateInternal(inflater, R.layout.fragment_pick_up, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPickUpBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentPickUpBinding>inflateInternal(inflater, R.layout.fragment_pick_up, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPickUpBinding bind(@NonNull View view) {
    return (FragmentPickUpBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_pick_up);
  }
}
