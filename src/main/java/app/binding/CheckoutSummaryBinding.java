/*
 * Wraps an already inflated checkout summary view tree in an object that holds a typed, final
 * reference to each of its 50 named child views and to the ConstraintLayout root. The static bind
 * method looks up each child by resource ID, casts it to the field's widget type, and hands all 51
 * references to the constructor in one call, so a binding exists only when every lookup succeeded.
 * Callers then read the public fields instead of repeating view searches. The lookup order in
 * bind, the constructor's parameter order and the field list must stay aligned, because the
 * arguments are matched purely by position.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.selviren.mobile.sdk.api.osm.KlarnaOSMView;
import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


/**
 * View binding for the order summary layout shown at checkout.
 * */
public final class CheckoutSummaryBinding
{
    /**
     * The root view of the layout.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Button bound from R.id.btnCheckout, the first ID bind checks, so a view with none of the
     * expected children is reported as missing this one.
     */
    @NonNull
    public final Button btnCheckout;

    /**
     * Material Components checkbox from R.id.chkRoundUp, second lookup; the layout must declare
     * MaterialCheckBox or a subclass there, since a plain CheckBox fails the cast in bind.
     */
    @NonNull
    public final MaterialCheckBox chkRoundUp;

    /**
     * ImageView from R.id.imgVRoundUpInfo, third lookup, an ID separate from imgViewRoundUpInfo;
     * both must be present for bind to succeed.
     */
    @NonNull
    public final ImageView imgVRoundUpInfo;

    /**
     * ImageView from R.id.imgViewDiscountInfo, fourth in the lookup chain, reached only after the
     * button, checkbox and first image are found.
     */
    @NonNull
    public final ImageView imgViewDiscountInfo;

    /**
     * ImageView from R.id.imgViewRoundUpInfo, fifth lookup; it and imgVRoundUpInfo share a type,
     * so swapping their constructor arguments compiles but ties each field to the other view.
     */
    @NonNull
    public final ImageView imgViewRoundUpInfo;

    /**
     * ImageView from R.id.imgViewShippingInfo, sixth lookup; any subclass of ImageView declared at
     * that ID also passes the cast.
     */
    @NonNull
    public final ImageView imgViewShippingInfo;

    /**
     * ImageView from R.id.imgViewTaxInfo, the fifth and last ImageView field and the seventh
     * lookup overall.
     */
    @NonNull
    public final ImageView imgViewTaxInfo;

    /**
     * Typed as KlarnaOSMView, eighth lookup, so code using this field reaches that SDK view's own
     * methods without a further cast.
     */
    @NonNull
    public final KlarnaOSMView klarnaOsmView;

    /**
     * First of the twelve RelativeLayout fields, from R.id.rlContinueShopping, ninth lookup; an
     * error naming this ID means all eight views before it were found.
     */
    @NonNull
    public final RelativeLayout rlContinueShopping;

    /**
     * RelativeLayout from R.id.rlDiscount, tenth lookup; rlDiscountRewards, rlDiscountTorridCash
     * and rlTorridDiscount are separate views with their own IDs.
     */
    @NonNull
    public final RelativeLayout rlDiscount;

    /**
     * RelativeLayout from R.id.rlDiscountRewards, eleventh lookup.
     */
    @NonNull
    public final RelativeLayout rlDiscountRewards;

    /**
     * RelativeLayout from R.id.rlDiscountTorridCash, twelfth lookup.
     */
    @NonNull
    public final RelativeLayout rlDiscountTorridCash;

    /**
     * RelativeLayout from R.id.rlGiftCard, thirteenth lookup; tvGiftCards and tvGiftCharges are
     * found by their own IDs from the root, not through this field.
     */
    @NonNull
    public final RelativeLayout rlGiftCard;

    /**
     * RelativeLayout from R.id.rlRdfTax, fourteenth lookup, a different view from rlTax with its
     * own ID and step.
     */
    @NonNull
    public final RelativeLayout rlRdfTax;

    /**
     * RelativeLayout from R.id.rlRoundUp, fifteenth lookup, not the same view as rlRoundUpInfo
     * which follows it.
     */
    @NonNull
    public final RelativeLayout rlRoundUp;

    /**
     * RelativeLayout from R.id.rlRoundUpInfo, sixteenth lookup.
     */
    @NonNull
    public final RelativeLayout rlRoundUpInfo;

