/*
 * Binds a rewards-list layout by finding five required child views under a ConstraintLayout root
 * and holding them in final fields. bind is the entry point: it fetches each view by resource ID
 * in a fixed order and, if all are found, passes them with the root to the constructor. The first
 * absent view ends the lookup and raises a NullPointerException naming that ID. The class has no
 * inflate method, so the caller supplies an already inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class AccountRewardsBinding2 {

    @NonNull

    public final ConstraintLayout rootView;

    // views
    public final TextView btnShowMore;
    public final RecyclerView recyclerViewAccountRewards;
    public final RelativeLayout relEmptyRewards;
    public final TextView tVNoRewardsAvailableMsg;
    public final TextView tVRewardsDetailsTitle;

    /**
     * Only assigns fields. bind does all the checking, so calling this constructor directly skips
     * the null checks that the annotations promise.
     */
    public AccountRewardsBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView btnShowMore, @NonNull RecyclerView recyclerViewAccountRewards, @NonNull RelativeLayout relEmptyRewards, @NonNull TextView tVNoRewardsAvailableMsg, @NonNull TextView tVRewardsDetailsTitle) {
        this.rootView = rootView;
        this.btnShowMore = btnShowMore;
        this.recyclerViewAccountRewards = recyclerViewAccountRewards;
        this.relEmptyRewards = relEmptyRewards;
        this.tVNoRewardsAvailableMsg = tVNoRewardsAvailableMsg;
        this.tVRewardsDetailsTitle = tVRewardsDetailsTitle;
    }

    @NonNull
    public static AccountRewardsBinding2 bind(@NonNull View view) {
        // id is reassigned before every lookup, so after any break it still holds the ID whose
        // view was missing. For example, a layout without relEmptyRewards passes the first two
        // checks, exits at the third, and leaves id set to that ID.
        int id;
        missingId: {
            id = R.id.btnShowMore;
            TextView btnShowMore = ViewBindings.findChildViewById(view, id);
            if (btnShowMore == null) {
                break missingId;
            }

            id = R.id.recyclerViewAccountRewards;
            RecyclerView recyclerViewAccountRewards = ViewBindings.findChildViewById(view, id);
            if (recyclerViewAccountRewards == null) {
                break missingId;
            }

            id = R.id.relEmptyRewards;
            RelativeLayout relEmptyRewards = ViewBindings.findChildViewById(view, id);
            if (relEmptyRewards == null) {
                break missingId;
            }

            id = R.id.tVNoRewardsAvailableMsg;
            TextView tVNoRewardsAvailableMsg = ViewBindings.findChildViewById(view, id);
            if (tVNoRewardsAvailableMsg == null) {
                break missingId;
            }

            id = R.id.tVRewardsDetailsTitle;
            TextView tVRewardsDetailsTitle = ViewBindings.findChildViewById(view, id);
            if (tVRewardsDetailsTitle == null) {
                break missingId;
            }

            // The root is cast, not checked, so a view that is not a ConstraintLayout throws
            // ClassCastException here even when every child was found.
            return new AccountRewardsBinding2((ConstraintLayout) view, btnShowMore, recyclerViewAccountRewards,
                    relEmptyRewards, tVNoRewardsAvailableMsg, tVRewardsDetailsTitle);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its resource
        // name, so the exception message identifies the missing view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
