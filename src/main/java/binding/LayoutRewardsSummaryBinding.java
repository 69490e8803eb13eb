/*
 * Wraps an inflated rewards-summary layout and keeps direct references to its root and to its one
 * required text view. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks the text view up by id and either builds the binding or throws when the view is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_rewards_summary layout, which the checkout screens include.
 */
public final class LayoutRewardsSummaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRewardsAmount;

  private LayoutRewardsSummaryBinding(@NonNull View rootView, @NonNull TextView tvRewardsAmount) {
    this.rootView = rootView;
    this.tvRewardsAmount = tvRewardsAmount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardsSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false even when a parent is given, so the parent only
    // supplies layout params. Attaching happens in addView below, and a true flag with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.layout_rewards_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRewardsSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRewardsAmount;
      TextView tvRewardsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardsAmount == null) {
        break missingId;
      }

      return new LayoutRewardsSummaryBinding(rootView, tvRewardsAmount);
    }
    // id still holds the id whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