    /**
     * RelativeLayout from R.id.rlShippingDiscount, seventeenth lookup.
     */
    @NonNull
    public final RelativeLayout rlShippingDiscount;

    /**
     * RelativeLayout from R.id.rlShippingInfo, eighteenth lookup; tvShippingInfo is a separate
     * TextView with its own ID.
     */
    @NonNull
    public final RelativeLayout rlShippingInfo;

    /**
     * RelativeLayout from R.id.rlTax, nineteenth lookup.
     */
    @NonNull
    public final RelativeLayout rlTax;

    /**
     * RelativeLayout from R.id.rlTorridDiscount, twentieth lookup and the last of the
     * RelativeLayout fields.
     */
    @NonNull
    public final RelativeLayout rlTorridDiscount;

    /**
     * The only RecyclerView field, from R.id.rvDiscount, twenty-first lookup; the reference is
     * final, but its adapter and contents can still be changed by callers.
     */
    @NonNull
    public final RecyclerView rvDiscount;

    /**
     * First of 29 TextView fields, from R.id.tvDiscount, twenty-second lookup.
     */
    @NonNull
    public final TextView tvDiscount;

    /**
     * TextView from R.id.tvDiscountCharges, twenty-third lookup.
     */
    @NonNull
    public final TextView tvDiscountCharges;

    /**
     * TextView from R.id.tvDiscountValue, twenty-fourth lookup; like tvDiscount and
     * tvDiscountCharges it shares only a name prefix, each with its own ID.
     */
    @NonNull
    public final TextView tvDiscountValue;

    /**
     * TextView from R.id.tvEarn, twenty-fifth lookup.
     */
    @NonNull
    public final TextView tvEarn;

    /**
     * TextView from R.id.tvEditCart, twenty-sixth lookup.
     */
    @NonNull
    public final TextView tvEditCart;

    /**
     * TextView from R.id.tvEstimatedCharges, twenty-seventh lookup.
     */
    @NonNull
    public final TextView tvEstimatedCharges;

    /**
     * TextView from R.id.tvEstimatedOrder, twenty-eighth lookup.
     */
    @NonNull
    public final TextView tvEstimatedOrder;

    /**
     * TextView from R.id.tvFindOut, twenty-ninth lookup.
     */
    @NonNull
    public final TextView tvFindOut;

    /**
     * TextView from R.id.tvGiftCards, thirtieth lookup.
     */
    @NonNull
    public final TextView tvGiftCards;

    /**
     * TextView from R.id.tvGiftCharges, thirty-first lookup.
     */
    @NonNull
    public final TextView tvGiftCharges;

    /**
     * TextView from R.id.tvOrderSummary, thirty-second lookup.
     */
    @NonNull
    public final TextView tvOrderSummary;

    /**
     * TextView from R.id.tvRdfTax, thirty-third lookup, distinct from the RelativeLayout rlRdfTax.
     */
    @NonNull
    public final TextView tvRdfTax;

    /**
     * TextView from R.id.tvRdfTaxCharges, thirty-fourth lookup.
     */
    @NonNull
    public final TextView tvRdfTaxCharges;

    /**
     * TextView from R.id.tvReward, thirty-fifth lookup.
     */
    @NonNull
    public final TextView tvReward;

    /**
     * TextView from R.id.tvRewardCharges, thirty-sixth lookup.
     */
    @NonNull
    public final TextView tvRewardCharges;

    /**
     * TextView from R.id.tvRoundUp, thirty-seventh lookup.
     */
    @NonNull
    public final TextView tvRoundUp;

    /**
     * TextView from R.id.tvRoundUpAmount, thirty-eighth lookup.
     */
    @NonNull
    public final TextView tvRoundUpAmount;

    /**
     * Filled from the ID R.id.tvRoundUptxt, thirty-ninth lookup; the field and the ID are spelled
     * differently, so renaming one never renames the other.
     */
    @NonNull
    public final TextView tvRoundUpText;

    /**
     * TextView from R.id.tvShippingCharges, fortieth lookup.
     */
    @NonNull
    public final TextView tvShippingCharges;

    /**
     * TextView from R.id.tvShippingDiscount, forty-first lookup.
     */
    @NonNull
    public final TextView tvShippingDiscount;

    /**
     * TextView from R.id.tvShippingDiscountCharges, forty-second lookup.
     */
    @NonNull
    public final TextView tvShippingDiscountCharges;

