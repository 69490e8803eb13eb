/*
 * View binding for a tier benefits layout. bind resolves five required children of any root view
 * by id, casts each to its expected type, and stores them with the uncast root. A lookup that
 * returns null ends the nested checks and raises a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torrid.android.R;

public final class TierBenefitsBinding {
    @NonNull
    public final RelativeLayout benefitsLayout;
    @NonNull
    public final LottieAnimationView loaderTier;
    @NonNull
    public final TextView learnMoreText;
    @NonNull
    public final TextView compareText;
    @NonNull
    public final WebView tierWebView;
    /**
     * Kept as a plain View, so bind accepts any root layout type without a cast.
     */
    @NonNull
    public final View rootView;

    public TierBenefitsBinding(@NonNull View rootView
            , @NonNull RelativeLayout benefitsLayout
            , @NonNull LottieAnimationView loaderTier
            , @NonNull TextView learnMoreText, @NonNull TextView compareText
            , @NonNull WebView webView) {
        this.rootView = rootView;
        this.benefitsLayout = benefitsLayout;
        this.loaderTier = loaderTier;
        this.learnMoreText = learnMoreText;
        this.compareText = compareText;
        this.tierWebView = webView;
    }

    @NonNull
    public static TierBenefitsBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so the thrown message names the first child that was
        // missing.
        int id;
        // The labeled block is left by falling off its end when any check fails, never by break.
        missingId:
        {
            id = R.id.layoutBenefits;
            RelativeLayout benefitsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (benefitsLayout != null) {
                id = R.id.loaderTier;
                LottieAnimationView loaderTier = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                if (loaderTier != null) {
                    id = R.id.tVLearnMoreBenefits;
                    TextView learnMoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (learnMoreText != null) {
                        id = R.id.tvCompareBenefits;
                        TextView compareText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (compareText != null) {
                            id = R.id.wVTierData;
                            // wVTierData is matched by id and then cast, so a view of another type
                            // under this id throws ClassCastException instead of the missing-view
                            // error.
                            WebView wvTierData = (WebView) ViewBindings.findChildViewById(rootView, id);
                            if (wvTierData != null) {
                                return new TierBenefitsBinding(rootView, benefitsLayout, loaderTier
                                        , learnMoreText, compareText, wvTierData);
                            }
                        }

                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
