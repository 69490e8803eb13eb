/*
 * Builds a typed holder for a LinearLayout root and fifteen of its child views by looking each
 * child up by id. bind runs the lookups in a fixed order, stops at the first one that returns null
 * and throws with that view's resource name. Only when all fifteen are found does it construct the
 * holder. The children form three parallel sets of label, container, detail layout, counter and
 * primary text, named with no suffix, with Three, and with Two (Wo for the label). Every reference
 * is final once built.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor only copies its sixteen arguments into public final fields, with no null checks,
 * so a holder built directly rather than through bind can carry nulls.
 */
public final class EarnRedeemBinding {

    /**
     * The same object that was passed to bind, cast to LinearLayout; getRootLayout returns it
     * unchanged.
     */
    public final LinearLayout rootLayout;
    public final TextView from;
    public final TextView fromThree;
    public final TextView fromWo;
    public final LinearLayout txtContainer;
    public final LinearLayout txtContainerThree;
    public final LinearLayout txtContainerTwo;
    public final RelativeLayout earnRedeemDetail;
    public final RelativeLayout earnRedeemDetailThree;
    public final RelativeLayout earnRedeemDetailTwo;
    /**
     * Their ids are R.id.txtEanrnAndRedeemCounter and its _three and _two variants, spelled the
     * same way; bind looks up those id names, so renaming a field here does not affect the lookup,
     * but renaming an id in the layout does.
     */
    public final TextView txtEanrnAndRedeemCounter;
    public final TextView txtEanrnAndRedeemCounterThree;
    public final TextView txtEanrnAndRedeemCounterTwo;
    public final TextView txtPrimary;
    public final TextView txtPrimaryThree;
    public final TextView txtPrimaryTwo;

    public EarnRedeemBinding(LinearLayout rootLayout, TextView from, TextView fromThree,
                              TextView fromWo, LinearLayout txtContainer, LinearLayout txtContainerThree,
                              LinearLayout txtContainerTwo, RelativeLayout earnRedeemDetail,
                              RelativeLayout earnRedeemDetailThree, RelativeLayout earnRedeemDetailTwo,
                              TextView txtEanrnAndRedeemCounter, TextView txtEanrnAndRedeemCounterThree,
                              TextView txtEanrnAndRedeemCounterTwo, TextView txtPrimary,
                              TextView txtPrimaryThree, TextView txtPrimaryTwo) {
        this.rootLayout = rootLayout;
        this.from = from;
        this.fromThree = fromThree;
        this.fromWo = fromWo;
        this.txtContainer = txtContainer;
        this.txtContainerThree = txtContainerThree;
        this.txtContainerTwo = txtContainerTwo;
        this.earnRedeemDetail = earnRedeemDetail;
        this.earnRedeemDetailThree = earnRedeemDetailThree;
        this.earnRedeemDetailTwo = earnRedeemDetailTwo;
        this.txtEanrnAndRedeemCounter = txtEanrnAndRedeemCounter;
        this.txtEanrnAndRedeemCounterThree = txtEanrnAndRedeemCounterThree;
        this.txtEanrnAndRedeemCounterTwo = txtEanrnAndRedeemCounterTwo;
        this.txtPrimary = txtPrimary;
        this.txtPrimaryThree = txtPrimaryThree;
        this.txtPrimaryTwo = txtPrimaryTwo;
    }