    /**
     * TextView from R.id.tvShippingInfo, forty-third lookup.
     */
    @NonNull
    public final TextView tvShippingInfo;

    /**
     * TextView from R.id.tvSubTotal, forty-fourth lookup.
     */
    @NonNull
    public final TextView tvSubTotal;

    /**
     * TextView from R.id.tvSubTotalCharges, forty-fifth lookup.
     */
    @NonNull
    public final TextView tvSubTotalCharges;

    /**
     * TextView from R.id.tvTax, forty-sixth lookup.
     */
    @NonNull
    public final TextView tvTax;

    /**
     * TextView from R.id.tvTaxCharges, forty-seventh lookup.
     */
    @NonNull
    public final TextView tvTaxCharges;

    /**
     * TextView from R.id.tvTorridCash, forty-eighth lookup.
     */
    @NonNull
    public final TextView tvTorridCash;

    /**
     * TextView from R.id.tvTorridCashCharges, forty-ninth lookup.
     */
    @NonNull
    public final TextView tvTorridCashCharges;

    /**
     * TextView from R.id.tvTorridDiscount, the fiftieth and last lookup, after which bind builds
     * the binding.
     */
    @NonNull
    public final TextView tvTorridDiscount;

    public CheckoutSummaryBinding(@NonNull ConstraintLayout root, @NonNull Button btnCheckout, @NonNull MaterialCheckBox chkRoundUp,
                                  @NonNull ImageView imgVRoundUpInfo, @NonNull ImageView imgViewDiscountInfo, @NonNull ImageView imgViewRoundUpInfo,
                                  @NonNull ImageView imgViewShippingInfo, @NonNull ImageView imgViewTaxInfo, @NonNull KlarnaOSMView klarnaOsmView,
                                  @NonNull RelativeLayout rlContinueShopping, @NonNull RelativeLayout rlDiscount, @NonNull RelativeLayout rlDiscountRewards,
                                  @NonNull RelativeLayout rlDiscountTorridCash, @NonNull RelativeLayout rlGiftCard, @NonNull RelativeLayout rlRdfTax,
                                  @NonNull RelativeLayout rlRoundUp, @NonNull RelativeLayout rlRoundUpInfo, @NonNull RelativeLayout rlShippingDiscount,
                                  @NonNull RelativeLayout rlShippingInfo, @NonNull RelativeLayout rlTax, @NonNull RelativeLayout rlTorridDiscount,
                                  @NonNull RecyclerView rvDiscount, @NonNull TextView tvDiscount, @NonNull TextView tvDiscountCharges,
                                  @NonNull TextView tvDiscountValue, @NonNull TextView tvEarn, @NonNull TextView tvEditCart,
                                  @NonNull TextView tvEstimatedCharges, @NonNull TextView tvEstimatedOrder, @NonNull TextView tvFindOut,
                                  @NonNull TextView tvGiftCards, @NonNull TextView tvGiftCharges, @NonNull TextView tvOrderSummary,
                                  @NonNull TextView tvRdfTax, @NonNull TextView tvRdfTaxCharges, @NonNull TextView tvReward,
                                  @NonNull TextView tvRewardCharges, @NonNull TextView tvRoundUp, @NonNull TextView tvRoundUpAmount,
                                  @NonNull TextView tvRoundUpText, @NonNull TextView tvShippingCharges, @NonNull TextView tvShippingDiscount,
                                  @NonNull TextView tvShippingDiscountCharges ,@NonNull TextView tvShippingInfo, @NonNull TextView tvSubTotal, @NonNull TextView tvSubTotalCharges,
                                  @NonNull TextView tvTax, @NonNull TextView tvTaxCharges, @NonNull TextView tvTorridCash,
                                  @NonNull TextView tvTorridCashCharges, @NonNull TextView tvTorridDiscount)
    {
        // When built through bind, this is the same view that was searched, so the root and every
        // child come from one tree.
        this.root                      = root;
        this.btnCheckout               = btnCheckout;
        this.chkRoundUp                = chkRoundUp;
        this.imgVRoundUpInfo           = imgVRoundUpInfo;
        this.imgViewDiscountInfo       = imgViewDiscountInfo;
        this.imgViewRoundUpInfo        = imgViewRoundUpInfo;
        this.imgViewShippingInfo       =imgViewShippingInfo;
        this.imgViewTaxInfo            =imgViewTaxInfo;
        this.klarnaOsmView             = klarnaOsmView;
        this.rlContinueShopping        = rlContinueShopping;
        this.rlDiscount                = rlDiscount;
        this.rlDiscountRewards         = rlDiscountRewards;
        this.rlDiscountTorridCash      = rlDiscountTorridCash;
        this.rlGiftCard                = rlGiftCard;
        this.rlRdfTax                  = rlRdfTax;
        this.rlRoundUp                 = rlRoundUp;
        this.rlRoundUpInfo             = rlRoundUpInfo;
        this.rlShippingDiscount        = rlShippingDiscount;
        this.rlShippingInfo            = rlShippingInfo;
        this.rlTax                     = rlTax;
        this.rlTorridDiscount          = rlTorridDiscount;
        this.rvDiscount                = rvDiscount;
        this.tvDiscount                = tvDiscount;
        this.tvDiscountCharges         = tvDiscountCharges;
        this.tvDiscountValue           = tvDiscountValue;
        this.tvEarn                    = tvEarn;
        this.tvEditCart                = tvEditCart;
        this.tvEstimatedCharges        = tvEstimatedCharges;
        this.tvEstimatedOrder          = tvEstimatedOrder;
        this.tvFindOut                 = tvFindOut;
        this.tvGiftCards               = tvGiftCards;
        this.tvGiftCharges             = tvGiftCharges;
        this.tvOrderSummary            = tvOrderSummary;
        this.tvRdfTax                  = tvRdfTax;
        this.tvRdfTaxCharges           = tvRdfTaxCharges;
        this.tvReward                  = tvReward;
        this.tvRewardCharges           = tvRewardCharges;
        this.tvRoundUp                 = tvRoundUp;
        this.tvRoundUpAmount           = tvRoundUpAmount;
        this.tvRoundUpText             = tvRoundUpText;
        this.tvShippingCharges         = tvShippingCharges;
        this.tvShippingDiscount        = tvShippingDiscount;
        this.tvShippingDiscountCharges = tvShippingDiscountCharges;
        this.tvShippingInfo            = tvShippingInfo;
        this.tvSubTotal                = tvSubTotal;
        this.tvSubTotalCharges         = tvSubTotalCharges;
        this.tvTax                     = tvTax;
        this.tvTaxCharges              = tvTaxCharges;
        this.tvTorridCash              = tvTorridCash;
        this.tvTorridCashCharges       = tvTorridCashCharges;
        // The assignments only store references; building the binding changes no view's state.
        this.tvTorridDiscount          = tvTorridDiscount;
    }

