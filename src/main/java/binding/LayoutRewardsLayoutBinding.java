/*
 * Exposes the ten required views of the rewards layout, covering two section layouts, their
 * dividers, a show-more button, a list and four text views. inflate creates the layout's root,
 * optionally attaches it, and delegates to bind. bind resolves each view by ID in declaration
 * order. When all ten resolve, bind wraps them in a binding. When one is absent, it stops and
 * throws a NullPointerException whose message holds that ID's resource name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_rewards_layout layout, which the checkout screens include.
 */
public final class LayoutRewardsLayoutBinding implements ViewBinding {
  /**
   * Root view bound by bind and returned by getRoot.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as Button, so the view carrying this ID must be a Button or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final Button btnShowMore;

  /**
   * Located by ID only; this class sets up no adapter or layout manager for it.
   */
  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final LinearLayout pointsEarnedLayout;

  @NonNull
  public final LinearLayout applyRewardsLayout;

  @NonNull
  public final View pointsEarnedDivider;

  @NonNull
  public final View applyRewardsDivider;

  @NonNull
  public final TextView tvPointsEarnedTitle;

  @NonNull
  public final TextView tvRewardExpiring;

  @NonNull
  public final TextView tvRewardsAvailable;

  @NonNull
  public final TextView tvPointsUntilNextReward;

  /**
   * Private constructor; bind is the only caller, and it passes views it has already found.
   */
  private LayoutRewardsLayoutBinding(@NonNull View rootView, @NonNull Button btnShowMore, @NonNull RecyclerView rvRewards, @NonNull LinearLayout pointsEarnedLayout, @NonNull LinearLayout applyRewardsLayout, @NonNull View pointsEarnedDivider, @NonNull View applyRewardsDivider, @NonNull TextView tvPointsEarnedTitle, @NonNull TextView tvRewardExpiring, @NonNull TextView tvRewardsAvailable, @NonNull TextView tvPointsUntilNextReward) {
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
    this.rvRewards = rvRewards;
    this.pointsEarnedLayout = pointsEarnedLayout;
    this.applyRewardsLayout = applyRewardsLayout;
    this.pointsEarnedDivider = pointsEarnedDivider;
    this.applyRewardsDivider = applyRewardsDivider;
    this.tvPointsEarnedTitle = tvPointsEarnedTitle;
    this.tvRewardExpiring = tvRewardExpiring;
    this.tvRewardsAvailable = tvRewardsAvailable;
    this.tvPointsUntilNextReward = tvPointsUntilNextReward;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the layout root, not the parent, so bind searches
    // the right tree.
    View root = inflater.inflate(R.layout.layout_rewards_layout, parent, false);
    if (attachToParent) {
      // Attachment happens only on request; parent must be non-null then, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search covers the views beneath rootView, with each result typed to its declared class, so
   * the view types in the layout must match the fields.
   */
  @NonNull
  public static LayoutRewardsLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently sought, so the code after the labeled block can report it.
    int id;
    // Each null lookup breaks out of this block, bypassing the return and continuing to the error
    // message.
    missingId: {
      id = R.id.btnShowMore;
      Button btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      // The order of lookups sets which ID a failure names. If both rvRewards and
      // tvPointsUntilNextReward are absent, rvRewards is reported.
      id = R.id.rvRewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.pointsEarnedLayout;
      LinearLayout pointsEarnedLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsEarnedLayout == null) {
        break missingId;
      }

      id = R.id.applyRewardsLayout;
      LinearLayout applyRewardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyRewardsLayout == null) {
        break missingId;
      }

      id = R.id.pointsEarnedDivider;
      View pointsEarnedDivider = ViewBindings.findChildViewById(rootView, id);
      if (pointsEarnedDivider == null) {
        break missingId;
      }

      id = R.id.applyRewardsDivider;
      View applyRewardsDivider = ViewBindings.findChildViewById(rootView, id);
      if (applyRewardsDivider == null) {
        break missingId;
      }

      id = R.id.tvPointsEarnedTitle;
      TextView tvPointsEarnedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsEarnedTitle == null) {
        break missingId;
      }

      id = R.id.tvRewardExpiring;
      TextView tvRewardExpiring = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardExpiring == null) {
        break missingId;
      }

      id = R.id.tvRewardsAvailable;
      TextView tvRewardsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardsAvailable == null) {
        break missingId;
      }

      id = R.id.tvPointsUntilNextReward;
      TextView tvPointsUntilNextReward = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsUntilNextReward == null) {
        break missingId;
      }

      // The single success path, reached only after all ten lookups found their views.
      return new LayoutRewardsLayoutBinding(rootView, btnShowMore, rvRewards, pointsEarnedLayout, applyRewardsLayout, pointsEarnedDivider, applyRewardsDivider, tvPointsEarnedTitle, tvRewardExpiring, tvRewardsAvailable, tvPointsUntilNextReward);
    }
    // Turns the failing numeric ID into its resource name, ending in id/ and the view's entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers that catch only resource errors will
    // not catch this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
