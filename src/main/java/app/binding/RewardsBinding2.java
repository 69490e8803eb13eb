/*
 * Finds four required child views of a RelativeLayout root (an image, a nested RelativeLayout and
 * two text views) and keeps them with the root. bind is the only path that checks the views exist.
 * The constructor stores whatever it is given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class RewardsBinding2 {
    public final ImageView imgTorridRewards;

    public final RelativeLayout parentNoRewards;

    public final TextView txtLearnMoreSignedIn;

    public final TextView txtRewardsValue;

    public final RelativeLayout root;

    /**
     * Each lookup stores its view id in id before searching, so if any child is missing the exception
     * names that exact id; the first missing view in this order is the one reported.
     */
    public static RewardsBinding2 bind(View view) {
        int id = R.id.imgTorridRewards;
        ImageView imgTorridRewards = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgTorridRewards != null) {
            id = R.id.parentNoRewards;
            RelativeLayout parentNoRewards = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (parentNoRewards != null) {
                id = R.id.txtLearnMoreSignedIn;
                TextView txtLearnMoreSignedIn = (TextView) ViewBindings.findChildViewById(view, id);
                if (txtLearnMoreSignedIn != null) {
                    id = R.id.txtRewardsValue;
                    TextView txtRewardsValue = (TextView) ViewBindings.findChildViewById(view, id);
                    if (txtRewardsValue != null) {
                        // The root cast is unchecked, so a view that is not a RelativeLayout
                        // throws ClassCastException.
                        return new RewardsBinding2((RelativeLayout) view, imgTorridRewards, parentNoRewards, txtLearnMoreSignedIn, txtRewardsValue);
                    }
                }
            }
        }
        // getResourceName expands the stored id to its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    public RewardsBinding2(RelativeLayout root,ImageView imgTorridRewards, RelativeLayout parentNoRewards, TextView txtLearnMoreSignedIn, TextView txtRewardsValue) {
        this.root = root;
        this.imgTorridRewards = imgTorridRewards;
        this.parentNoRewards = parentNoRewards;
        this.txtLearnMoreSignedIn = txtLearnMoreSignedIn;
        this.txtRewardsValue = txtRewardsValue;
    }
    /**
     * Returns the RelativeLayout passed to the constructor, which through bind is the view that
     * was searched.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