    /**
     * Binds the given root view; throws if any required child view is missing.
     */
    @NonNull
    public static CheckoutSummaryBinding bind(@NonNull View view)
    {
        // Holds the ID of the lookup in progress; each step sets it before searching, so when the
        // chain stops, the throw at the end names exactly the first ID that came back null.
        int id;
        {
            // Every step repeats one pattern: record the ID, search the children of view for it,
            // cast to the field's type, and nest one level deeper only when found. A null at any
            // level skips all later lookups.
            id = R.id.btnCheckout;
            // findChildViewById searches the views under view but not view itself; if the ID
            // belongs to a widget of another type, the cast throws ClassCastException here, before
            // any missing-view check.
            Button btnCheckout = (Button) ViewBindings.findChildViewById(view, R.id.btnCheckout);
            // Nothing follows the closing brace of any level except the final throw, so a failed
            // check at any depth drops straight through to it.
            if (btnCheckout != null) {
                id = R.id.chkRoundUp;
                // The cast requires MaterialCheckBox, so a plain CheckBox at R.id.chkRoundUp fails
                // with ClassCastException instead of reaching the missing-view message.
                MaterialCheckBox chkRoundUp = (MaterialCheckBox) ViewBindings.findChildViewById(view, R.id.chkRoundUp);
                if (chkRoundUp != null) {
                    id = R.id.imgVRoundUpInfo;
                    // If the tree holds two views with this ID, the search returns the first match
                    // it reaches and the other is never bound.
                    ImageView imgVRoundUpInfo = (ImageView) ViewBindings.findChildViewById(view, R.id.imgVRoundUpInfo);
                    if (imgVRoundUpInfo != null) {
                        id = R.id.imgViewDiscountInfo;
                        ImageView imgViewDiscountInfo = (ImageView) ViewBindings.findChildViewById(view, R.id.imgViewDiscountInfo);
                        if (imgViewDiscountInfo != null) {
                            id = R.id.imgViewRoundUpInfo;
                            // A separate search from the R.id.imgVRoundUpInfo step; the two IDs
                            // differ only in spelling, so a layout holding just one of them stops
                            // at whichever is absent.
                            ImageView imgViewRoundUpInfo = (ImageView) ViewBindings.findChildViewById(view, R.id.imgViewRoundUpInfo);
                            if (imgViewRoundUpInfo != null) {
                                id = R.id.imgViewShippingInfo;
                                ImageView imgViewShippingInfo = (ImageView) ViewBindings.findChildViewById(view, R.id.imgViewShippingInfo);
                                if (imgViewShippingInfo != null) {
                                    id = R.id.imgViewTaxInfo;
                                    ImageView imgViewTaxInfo = (ImageView) ViewBindings.findChildViewById(view, R.id.imgViewTaxInfo);
                                    if (imgViewTaxInfo != null) {
                                        id = R.id.klarnaOsmView;
                                        // The result is cast to KlarnaOSMView, so the layout must
                                        // declare that class or a subclass at R.id.klarnaOsmView
                                        // for the chain to continue.
                                        KlarnaOSMView klarnaOsmView = (KlarnaOSMView) ViewBindings.findChildViewById(view, R.id.klarnaOsmView);
                                        if (klarnaOsmView != null) {
                                            id = R.id.rlContinueShopping;
                                            // From here through R.id.rlTorridDiscount all twelve
                                            // lookups cast to RelativeLayout; changing the
                                            // layout's element type at any of these IDs needs the
                                            // field, parameter and cast changed together.
                                            RelativeLayout rlContinueShopping = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlContinueShopping);
                                            if (rlContinueShopping != null) {
                                                id = R.id.rlDiscount;
                                                RelativeLayout rlDiscount = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlDiscount);
                                                if (rlDiscount != null) {
                                                    id = R.id.rlDiscountRewards;
                                                    RelativeLayout rlDiscountRewards = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlDiscountRewards);
                                                    if (rlDiscountRewards != null) {
                                                        id = R.id.rlDiscountTorridCash;
                                                        // Example: a layout missing only
                                                        // R.id.rlDiscountTorridCash passes the first eleven
                                                        // checks, id stays at this ID, and the message ends
                                                        // in id/rlDiscountTorridCash while the later 38
                                                        // lookups never run.
                                                        RelativeLayout rlDiscountTorridCash = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlDiscountTorridCash);
                                                        if (rlDiscountTorridCash != null) {
                                                            id = R.id.rlGiftCard;
                                                            RelativeLayout rlGiftCard = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlGiftCard);
                                                            if (rlGiftCard != null) {
                                                                id = R.id.rlRdfTax;
                                                                RelativeLayout rlRdfTax = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlRdfTax);
                                                                if (rlRdfTax != null) {
                                                                    id = R.id.rlRoundUp;
                                                                    RelativeLayout rlRoundUp = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlRoundUp);
                                                                    if (rlRoundUp != null) {
                                                                        id = R.id.rlRoundUpInfo;
                                                                        RelativeLayout rlRoundUpInfo = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlRoundUpInfo);
                                                                        if (rlRoundUpInfo != null) {
                                                                            id = R.id.rlShippingDiscount;
                                                                            RelativeLayout rlShippingDiscount = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlShippingDiscount);
                                                                            if (rlShippingDiscount != null) {
                                                                                id = R.id.rlShippingInfo;
                                                                                // Each lookup walks the view tree again, so bind
                                                                                // performs up to 50 separate searches; binding once
                                                                                // per inflated view and keeping the result avoids
                                                                                // repeating them.
                                                                                RelativeLayout rlShippingInfo = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlShippingInfo);
                                                                                if (rlShippingInfo != null) {
                                                                                    id = R.id.rlTax;
                                                                                    RelativeLayout rlTax = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlTax);
                                                                                    if (rlTax != null) {
                                                                                        id = R.id.rlTorridDiscount;
                                                                                        RelativeLayout rlTorridDiscount = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlTorridDiscount);
                                                                                        if (rlTorridDiscount != null) {
                                                                                            id = R.id.rvDiscount;
                                                                                            // Cast to the androidx RecyclerView, so the layout
                                                                                            // must use that class or a subclass at
                                                                                            // R.id.rvDiscount; bind attaches no adapter or
                                                                                            // layout manager.
                                                                                            RecyclerView rvDiscount = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvDiscount);
                                                                                            if (rvDiscount != null) {
                                                                                                id = R.id.tvDiscount;
                                                                                                // The remaining 29 lookups, up to
                                                                                                // R.id.tvTorridDiscount, cast to TextView, which
                                                                                                // also accepts subclasses such as Button or EditText
                                                                                                // placed at those IDs.
                                                                                                TextView tvDiscount = (TextView) ViewBindings.findChildViewById(view, R.id.tvDiscount);
                                                                                                if (tvDiscount != null) {
                                                                                                    id = R.id.tvDiscountCharges;
                                                                                                    TextView tvDiscountCharges = (TextView) ViewBindings.findChildViewById(view, R.id.tvDiscountCharges);
                                                                                                    if (tvDiscountCharges != null) {
                                                                                                        id = R.id.tvDiscountValue;
                                                                                                        TextView tvDiscountValue = (TextView) ViewBindings.findChildViewById(view, R.id.tvDiscountValue);
                                                                                                        if (tvDiscountValue != null) {
                                                                                                            id = R.id.tvEarn;
                                                                                                            TextView tvEarn = (TextView) ViewBindings.findChildViewById(view, R.id.tvEarn);
                                                                                                            if (tvEarn != null) {
                                                                                                                // Example: a layout holding the first 25 views but
                                                                                                                // no R.id.tvEditCart leaves id set here, so the
                                                                                                                // exception names tvEditCart and the 24 lookups
                                                                                                                // after it are skipped.
                                                                                                                id = R.id.tvEditCart;
                                                                                                                TextView tvEditCart = (TextView) ViewBindings.findChildViewById(view, R.id.tvEditCart);
                                                                                                                if (tvEditCart != null) {
                                                                                                                    id = R.id.tvEstimatedCharges;
                                                                                                                    TextView tvEstimatedCharges = (TextView) ViewBindings.findChildViewById(view, R.id.tvEstimatedCharges);
                                                                                                                    if (tvEstimatedCharges != null) {
                                                                                                                        id = R.id.tvEstimatedOrder;
                                                                                                                        TextView tvEstimatedOrder = (TextView) ViewBindings.findChildViewById(view, R.id.tvEstimatedOrder);
                                                                                                                        if (tvEstimatedOrder != null) {
                                                                                                                            id = R.id.tvFindOut;
                                                                                                                            TextView tvFindOut = (TextView) ViewBindings.findChildViewById(view, R.id.tvFindOut);
                                                                                                                            if (tvFindOut != null) {
                                                                                                                                id = R.id.tvGiftCards;
                                                                                                                                TextView tvGiftCards = (TextView) ViewBindings.findChildViewById(view, R.id.tvGiftCards);
                                                                                                                                if (tvGiftCards != null) {
                                                                                                                                    id = R.id.tvGiftCharges;
                                                                                                                                    TextView tvGiftCharges = (TextView) ViewBindings.findChildViewById(view, R.id.tvGiftCharges);
                                                                                                                                    if (tvGiftCharges != null) {
                                                                                                                                        id = R.id.tvOrderSummary;
                                                                                                                                        // Lookups are flat searches from the same root; the
                                                                                                                                        // code's nesting follows lookup order only and says
                                                                                                                                        // nothing about the layout's view hierarchy.
                                                                                                                                        TextView tvOrderSummary = (TextView) ViewBindings.findChildViewById(view, R.id.tvOrderSummary);
                                                                                                                                        if (tvOrderSummary != null) {
                                                                                                                                            id = R.id.tvRdfTax;
                                                                                                                                            TextView tvRdfTax = (TextView) ViewBindings.findChildViewById(view, R.id.tvRdfTax);
                                                                                                                                            if (tvRdfTax != null) {
                                                                                                                                                id = R.id.tvRdfTaxCharges;
                                                                                                                                                TextView tvRdfTaxCharges = (TextView) ViewBindings.findChildViewById(view, R.id.tvRdfTaxCharges);
                                                                                                                                                if (tvRdfTaxCharges != null) {
                                                                                                                                                    id = R.id.tvReward;
                                                                                                                                                    TextView tvReward = (TextView) ViewBindings.findChildViewById(view, R.id.tvReward);
                                                                                                                                                    if (tvReward != null) {
                                                                                                                                                        id = R.id.tvRewardCharges;
                                                                                                                                                        TextView tvRewardCharges = (TextView) ViewBindings.findChildViewById(view, R.id.tvRewardCharges);
                                                                                                                                                        if (tvRewardCharges != null) {
                                                                                                                                                            id = R.id.tvRoundUp;
                                                                                                                                                            TextView tvRoundUp = (TextView) ViewBindings.findChildViewById(view, R.id.tvRoundUp);
                                                                                                                                                            if (tvRoundUp != null) {
                                                                                                                                                                id = R.id.tvRoundUpAmount;
                                                                                                                                                                TextView tvRoundUpAmount = (TextView) ViewBindings.findChildViewById(view, R.id.tvRoundUpAmount);
                                                                                                                                                                if (tvRoundUpAmount != null) {
                                                                                                                                                                    // The resource ID is spelled tvRoundUptxt while the
                                                                                                                                                                    // field is tvRoundUpText; an error raised at this
                                                                                                                                                                    // step prints the ID's spelling, which is the name
                                                                                                                                                                    // to look for in the layout.
                                                                                                                                                                    id = R.id.tvRoundUptxt;
                                                                                                                                                                    TextView tvRoundUpText = (TextView) ViewBindings.findChildViewById(view, R.id.tvRoundUptxt);
                                                                                                                                                                    if (tvRoundUpText != null) {
                                                                                                                                                                        id = R.id.tvShippingCharges;
                                                                                                                                                                        TextView tvShippingCharges = (TextView) ViewBindings.findChildViewById(view, R.id.tvShippingCharges);
                                                                                                                                                                        if (tvShippingCharges != null) {
                                                                                                                                                                            id = R.id.tvShippingDiscount;
                                                                                                                                                                            TextView tvShippingDiscount = (TextView) ViewBindings.findChildViewById(view, R.id.tvShippingDiscount);
                                                                                                                                                                            if (tvShippingDiscount != null) {
                                                                                                                                                                                id = R.id.tvShippingDiscountCharges;
                                                                                                                                                                                TextView tvShippingDiscountCharges = (TextView) ViewBindings.findChildViewById(view, R.id.tvShippingDiscountCharges);
                                                                                                                                                                                if (tvShippingDiscountCharges != null) {
                                                                                                                                                                                    id = R.id.tvShippingInfo;
                                                                                                                                                                                    // R.id.tvShippingInfo and R.id.rlShippingInfo are
                                                                                                                                                                                    // different IDs with different types, so each needs
                                                                                                                                                                                    // its own step and neither can stand in for the
                                                                                                                                                                                    // other.
                                                                                                                                                                                    TextView tvShippingInfo = (TextView) ViewBindings.findChildViewById(view, R.id.tvShippingInfo);
                                                                                                                                                                                    if (tvShippingInfo != null) {
                                                                                                                                                                                        id = R.id.tvSubTotal;
                                                                                                                                                                                        TextView tvSubTotal = (TextView) ViewBindings.findChildViewById(view, R.id.tvSubTotal);
                                                                                                                                                                                        if (tvSubTotal != null) {
                                                                                                                                                                                            id = R.id.tvSubTotalCharges;
                                                                                                                                                                                            TextView tvSubTotalCharges = (TextView) ViewBindings.findChildViewById(view, R.id.tvSubTotalCharges);
                                                                                                                                                                                            if (tvSubTotalCharges != null) {
                                                                                                                                                                                                id = R.id.tvTax;
                                                                                                                                                                                                TextView tvTax = (TextView) ViewBindings.findChildViewById(view, R.id.tvTax);
                                                                                                                                                                                                if (tvTax != null) {
                                                                                                                                                                                                    id = R.id.tvTaxCharges;
                                                                                                                                                                                                    TextView tvTaxCharges = (TextView) ViewBindings.findChildViewById(view, R.id.tvTaxCharges);
                                                                                                                                                                                                    if (tvTaxCharges != null) {
                                                                                                                                                                                                        id = R.id.tvTorridCash;
                                                                                                                                                                                                        TextView tvTorridCash = (TextView) ViewBindings.findChildViewById(view, R.id.tvTorridCash);
                                                                                                                                                                                                        if (tvTorridCash != null) {
                                                                                                                                                                                                            id = R.id.tvTorridCashCharges;
                                                                                                                                                                                                            TextView tvTorridCashCharges = (TextView) ViewBindings.findChildViewById(view, R.id.tvTorridCashCharges);
                                                                                                                                                                                                            if (tvTorridCashCharges != null) {
                                                                                                                                                                                                                id = R.id.tvTorridDiscount;
                                                                                                                                                                                                                // Last lookup; once it passes, all 50 locals from
                                                                                                                                                                                                                // the chain are in scope and non-null for the
                                                                                                                                                                                                                // constructor call.
                                                                                                                                                                                                                TextView tvTorridDiscount = (TextView) ViewBindings.findChildViewById(view, R.id.tvTorridDiscount);
                                                                                                                                                                                                                if (tvTorridDiscount != null) {
                                                                                                                                                                                                                    // The root is cast to ConstraintLayout without a
                                                                                                                                                                                                                    // check, so binding a view of another type throws
                                                                                                                                                                                                                    // ClassCastException here even after every child was
                                                                                                                                                                                                                    // found. Arguments follow the constructor's
                                                                                                                                                                                                                    // parameter order one for one; adding a view means a
                                                                                                                                                                                                                    // new lookup, parameter, field and argument in the
                                                                                                                                                                                                                    // same position.
                                                                                                                                                                                                                    return new CheckoutSummaryBinding((ConstraintLayout) view,
                                                                                                                                                                                                                            btnCheckout,
                                                                                                                                                                                                                            chkRoundUp,
                                                                                                                                                                                                                            imgVRoundUpInfo,
                                                                                                                                                                                                                            imgViewDiscountInfo,
                                                                                                                                                                                                                            imgViewRoundUpInfo,
                                                                                                                                                                                                                            imgViewShippingInfo,
                                                                                                                                                                                                                            imgViewTaxInfo,
                                                                                                                                                                                                                            klarnaOsmView,
                                                                                                                                                                                                                            rlContinueShopping,
                                                                                                                                                                                                                            rlDiscount,
                                                                                                                                                                                                                            rlDiscountRewards,
                                                                                                                                                                                                                            rlDiscountTorridCash,
                                                                                                                                                                                                                            rlGiftCard,
                                                                                                                                                                                                                            rlRdfTax,
                                                                                                                                                                                                                            rlRoundUp,
                                                                                                                                                                                                                            rlRoundUpInfo,
                                                                                                                                                                                                                            rlShippingDiscount,
                                                                                                                                                                                                                            rlShippingInfo,
                                                                                                                                                                                                                            rlTax,
                                                                                                                                                                                                                            rlTorridDiscount,
                                                                                                                                                                                                                            rvDiscount,
                                                                                                                                                                                                                            tvDiscount,
                                                                                                                                                                                                                            tvDiscountCharges,
                                                                                                                                                                                                                            tvDiscountValue,
                                                                                                                                                                                                                            tvEarn,
                                                                                                                                                                                                                            tvEditCart,
                                                                                                                                                                                                                            tvEstimatedCharges,
                                                                                                                                                                                                                            tvEstimatedOrder,
                                                                                                                                                                                                                            tvFindOut,
                                                                                                                                                                                                                            tvGiftCards,
                                                                                                                                                                                                                            tvGiftCharges,
                                                                                                                                                                                                                            tvOrderSummary,
                                                                                                                                                                                                                            tvRdfTax,
                                                                                                                                                                                                                            tvRdfTaxCharges,
                                                                                                                                                                                                                            tvReward,
                                                                                                                                                                                                                            tvRewardCharges,
                                                                                                                                                                                                                            tvRoundUp,
                                                                                                                                                                                                                            tvRoundUpAmount,
                                                                                                                                                                                                                            tvRoundUpText,
                                                                                                                                                                                                                            tvShippingCharges,
                                                                                                                                                                                                                            tvShippingDiscount,
                                                                                                                                                                                                                            tvShippingDiscountCharges,
                                                                                                                                                                                                                            tvShippingInfo,
                                                                                                                                                                                                                            tvSubTotal,
                                                                                                                                                                                                                            tvSubTotalCharges,
                                                                                                                                                                                                                            tvTax,
                                                                                                                                                                                                                            tvTaxCharges,
                                                                                                                                                                                                                            tvTorridCash,
                                                                                                                                                                                                                            tvTorridCashCharges,
                                                                                                                                                                                                                            tvTorridDiscount );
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int in id into
        // its package:id/name form, so a missing checkbox gives a message ending in id/chkRoundUp.
        // Callers that catch this must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
