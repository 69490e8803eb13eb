/*
 * Holds direct references to the thirty-nine child views of a rewards-details screen, found under
 * a RelativeLayout root, so callers can set text, images and progress without repeated lookups.
 * bind is the one path that checks every view: it looks up each child by resource ID in a fixed
 * sequence, stops at the first one that is absent, and names that ID in a NullPointerException.
 * When every lookup succeeds, bind passes the root and all children by position to the
 * constructor, which only copies them into final fields. The class has no inflate method, so the
 * view passed to bind must already be inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class RewardsDetailsBinding {

    /**
     * This is the same view passed to bind, cast to RelativeLayout, and getRoot returns it.
     */
    @NonNull

    public final RelativeLayout rootView;

    // views
    public final ImageView imgCenterTier;
    /**
     * The three tier images are read from IDs whose names differ from these field names. Only the
     * assignments in bind pair them, so renaming a field does not change which view it receives.
     */
    public final ImageView imgLeftTier;
    public final ImageView imgRightTier;
    /**
     * Typed AppCompatImageView, unlike the plain ImageView fields. The layout must have that class
     * or a subclass at this ID, or bind fails with ClassCastException rather than a missing-view
     * error.
     */
    public final AppCompatImageView imgVAvailableRewards;
    public final RelativeLayout layoutCash;
    public final RelativeLayout layoutReward;
    /**
     * These are the only two LinearLayouts among otherwise RelativeLayout containers, and bind
     * requires exactly those types at their IDs.
     */
    public final LinearLayout linearLayoutPoints;
    public final LinearLayout llProgressBar;
    /**
     * rLayoutAvailableRewards, rLayoutCash and rLayoutPoints sit beside the similarly named
     * layoutCash and layoutReward. Each field holds the view at its own ID, so check the lookup
     * before using one in place of another.
     */
    public final RelativeLayout rLayoutAvailableRewards;
    public final RelativeLayout rLayoutCash;
    public final RelativeLayout rLayoutPoints;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout rlLoyalist;
    public final RelativeLayout rlProgressBar;
    /**
     * rlStoreCash and rlStoreRewards are filled from IDs whose names differ from these field
     * names.
     */
    public final RelativeLayout rlStoreCash;
    public final RelativeLayout rlStoreRewards;
    /**
     * The only ProgressBar in the binding. This class never sets its value and leaves that to
     * callers.
     */
    public final ProgressBar simpleProgressBar;
    public final TextView tVAvailableRewards;
    public final TextView tVAvailableRewardsTitle;
    /**
     * One of seven AppCompatTextView fields. Each needs that class or a subclass at its ID, while
     * the TextView fields accept any TextView.
     */
    public final AppCompatTextView tVCurrentCash;
    public final TextView tVCurrentCashTitle;
    public final AppCompatTextView tVCurrentPoints;
    public final TextView tVCurrentPointsTitle;
    public final TextView tVEarnRewards;
    /**
     * Declared and looked up as an ImageView even though it shares the tV prefix of the text
     * fields, so a TextView at this ID would fail the cast.
     */
    public final ImageView tVLogo;
    /**
     * tVNextRedemption through tVRewardExpiry are plain TextViews, so any TextView subclass at
     * those IDs is accepted.
     */
    public final TextView tVNextRedemption;
    public final TextView tVNextRedemptionCash;
    public final TextView tVPointsToCash;
    public final TextView tVPointsToReward;
    public final TextView tVRewardExpiry;
    public final AppCompatTextView tVStoreCash;
    public final AppCompatTextView tVTotalCurrentPoints;
    /**
     * Comes from an ID whose name differs from the field name, as does vipTierParent with its
     * underscored ID.
     */
    public final RelativeLayout leftTierParent;
    /**
     * The lowercase tv prefix here and the tV prefix above both mark ordinary TextView fields; the
     * prefix has no effect on binding.
     */
    public final TextView tvProgressBar;
    public final TextView tvSpend;
    public final AppCompatTextView txtCurrentCashLearn;
    public final AppCompatTextView txtCurrentLearn;
    public final AppCompatTextView txtLearn;
    public final RelativeLayout vipTierParent;

    /**
     * Arguments are positional and many share a type; besides the root there are twelve
     * RelativeLayout parameters that could be swapped without a compile error. This order must
     * therefore stay identical to the call at the end of bind. The constructor copies values
     * without checks, so only bind guarantees that the fields are non-null.
     */
    public RewardsDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCenterTier, @NonNull ImageView imgLeftTier, @NonNull ImageView imgRightTier, @NonNull AppCompatImageView imgVAvailableRewards, @NonNull RelativeLayout layoutCash, @NonNull RelativeLayout layoutReward, @NonNull LinearLayout linearLayoutPoints, @NonNull LinearLayout llProgressBar, @NonNull RelativeLayout rLayoutAvailableRewards, @NonNull RelativeLayout rLayoutCash, @NonNull RelativeLayout rLayoutPoints, @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rlLoyalist, @NonNull RelativeLayout rlProgressBar, @NonNull RelativeLayout rlStoreCash, @NonNull RelativeLayout rlStoreRewards, @NonNull ProgressBar simpleProgressBar, @NonNull TextView tVAvailableRewards, @NonNull TextView tVAvailableRewardsTitle, @NonNull AppCompatTextView tVCurrentCash, @NonNull TextView tVCurrentCashTitle, @NonNull AppCompatTextView tVCurrentPoints, @NonNull TextView tVCurrentPointsTitle, @NonNull TextView tVEarnRewards, @NonNull ImageView tVLogo, @NonNull TextView tVNextRedemption, @NonNull TextView tVNextRedemptionCash, @NonNull TextView tVPointsToCash, @NonNull TextView tVPointsToReward, @NonNull TextView tVRewardExpiry, @NonNull AppCompatTextView tVStoreCash, @NonNull AppCompatTextView tVTotalCurrentPoints, @NonNull RelativeLayout leftTierParent, @NonNull TextView tvProgressBar, @NonNull TextView tvSpend, @NonNull AppCompatTextView txtCurrentCashLearn, @NonNull AppCompatTextView txtCurrentLearn, @NonNull AppCompatTextView txtLearn, @NonNull RelativeLayout vipTierParent) {
        this.rootView = rootView;
        this.imgCenterTier = imgCenterTier;
        this.imgLeftTier = imgLeftTier;
        this.imgRightTier = imgRightTier;
        this.imgVAvailableRewards = imgVAvailableRewards;
        this.layoutCash = layoutCash;
        this.layoutReward = layoutReward;
        this.linearLayoutPoints = linearLayoutPoints;
        this.llProgressBar = llProgressBar;
        this.rLayoutAvailableRewards = rLayoutAvailableRewards;
        this.rLayoutCash = rLayoutCash;
        this.rLayoutPoints = rLayoutPoints;
        this.relativeLayout = relativeLayout;
        this.rlLoyalist = rlLoyalist;
        this.rlProgressBar = rlProgressBar;
        this.rlStoreCash = rlStoreCash;
        this.rlStoreRewards = rlStoreRewards;
        this.simpleProgressBar = simpleProgressBar;
        this.tVAvailableRewards = tVAvailableRewards;
        this.tVAvailableRewardsTitle = tVAvailableRewardsTitle;
        this.tVCurrentCash = tVCurrentCash;
        this.tVCurrentCashTitle = tVCurrentCashTitle;
        this.tVCurrentPoints = tVCurrentPoints;
        this.tVCurrentPointsTitle = tVCurrentPointsTitle;
        this.tVEarnRewards = tVEarnRewards;
        this.tVLogo = tVLogo;
        this.tVNextRedemption = tVNextRedemption;
        this.tVNextRedemptionCash = tVNextRedemptionCash;
        this.tVPointsToCash = tVPointsToCash;
        this.tVPointsToReward = tVPointsToReward;
        this.tVRewardExpiry = tVRewardExpiry;
        this.tVStoreCash = tVStoreCash;
        this.tVTotalCurrentPoints = tVTotalCurrentPoints;
        this.leftTierParent = leftTierParent;
        this.tvProgressBar = tvProgressBar;
        this.tvSpend = tvSpend;
        this.txtCurrentCashLearn = txtCurrentCashLearn;
        this.txtCurrentLearn = txtCurrentLearn;
        this.txtLearn = txtLearn;
        this.vipTierParent = vipTierParent;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RewardsDetailsBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. Each block assigns it before searching, so when a
        // break leaves the labeled block it names the first absent view. For example, if both
        // tVLogo and txtLearn are missing, the tVLogo lookup comes first in this sequence, so only
        // its ID is reported.
        int id;
        missingId: {
            // findChildViewById searches below view, not view itself. Its generic result is cast
            // on assignment, so a view of the wrong class at this ID throws ClassCastException
            // instead of breaking.
            id = R.id.imgTorridCenterTier;
            ImageView imgCenterTier = ViewBindings.findChildViewById(view, id);
            if (imgCenterTier == null) {
                break missingId;
            }

            id = R.id.imgTorridLeftTier;
            ImageView imgLeftTier = ViewBindings.findChildViewById(view, id);
            if (imgLeftTier == null) {
                break missingId;
            }

            id = R.id.imgTorridRightTier;
            ImageView imgRightTier = ViewBindings.findChildViewById(view, id);
            if (imgRightTier == null) {
                break missingId;
            }

            id = R.id.imgVAvailableRewards;
            AppCompatImageView imgVAvailableRewards = ViewBindings.findChildViewById(view, id);
            if (imgVAvailableRewards == null) {
                break missingId;
            }

            // Underscored IDs such as this one map to camel-case fields, and the pairing exists
            // only in these assignments.
            id = R.id.layout_cash;
            RelativeLayout layoutCash = ViewBindings.findChildViewById(view, id);
            if (layoutCash == null) {
                break missingId;
            }

            id = R.id.layout_reward;
            RelativeLayout layoutReward = ViewBindings.findChildViewById(view, id);
            if (layoutReward == null) {
                break missingId;
            }

            id = R.id.linearLayoutPoints;
            LinearLayout linearLayoutPoints = ViewBindings.findChildViewById(view, id);
            if (linearLayoutPoints == null) {
                break missingId;
            }

            id = R.id.llProgressBar;
            LinearLayout llProgressBar = ViewBindings.findChildViewById(view, id);
            if (llProgressBar == null) {
                break missingId;
            }

            id = R.id.rLayoutAvailableRewards;
            RelativeLayout rLayoutAvailableRewards = ViewBindings.findChildViewById(view, id);
            if (rLayoutAvailableRewards == null) {
                break missingId;
            }

            id = R.id.rLayoutCash;
            RelativeLayout rLayoutCash = ViewBindings.findChildViewById(view, id);
            if (rLayoutCash == null) {
                break missingId;
            }

            id = R.id.rLayoutPoints;
            RelativeLayout rLayoutPoints = ViewBindings.findChildViewById(view, id);
            if (rLayoutPoints == null) {
                break missingId;
            }

            // This child is a separate view from rootView, even though both are RelativeLayouts.
            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.rlLoyalist;
            RelativeLayout rlLoyalist = ViewBindings.findChildViewById(view, id);
            if (rlLoyalist == null) {
                break missingId;
            }

            id = R.id.rlProgressBar;
            RelativeLayout rlProgressBar = ViewBindings.findChildViewById(view, id);
            if (rlProgressBar == null) {
                break missingId;
            }

            // The next two lookups fill rlStoreCash and rlStoreRewards from IDs with different
            // names, so any change to those IDs in the layout must be mirrored here.
            id = R.id.rlTorridCash;
            RelativeLayout rlStoreCash = ViewBindings.findChildViewById(view, id);
            if (rlStoreCash == null) {
                break missingId;
            }

            id = R.id.rlTorridRewards;
            RelativeLayout rlStoreRewards = ViewBindings.findChildViewById(view, id);
            if (rlStoreRewards == null) {
                break missingId;
            }

            // Requires a ProgressBar at this ID; a missing bar stops binding just as a missing
            // label does.
            id = R.id.simpleProgressBar;
            ProgressBar simpleProgressBar = ViewBindings.findChildViewById(view, id);
            if (simpleProgressBar == null) {
                break missingId;
            }

            id = R.id.tVAvailableRewards;
            TextView tVAvailableRewards = ViewBindings.findChildViewById(view, id);
            if (tVAvailableRewards == null) {
                break missingId;
            }

            id = R.id.tVAvailableRewardsTitle;
            TextView tVAvailableRewardsTitle = ViewBindings.findChildViewById(view, id);
            if (tVAvailableRewardsTitle == null) {
                break missingId;
            }

            id = R.id.tVCurrentCash;
            AppCompatTextView tVCurrentCash = ViewBindings.findChildViewById(view, id);
            if (tVCurrentCash == null) {
                break missingId;
            }

            id = R.id.tVCurrentCashTitle;
            TextView tVCurrentCashTitle = ViewBindings.findChildViewById(view, id);
            if (tVCurrentCashTitle == null) {
                break missingId;
            }

            id = R.id.tVCurrentPoints;
            AppCompatTextView tVCurrentPoints = ViewBindings.findChildViewById(view, id);
            if (tVCurrentPoints == null) {
                break missingId;
            }

            id = R.id.tVCurrentPointsTitle;
            TextView tVCurrentPointsTitle = ViewBindings.findChildViewById(view, id);
            if (tVCurrentPointsTitle == null) {
                break missingId;
            }

            id = R.id.tVEarnRewards;
            TextView tVEarnRewards = ViewBindings.findChildViewById(view, id);
            if (tVEarnRewards == null) {
                break missingId;
            }

            id = R.id.tVLogo;
            ImageView tVLogo = ViewBindings.findChildViewById(view, id);
            if (tVLogo == null) {
                break missingId;
            }

            id = R.id.tVNextRedemption;
            TextView tVNextRedemption = ViewBindings.findChildViewById(view, id);
            if (tVNextRedemption == null) {
                break missingId;
            }

            id = R.id.tVNextRedemptionCash;
            TextView tVNextRedemptionCash = ViewBindings.findChildViewById(view, id);
            if (tVNextRedemptionCash == null) {
                break missingId;
            }

            id = R.id.tVPointsToCash;
            TextView tVPointsToCash = ViewBindings.findChildViewById(view, id);
            if (tVPointsToCash == null) {
                break missingId;
            }

            id = R.id.tVPointsToReward;
            TextView tVPointsToReward = ViewBindings.findChildViewById(view, id);
            if (tVPointsToReward == null) {
                break missingId;
            }

            id = R.id.tVRewardExpiry;
            TextView tVRewardExpiry = ViewBindings.findChildViewById(view, id);
            if (tVRewardExpiry == null) {
                break missingId;
            }

            // Fills tVStoreCash from an ID with a different name and requires an AppCompatTextView
            // there.
            id = R.id.tVTorridCash;
            AppCompatTextView tVStoreCash = ViewBindings.findChildViewById(view, id);
            if (tVStoreCash == null) {
                break missingId;
            }

            id = R.id.tVTotalCurrentPoints;
            AppCompatTextView tVTotalCurrentPoints = ViewBindings.findChildViewById(view, id);
            if (tVTotalCurrentPoints == null) {
                break missingId;
            }

            id = R.id.torridLeftTierParent;
            RelativeLayout leftTierParent = ViewBindings.findChildViewById(view, id);
            if (leftTierParent == null) {
                break missingId;
            }

            id = R.id.tvProgressBar;
            TextView tvProgressBar = ViewBindings.findChildViewById(view, id);
            if (tvProgressBar == null) {
                break missingId;
            }

            id = R.id.tvSpend;
            TextView tvSpend = ViewBindings.findChildViewById(view, id);
            if (tvSpend == null) {
                break missingId;
            }

            // These are the three final AppCompatTextView lookups, and each needs that class or a
            // subclass at its ID.
            id = R.id.txtCurrentCashLearn;
            AppCompatTextView txtCurrentCashLearn = ViewBindings.findChildViewById(view, id);
            if (txtCurrentCashLearn == null) {
                break missingId;
            }

            id = R.id.txtCurrentLearn;
            AppCompatTextView txtCurrentLearn = ViewBindings.findChildViewById(view, id);
            if (txtCurrentLearn == null) {
                break missingId;
            }

            id = R.id.txtLearn;
            AppCompatTextView txtLearn = ViewBindings.findChildViewById(view, id);
            if (txtLearn == null) {
                break missingId;
            }

            // This is the last of thirty-nine required checks. All must pass before the
            // constructor is called, so bind never creates a partly bound instance.
            id = R.id.vip_tier_parent;
            RelativeLayout vipTierParent = ViewBindings.findChildViewById(view, id);
            if (vipTierParent == null) {
                break missingId;
            }

            // The argument order matches the constructor's parameter list exactly. The root cast
            // throws ClassCastException if the given view is not a RelativeLayout.
            return new RewardsDetailsBinding((RelativeLayout) view, imgCenterTier, imgLeftTier,
                    imgRightTier, imgVAvailableRewards, layoutCash, layoutReward,
                    linearLayoutPoints, llProgressBar, rLayoutAvailableRewards, rLayoutCash,
                    rLayoutPoints, relativeLayout, rlLoyalist, rlProgressBar, rlStoreCash,
                    rlStoreRewards, simpleProgressBar, tVAvailableRewards, tVAvailableRewardsTitle,
                    tVCurrentCash, tVCurrentCashTitle, tVCurrentPoints, tVCurrentPointsTitle,
                    tVEarnRewards, tVLogo, tVNextRedemption, tVNextRedemptionCash, tVPointsToCash,
                    tVPointsToReward, tVRewardExpiry, tVStoreCash, tVTotalCurrentPoints,
                    leftTierParent, tvProgressBar, tvSpend, txtCurrentCashLearn,
                    txtCurrentLearn, txtLearn, vipTierParent);
        }
        // Reached only through a break, with id still set to the failing lookup. getResourceName
        // converts it to a readable name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
