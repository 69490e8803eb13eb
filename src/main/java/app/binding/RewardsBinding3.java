/*
 * View binding for a rewards layout rooted at a ConstraintLayout, holding a logo image, a progress
 * bar, a relative layout, a switch and four text views. There is no inflate method, so callers
 * inflate the layout themselves and pass its root to bind. bind finds the eight children by id and
 * either returns a binding holding them or throws NullPointerException if one is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class RewardsBinding3 {
  /**
   * Kept so that getRoot can return the view that bind received, typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgViewRewardsLogo;

  @NonNull
  public final ProgressBar progressBarRewards;

  @NonNull
  public final RelativeLayout rlRewardsProgress;

  @NonNull
  public final SwitchCompat switchMaterialRewards;

  @NonNull
  public final TextView tVRewardsAvailableTitle;

  @NonNull
  public final TextView tvRedeem;

  @NonNull
  public final TextView tvRedeemableMax;

  @NonNull
  public final TextView tvRedeemableMin;

  /**
   * The constructor only stores its arguments and checks none of them, so calling it directly
   * skips the missing-view check that bind performs.
   */
  public RewardsBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView imgViewRewardsLogo,
      @NonNull ProgressBar progressBarRewards, @NonNull RelativeLayout rlRewardsProgress,
      @NonNull SwitchCompat switchMaterialRewards, @NonNull TextView tVRewardsAvailableTitle,
      @NonNull TextView tvRedeem, @NonNull TextView tvRedeemableMax,
      @NonNull TextView tvRedeemableMin) {
    this.rootView = rootView;
    this.imgViewRewardsLogo = imgViewRewardsLogo;
    this.progressBarRewards = progressBarRewards;
    this.rlRewardsProgress = rlRewardsProgress;
    this.switchMaterialRewards = switchMaterialRewards;
    this.tVRewardsAvailableTitle = tVRewardsAvailableTitle;
    this.tvRedeem = tvRedeem;
    this.tvRedeemableMax = tvRedeemableMax;
    this.tvRedeemableMin = tvRedeemableMin;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsBinding3 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on a break id names exactly the child that was not
      // found. For example, if tvRedeem is missing, the first five lookups succeed and id ends as
      // R.id.tvRedeem.
      id = R.id.imgViewRewardsLogo;
      // findChildViewById searches the root's descendants, so a child may sit at any depth below
      // the root.
      ImageView imgViewRewardsLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgViewRewardsLogo == null) {
        break missingId;
      }

      id = R.id.progressBarRewards;
      ProgressBar progressBarRewards = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarRewards == null) {
        break missingId;
      }

      id = R.id.rlRewardsProgress;
      RelativeLayout rlRewardsProgress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRewardsProgress == null) {
        break missingId;
      }

      id = R.id.switchMaterialRewards;
      SwitchCompat switchMaterialRewards = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchMaterialRewards == null) {
        break missingId;
      }

      id = R.id.tVRewardsAvailableTitle;
      TextView tVRewardsAvailableTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tVRewardsAvailableTitle == null) {
        break missingId;
      }

      id = R.id.tvRedeem;
      TextView tvRedeem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedeem == null) {
        break missingId;
      }

      id = R.id.tvRedeemableMax;
      TextView tvRedeemableMax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemableMax == null) {
        break missingId;
      }

      id = R.id.tvRedeemableMin;
      TextView tvRedeemableMin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemableMin == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // here instead of the missing-view error.
      return new RewardsBinding3((ConstraintLayout) rootView, imgViewRewardsLogo, progressBarRewards,
          rlRewardsProgress, switchMaterialRewards,
          tVRewardsAvailableTitle, tvRedeem, tvRedeemableMax, tvRedeemableMin);
    }
    // Reached only through a break; getResourceName turns the failing id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