    /**
     * Lookups use ViewBindings.findChildViewById, which searches the children of view, so each id
     * must belong to a descendant rather than to view itself. Each result is cast to its declared
     * type, so an id on a view of another class throws ClassCastException rather than reaching the
     * null check. For example, if from and from_three exist but from_wo does not, the third lookup
     * returns null, the remaining twelve are skipped and the exception names from_wo.
     */
    public static EarnRedeemBinding bind(View view) {
        // id always holds the id currently being looked up, so if the chain falls through, the
        // error names exactly the view that was missing. It must be updated before each lookup.
        int id = R.id.from;
        TextView from = (TextView) ViewBindings.findChildViewById(view, R.id.from);
        if (from != null) {
            id = R.id.from_three;
            TextView fromThree = (TextView) ViewBindings.findChildViewById(view, R.id.from_three);
            if (fromThree != null) {
                id = R.id.from_wo;
                TextView fromWo = (TextView) ViewBindings.findChildViewById(view, R.id.from_wo);
                if (fromWo != null) {
                    id = R.id.ll_txtContainer;
                    LinearLayout txtContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_txtContainer);
                    if (txtContainer != null) {
                        id = R.id.ll_txtContainer_three;
                        LinearLayout txtContainerThree = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_txtContainer_three);
                        if (txtContainerThree != null) {
                            id = R.id.ll_txtContainer_two;
                            LinearLayout txtContainerTwo = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_txtContainer_two);
                            if (txtContainerTwo != null) {
                                id = R.id.rl_Earn_Redeem_detail;
                                RelativeLayout earnRedeemDetail = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_Earn_Redeem_detail);
                                if (earnRedeemDetail != null) {
                                    id = R.id.rl_Earn_Redeem_detail_three;
                                    RelativeLayout earnRedeemDetailThree = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_Earn_Redeem_detail_three);
                                    if (earnRedeemDetailThree != null) {
                                        id = R.id.rl_Earn_Redeem_detail_two;
                                        RelativeLayout earnRedeemDetailTwo = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_Earn_Redeem_detail_two);
                                        if (earnRedeemDetailTwo != null) {
                                            id = R.id.txtEanrnAndRedeemCounter;
                                            TextView txtEanrnAndRedeemCounter = (TextView) ViewBindings.findChildViewById(view, R.id.txtEanrnAndRedeemCounter);
                                            if (txtEanrnAndRedeemCounter != null) {
                                                id = R.id.txtEanrnAndRedeemCounter_three;
                                                TextView txtEanrnAndRedeemCounterThree = (TextView) ViewBindings.findChildViewById(view, R.id.txtEanrnAndRedeemCounter_three);
                                                if (txtEanrnAndRedeemCounterThree != null) {
                                                    id = R.id.txtEanrnAndRedeemCounter_two;
                                                    TextView txtEanrnAndRedeemCounterTwo = (TextView) ViewBindings.findChildViewById(view, R.id.txtEanrnAndRedeemCounter_two);
                                                    if (txtEanrnAndRedeemCounterTwo != null) {
                                                        id = R.id.txt_primary;
                                                        TextView txtPrimary = (TextView) ViewBindings.findChildViewById(view, R.id.txt_primary);
                                                        if (txtPrimary != null) {
                                                            id = R.id.txt_primary_three;
                                                            TextView txtPrimaryThree = (TextView) ViewBindings.findChildViewById(view, R.id.txt_primary_three);
                                                            if (txtPrimaryThree != null) {
                                                                id = R.id.txt_primary_two;
                                                                TextView txtPrimaryTwo = (TextView) ViewBindings.findChildViewById(view, R.id.txt_primary_two);
                                                                if (txtPrimaryTwo != null) {
                                                                    // The root is cast, not looked up, so view itself
                                                                    // must be a LinearLayout; any other type throws
                                                                    // ClassCastException here, after all fifteen lookups
                                                                    // have passed. Argument order must match the
                                                                    // constructor exactly, since many adjacent
                                                                    // parameters share a type and a swap would still
                                                                    // compile.
                                                                    return new EarnRedeemBinding((LinearLayout) view,
                                                                            from, fromThree, fromWo,
                                                                            txtContainer, txtContainerThree, txtContainerTwo,
                                                                            earnRedeemDetail, earnRedeemDetailThree, earnRedeemDetailTwo,
                                                                            txtEanrnAndRedeemCounter, txtEanrnAndRedeemCounterThree,
                                                                            txtEanrnAndRedeemCounterTwo,
                                                                            txtPrimary, txtPrimaryThree, txtPrimaryTwo);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns id into its
        // full resource name, for example "package:id/from_three" when the second lookup fails. If
        // id is not a valid resource id, this call throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }
}
