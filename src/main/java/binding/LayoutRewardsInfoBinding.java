/*
 * Gives direct field access to the six required views of the rewards-info layout, five text views
 * and one detail view. The inflate overloads create the layout's root and pass it to bind,
 * attaching it to a parent only on request. bind finds each view by ID in declaration order. It
 * returns a binding when every view is present, and otherwise throws a NullPointerException naming
 * the first ID it could not find.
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
 * View binding for the layout_rewards_info layout, which the checkout screens include.
 */
public final class LayoutRewardsInfoBinding implements ViewBinding {
  /**
   * The layout root bind was called with; getRoot hands it back unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final TextView tvEstimatedPoints;

  @NonNull
  public final TextView tvRewardsAvailable;

  @NonNull
  public final TextView tvNextReward;

  @NonNull
  public final TextView tvEarnMorePoints;

  /**
   * Typed only as View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View layoutRewardDetails;

  private LayoutRewardsInfoBinding(@NonNull View rootView, @NonNull TextView tvShowMore, @NonNull TextView tvEstimatedPoints, @NonNull TextView tvRewardsAvailable, @NonNull TextView tvNextReward, @NonNull TextView tvEarnMorePoints, @NonNull View layoutRewardDetails) {
    this.rootView = rootView;
    this.tvShowMore = tvShowMore;
    this.tvEstimatedPoints = tvEstimatedPoints;
    this.tvRewardsAvailable = tvRewardsAvailable;
    this.tvNextReward = tvNextReward;
    this.tvEarnMorePoints = tvEarnMorePoints;
    this.layoutRewardDetails = layoutRewardDetails;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.layout_rewards_info, parent, false);
    if (attachToParent) {
      // Manual attachment. With attachToParent true, a null parent causes a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up below rootView, and each is typed to its field's class. A view with the
   * right ID but a different class throws ClassCastException, not the missing-view exception.
   */
  @NonNull
  public static LayoutRewardsInfoBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so after a break it names exactly the view that failed.
    int id;
    missingId: {
      id = R.id.tvShowMore;
      TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      id = R.id.tvEstimatedPoints;
      TextView tvEstimatedPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedPoints == null) {
        break missingId;
      }

      id = R.id.tvRewardsAvailable;
      TextView tvRewardsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardsAvailable == null) {
        break missingId;
      }

      id = R.id.tvNextReward;
      TextView tvNextReward = ViewBindings.findChildViewById(rootView, id);
      if (tvNextReward == null) {
        break missingId;
      }

      id = R.id.tvEarnMorePoints;
      TextView tvEarnMorePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnMorePoints == null) {
        break missingId;
      }

      // Last lookup. If both tvShowMore and layoutRewardDetails are absent, only tvShowMore is
      // reported because it is checked first.
      id = R.id.layoutRewardDetails;
      View layoutRewardDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewardDetails == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views.
      return new LayoutRewardsInfoBinding(rootView, tvShowMore, tvEstimatedPoints, tvRewardsAvailable, tvNextReward, tvEarnMorePoints, layoutRewardDetails);
    }
    // Converts the failing ID to its package:type/entry resource name so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
