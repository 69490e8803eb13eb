/*
 * Declares the public face of the rewards layout's data binding: eight view references and the
 * static entry points that create a binding. The concrete subclass is obtained through
 * ViewDataBinding and DataBindingUtil, which choose the implementation registered for this layout
 * id, so callers hold this abstract type. Two of the fields are bindings of included layouts
 * rather than plain views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torrid.android.R;

/**
 * Base holder for the views of the layout_torrid_rewards layout, which the checkout screens include.
 */
public abstract class LayoutTorridRewardsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTorridRewards;

  @NonNull
  public final TextView tvRewardsTotal;

  @NonNull
  public final LayoutRewardsTopPanelBinding layoutRewardsTopPanel;

  @NonNull
  public final View rLayoutShowMore;

  @NonNull
  public final LinearLayout layoutRewardsContent;

  @NonNull
  public final LayoutProgressBinding layoutProgress;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final SwitchCompat applyRewardsSwitch;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0
   * because the layout binds no observable data.
   */
  protected LayoutTorridRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView rvTorridRewards
      , TextView tvRewardsTotal
      , LayoutRewardsTopPanelBinding layoutRewardsTopPanel
      , View rLayoutShowMore
      , LinearLayout layoutRewardsContent
      , LayoutProgressBinding layoutProgress
      , RecyclerView rvRewards
      , SwitchCompat applyRewardsSwitch
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTorridRewards = rvTorridRewards;
    this.tvRewardsTotal = tvRewardsTotal;
    this.layoutRewardsTopPanel = layoutRewardsTopPanel;
    this.rLayoutShowMore = rLayoutShowMore;
    this.layoutRewardsContent = layoutRewardsContent;
    this.layoutProgress = layoutProgress;
    this.rvRewards = rvRewards;
    this.applyRewardsSwitch = applyRewardsSwitch;
  }

  @NonNull
  public static LayoutTorridRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot are passed through to the inflater
    // unchanged.
    return ViewDataBinding.<LayoutTorridRewardsBinding>inflateInternal(inflater, R.layout.layout_torrid_rewards, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTorridRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutTorridRewardsBinding>inflateInternal(inflater, R.layout.layout_torrid_rewards, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutTorridRewardsBinding bind(@NonNull View view) {
    // Builds the binding for a view already inflated from this layout; the cast relies on the
    // layout id selecting this binding class.
    return (LayoutTorridRewardsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_torrid_rewards);
  }
}
