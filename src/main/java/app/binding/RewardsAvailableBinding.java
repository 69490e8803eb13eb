/*
 * Plain view holder for a rewards panel. bind looks up three child views by id under the given
 * root and, only if all three exist, builds an instance that keeps them together with the root,
 * which getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

/**
 * Holds the views of the rewards panel, an included layout that its parent binding binds.
 */
public final class RewardsAvailableBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RelativeLayout rlRewardsProgress;

  @NonNull
  public final SwitchCompat switchRewards;

  @NonNull
  public final TextView tvRedeem;

  public RewardsAvailableBinding(@NonNull View rootView, @NonNull RelativeLayout rlRewardsProgress, @NonNull SwitchCompat switchRewards, @NonNull TextView tvRedeem) {
    this.rootView = rootView;
    this.rlRewardsProgress = rlRewardsProgress;
    this.switchRewards = switchRewards;
    this.tvRedeem = tvRedeem;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws on the first missing child.
   */
  @NonNull
  public static RewardsAvailableBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // The labeled block replaces early returns. Any missing view breaks out to the throw below,
    // and success returns from inside the block.
    missingId: {
      id = R.id.rlRewardsProgress;
      RelativeLayout rlRewardsProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlRewardsProgress == null) {
        break missingId;
      }

      id = R.id.switchRewards;
      SwitchCompat switchRewards = ViewBindings.findChildViewById(rootView, id);
      if (switchRewards == null) {
        break missingId;
      }

      id = R.id.tvRedeem;
      TextView tvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeem == null) {
        break missingId;
      }

      return new RewardsAvailableBinding(rootView, rlRewardsProgress, switchRewards, tvRedeem);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
