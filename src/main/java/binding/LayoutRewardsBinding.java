/*
 * Exposes the eight required views of the rewards layout, two lists and six text views, as final
 * fields. inflate creates the layout root detached, attaches it only on request, and passes it to
 * bind. bind finds each view by ID in declaration order and returns a binding once all are
 * present. On the first ID with no matching view, it stops and throws a NullPointerException
 * carrying that ID's resource name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_rewards layout, which the checkout screens include.
 */
public final class LayoutRewardsBinding implements ViewBinding {
  /**
   * Layout root passed to bind; getRoot returns it to satisfy ViewBinding.
   */
  @NonNull
  private final View rootView;

  /**
   * Found by ID only; this class configures neither RecyclerView.
   */
  @NonNull
  public final RecyclerView rvRewardsCodeList;

  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final TextView txtEstimatedRewards;

  @NonNull
  public final TextView txtNextTier;

  @NonNull
  public final TextView rewardsTitle;

  @NonNull
  public final TextView rewardsHint;

  private LayoutRewardsBinding(@NonNull View rootView, @NonNull RecyclerView rvRewardsCodeList, @NonNull TextView tvShowMore, @NonNull TextView tvAmount, @NonNull RecyclerView rvRewards, @NonNull TextView txtEstimatedRewards, @NonNull TextView txtNextTier, @NonNull TextView rewardsTitle, @NonNull TextView rewardsHint) {
    this.rootView = rootView;
    this.rvRewardsCodeList = rvRewardsCodeList;
    this.tvShowMore = tvShowMore;
    this.tvAmount = tvAmount;
    this.rvRewards = rvRewards;
    this.txtEstimatedRewards = txtEstimatedRewards;
    this.txtNextTier = txtNextTier;
    this.rewardsTitle = rewardsTitle;
    this.rewardsHint = rewardsHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind searches; a non-null
    // parent only contributes layout params here.
    View root = inflater.inflate(R.layout.layout_rewards, parent, false);
    if (attachToParent) {
      // Adds the root explicitly when requested; parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The views are searched for beneath rootView, and each result is typed to its field. A matching
   * ID on a view of another class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static LayoutRewardsBinding bind(@NonNull View rootView) {
    // Holds the most recent ID tried, so that after a break it identifies the missing view.
    int id;
    missingId: {
      // The order of these assignments decides which ID is reported. If rvRewards and rewardsHint
      // are both missing, rvRewards is named because it comes first.
      id = R.id.rvRewardsCodeList;
      RecyclerView rvRewardsCodeList = ViewBindings.findChildViewById(rootView, id);
      if (rvRewardsCodeList == null) {
        break missingId;
      }

      id = R.id.tvShowMore;
      TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.rvRewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.txtEstimatedRewards;
      TextView txtEstimatedRewards = ViewBindings.findChildViewById(rootView, id);
      if (txtEstimatedRewards == null) {
        break missingId;
      }

      id = R.id.txtNextTier;
      TextView txtNextTier = ViewBindings.findChildViewById(rootView, id);
      if (txtNextTier == null) {
        break missingId;
      }

      id = R.id.rewardsTitle;
      TextView rewardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardsTitle == null) {
        break missingId;
      }

      id = R.id.rewardsHint;
      TextView rewardsHint = ViewBindings.findChildViewById(rootView, id);
      if (rewardsHint == null) {
        break missingId;
      }

      // Runs only if none of the eight lookups broke out, so no constructor argument is null.
      return new LayoutRewardsBinding(rootView, rvRewardsCodeList, tvShowMore, tvAmount, rvRewards, txtEstimatedRewards, txtNextTier, rewardsTitle, rewardsHint);
    }
    // Maps the last attempted ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
