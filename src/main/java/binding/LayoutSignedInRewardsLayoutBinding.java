/*
 * Binds the signed-in rewards layout, exposing a TextView for the amount and an ImageView beside
 * the root. Whichever path creates the binding, inflate or a direct call to bind, the two children
 * are looked up once in bind and stored in final fields, so later reads cost nothing and cannot
 * see a different view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_signed_in_rewards_layout layout, which the checkout screens include.
 */
public final class LayoutSignedInRewardsLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRewardsAmount;

  @NonNull
  public final ImageView ivRewardsInfo;

  private LayoutSignedInRewardsLayoutBinding(@NonNull View rootView, @NonNull TextView tvRewardsAmount, @NonNull ImageView ivRewardsInfo) {
    this.rootView = rootView;
    this.tvRewardsAmount = tvRewardsAmount;
    this.ivRewardsInfo = ivRewardsInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignedInRewardsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignedInRewardsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_signed_in_rewards_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignedInRewardsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvRewardsAmount is checked first, so if both views are missing the message names this one.
      id = R.id.tvRewardsAmount;
      TextView tvRewardsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardsAmount == null) {
        break missingId;
      }

      // Reached only when the amount view was found. A null here still reports ivRewardsInfo
      // because id was updated just above.
      id = R.id.ivRewardsInfo;
      ImageView ivRewardsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardsInfo == null) {
        break missingId;
      }

      return new LayoutSignedInRewardsLayoutBinding(rootView, tvRewardsAmount, ivRewardsInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
