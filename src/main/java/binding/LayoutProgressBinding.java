/*
 * Binds a ProgressBar, a LinearLayout and three TextViews from a progress layout into public final
 * fields. The inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * view in turn and throws on the first one it cannot find, so every field of a returned binding is
 * non-null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_progress layout, which the checkout screens include.
 */
public final class LayoutProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressRewards;

  @NonNull
  public final LinearLayout rlRewardsProgress;

  @NonNull
  public final TextView tvRewardsAmount;

  @NonNull
  public final TextView tvMinPoints;

  @NonNull
  public final TextView tvMaxPoints;

  /**
   * Reached only from bind, once all five lookups have succeeded.
   */
  private LayoutProgressBinding(@NonNull View rootView, @NonNull ProgressBar progressRewards, @NonNull LinearLayout rlRewardsProgress, @NonNull TextView tvRewardsAmount, @NonNull TextView tvMinPoints, @NonNull TextView tvMaxPoints) {
    this.rootView = rootView;
    this.progressRewards = progressRewards;
    this.rlRewardsProgress = rlRewardsProgress;
    this.tvRewardsAmount = tvRewardsAmount;
    this.tvMinPoints = tvMinPoints;
    this.tvMaxPoints = tvMaxPoints;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root, which bind needs; attaching
    // is left to the check below.
    View root = inflater.inflate(R.layout.layout_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error, with id set to the id
    // just tried. If tvMinPoints is the first view missing, the message names tvMinPoints.
    missingId: {
      id = R.id.progressRewards;
      // The generic lookup casts to ProgressBar on assignment, so a different view type under this
      // id throws a ClassCastException.
      ProgressBar progressRewards = ViewBindings.findChildViewById(rootView, id);
      if (progressRewards == null) {
        break missingId;
      }

      id = R.id.rlRewardsProgress;
      LinearLayout rlRewardsProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlRewardsProgress == null) {
        break missingId;
      }

      id = R.id.tvRewardsAmount;
      TextView tvRewardsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardsAmount == null) {
        break missingId;
      }

      id = R.id.tvMinPoints;
      TextView tvMinPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPoints == null) {
        break missingId;
      }

      id = R.id.tvMaxPoints;
      TextView tvMaxPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPoints == null) {
        break missingId;
      }

      return new LayoutProgressBinding(rootView, progressRewards, rlRewardsProgress, tvRewardsAmount, tvMinPoints, tvMaxPoints);
    }
    // Turns the recorded id into a resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
