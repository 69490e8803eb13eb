/*
 * Holds typed references to the three child views of the rewards switch layout and its
 * ConstraintLayout root. bind finds each child by resource ID in a fixed nested order, stops at
 * the first one missing and throws naming that ID; getRoot returns the root given to the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


/**
 * View binding for the rewards switch layout.
 * */
public final class RewardsSwitchBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * An {@link ImageView} showing the rewards logo.
     * */
    @NonNull
    public final ImageView rewardsLogo;

    /**
     * A {@link androidx.appcompat.widget.SwitchCompat} to apply or remove rewards.
     * */
    @NonNull
    public final SwitchCompat applyOrRemoveSwitch;
    /**
     * A {@link TextView} showing the rewards-available title.
     * */
    @NonNull
    public final TextView rewardsAvailableTitle;

    /**
     * Stores the four references as given with no checks; bind is the path that ensures none is
     * null.
     */
    public RewardsSwitchBinding(@NonNull ConstraintLayout root, @NonNull ImageView rewardsLogo, @NonNull SwitchCompat applyOrRemoveSwitch,
                                 @NonNull TextView rewardsAvailableTitle) {
        this.root = root;
        this.rewardsLogo = rewardsLogo;
        this.applyOrRemoveSwitch = applyOrRemoveSwitch;
        this.rewardsAvailableTitle = rewardsAvailableTitle;
    }


    /**
     * Field names differ from the layout IDs: rewardsLogo comes from imgViewRewardsLogo,
     * applyOrRemoveSwitch from tVApplyOrRemoveRewardSwitch and rewardsAvailableTitle from
     * tVRewardsAvailableTitle, so renaming one side does not rename the other.
     */
    public static RewardsSwitchBinding bind(@NonNull View view) {
        int id;
        {
            id = R.id.imgViewRewardsLogo;
            ImageView rewardsLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.imgViewRewardsLogo);
            if (rewardsLogo != null) {
                id = R.id.tVApplyOrRemoveRewardSwitch;
                SwitchCompat applyOrRemoveSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.tVApplyOrRemoveRewardSwitch);
                if (applyOrRemoveSwitch != null) {
                    id = R.id.tVRewardsAvailableTitle;
                    TextView rewardsAvailableTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tVRewardsAvailableTitle);
                    if (rewardsAvailableTitle != null) {
                        // Casting the root to ConstraintLayout throws ClassCastException if the
                        // bound view has another type.
                        return new RewardsSwitchBinding((ConstraintLayout) view,
                                rewardsLogo,
                                applyOrRemoveSwitch,
                                rewardsAvailableTitle );
                    }
                }
            }
        }
        // id still holds the last ID tried, for example R.id.tVApplyOrRemoveRewardSwitch when the
        // logo exists but the switch does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public ConstraintLayout getRoot()
    {
        return root;
    }
}
