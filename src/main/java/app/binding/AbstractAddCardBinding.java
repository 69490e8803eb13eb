/*
 * Base for a data-bound add-card layout. A subclass passes the ten child views to the constructor,
 * which stores them in final fields, while the view model stays a mutable field. Subclasses must
 * implement setViewModel, and getViewModel only reads the field, so it shows whatever the subclass
 * stores there.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import checkout.PaymentViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractAddCardBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final TextInputEditText edtGiftCard;

    @NonNull
    public final ImageView imgCardType;

    @NonNull
    public final TextInputLayout tilCardInput;

    /**
     * The constructor does not set this, so it stays null until setViewModel runs or something
     * assigns it directly. It is public and non-final, so a direct write skips the subclass's
     * setter logic.
     */
    public PaymentViewModel viewModel;
    @NonNull
    public final LottieAnimationView animationLoading;

    @NonNull
    public final RelativeLayout layoutCardInfo;

    @NonNull
    public final RelativeLayout layoutBillingInfo;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvInvalidGiftCard;

    public AbstractAddCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatButton btnSubmit, TextInputEditText edtGiftCard, ImageView imgCardType, TextInputLayout tilCardInput, LottieAnimationView animationLoading, RelativeLayout layoutCardInfo, RelativeLayout layoutBillingInfo, TextView tvTitle, TextView tvSubtitle, TextView tvInvalidGiftCard
    ) {
        // The binding component, root and count of observed local fields go to ViewDataBinding
        // before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.edtGiftCard = edtGiftCard;
        this.imgCardType = imgCardType;
        this.tilCardInput = tilCardInput;
        this.animationLoading = animationLoading;
        this.layoutCardInfo = layoutCardInfo;
        this.layoutBillingInfo = layoutBillingInfo;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvInvalidGiftCard = tvInvalidGiftCard;
    }

    /**
     * Each implementation decides how the view model is applied. getViewModel returns the field,
     * so a setter that does not assign it leaves getViewModel returning the previous value or
     * null.
     */
    public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

    public PaymentViewModel getViewModel() {
        return viewModel;
    }
}
