/*
 * Gives typed access to the rewards top panel: two switches, two text views and a progress
 * container, all held as final fields after one successful bind. inflate builds the view tree and
 * calls bind, which checks the five ids in declaration order and stops at the first one it cannot
 * find. Callers read and change the views through the public fields, and getRoot returns the
 * panel's root for adding to a screen.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_rewards_top_panel layout, which the checkout screens include.
 */
public final class LayoutRewardsTopPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat tVApplyOrRemoveCashSwitch;

  @NonNull
  public final TextView tvAvailableAmount;

  @NonNull
  public final SwitchCompat switchRewards;

  @NonNull
  public final LinearLayout rlRewardsProgress;

  @NonNull
  public final TextView tvRedeem;

  private LayoutRewardsTopPanelBinding(@NonNull View rootView, @NonNull SwitchCompat tVApplyOrRemoveCashSwitch, @NonNull TextView tvAvailableAmount, @NonNull SwitchCompat switchRewards, @NonNull LinearLayout rlRewardsProgress, @NonNull TextView tvRedeem) {
    this.rootView = rootView;
    this.tVApplyOrRemoveCashSwitch = tVApplyOrRemoveCashSwitch;
    this.tvAvailableAmount = tvAvailableAmount;
    this.switchRewards = switchRewards;
    this.rlRewardsProgress = rlRewardsProgress;
    this.tvRedeem = tvRedeem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardsTopPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardsTopPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater compute layout params from it without
    // adding the view. addView then runs only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_rewards_top_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRewardsTopPanelBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below. id is
    // overwritten before each lookup, so it always holds the id that was being sought.
    missingId: {
      id = R.id.tVApplyOrRemoveCashSwitch;
      SwitchCompat tVApplyOrRemoveCashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tVApplyOrRemoveCashSwitch == null) {
        break missingId;
      }

      id = R.id.tvAvailableAmount;
      TextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmount == null) {
        break missingId;
      }

      id = R.id.switchRewards;
      SwitchCompat switchRewards = ViewBindings.findChildViewById(rootView, id);
      if (switchRewards == null) {
        break missingId;
      }

      id = R.id.rlRewardsProgress;
      LinearLayout rlRewardsProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlRewardsProgress == null) {
        break missingId;
      }

      id = R.id.tvRedeem;
      TextView tvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeem == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views, which is why every field can be marked
      // non-null.
      return new LayoutRewardsTopPanelBinding(rootView, tVApplyOrRemoveCashSwitch, tvAvailableAmount, switchRewards, rlRewardsProgress, tvRedeem);
    }
    // For example, if tvAvailableAmount is absent, id still equals R.id.tvAvailableAmount and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
