/*
 * Holds the views of a form layout for a subclass that binds them to an
 * OrderConfirmationViewModel. These include a password area, a phone text-update area and several
 * nested include bindings. The constructor only copies each argument into the final field of the
 * same name. getViewModel returns whatever the subclass's setViewModel stored in viewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.ViewDataBinding;

import checkout.OrderConfirmationViewModel;

public abstract class FormFragmentBinding extends ViewDataBinding {

    /**
     * Public and mutable; it stays null until the subclass's setViewModel assigns it, so
     * getViewModel may return null.
     */
    public OrderConfirmationViewModel viewModel;


    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final MaterialButton btnLogin;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextInputEditText inputPassword;

    @NonNull
    public final FragmentContainerView navHostFragment;

    @NonNull
    public final ImageView reloadPoints;

    @NonNull
    public final ImageView noData;

    @NonNull
    public final ImageView error;

    @NonNull
    public final ImageView signIn;

    /**
     * SwitchOptInBinding is the type of both this field and layoutNotificationOptIn, so they are
     * two separate bindings of the same included layout and must be told apart by field, not by
     * type.
     */
    @NonNull
    public final SwitchOptInBinding switchOptInSection;

    /**
     * A nested binding; the views inside this row are reached through it rather than through
     * fields of this class.
     */
    @NonNull
    public final CheckableRowBinding toggleOptInRow;

    /**
     * Its type comes from the binding package, not from app.binding like the other nested bindings
     * here.
     */
    @NonNull
    public final binding.LayoutOrderSummaryBinding orderSummary;

    @NonNull
    public final TextView textView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LottieAnimationView loader;

    @NonNull
    public final RelativeLayout rlOne;

    @NonNull
    public final RelativeLayout rlTwo;

    @NonNull
    public final RelativeLayout rlThree;

    @NonNull
    public final TextView tvOne;

    @NonNull
    public final TextView tvTwo;

    @NonNull
    public final TextView tvThree;

    @NonNull
    public final TextView tvContactUsHeader;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvPasswordRequired;

    @NonNull
    public final TextView tvCheckout;

    @NonNull
    public final LinearLayout llPasswordError;

    @NonNull
    public final android.widget.TextView tvConfirmationEmail;

    @NonNull
    public final android.widget.TextView tvCheckOrderStatusMessage;

    @NonNull
    public final android.widget.EditText edtPhone;

    @NonNull
    public final android.widget.TextView tvPhoneError;

    @NonNull
    public final android.widget.Button btnGetTextUpdates;

    @NonNull
    public final android.widget.ImageView imgPhoneHelp;

    @NonNull
    public final android.widget.TextView tvOrderNumber;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View progressLoader;

    @NonNull
    public final android.widget.LinearLayout rlMobileUpdates;

    @NonNull
    public final android.widget.LinearLayout rlMobileSubscribed;

    @NonNull
    public final android.widget.TextView tvSubscribedPhone;

    @NonNull
    public final SwitchOptInBinding layoutNotificationOptIn;

    /**
     * Like orderSummary, this type comes from the binding package.
     */
    @NonNull
    public final binding.LayoutNotificationSubscribedBinding layoutNotificationSubscribed;


    public FormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnBack, MaterialButton btnLogin, TextView errorText, TextInputEditText inputPassword, FragmentContainerView navHostFragment, ImageView reloadPoints, ImageView noData, ImageView error, ImageView signIn, SwitchOptInBinding switchOptInSection, CheckableRowBinding toggleOptInRow, binding.LayoutOrderSummaryBinding orderSummary, TextView textView, LinearLayout contentLayout, LottieAnimationView loader, RelativeLayout rlOne, RelativeLayout rlTwo, RelativeLayout rlThree, TextView tvOne, TextView tvTwo, TextView tvThree, TextView tvContactUsHeader, TextView tvDesc, TextView tvPasswordRequired, TextView tvCheckout, LinearLayout llPasswordError, android.widget.TextView tvConfirmationEmail, android.widget.TextView tvCheckOrderStatusMessage, android.widget.EditText edtPhone, android.widget.TextView tvPhoneError, android.widget.Button btnGetTextUpdates, android.widget.ImageView imgPhoneHelp, android.widget.TextView tvOrderNumber, android.view.View progressLoader, android.widget.LinearLayout rlMobileUpdates, android.widget.LinearLayout rlMobileSubscribed, android.widget.TextView tvSubscribedPhone, SwitchOptInBinding layoutNotificationOptIn, binding.LayoutNotificationSubscribedBinding layoutNotificationSubscribed) {
        super(_bindingComponent, _root, _localFieldCount);
        // The order of these assignments does not matter, because no field is read in the
        // constructor.
        this.tvConfirmationEmail = tvConfirmationEmail;
        this.tvCheckOrderStatusMessage = tvCheckOrderStatusMessage;
        this.edtPhone = edtPhone;
        this.tvPhoneError = tvPhoneError;
        this.btnGetTextUpdates = btnGetTextUpdates;
        this.imgPhoneHelp = imgPhoneHelp;
        this.tvOrderNumber = tvOrderNumber;
        this.progressLoader = progressLoader;
        this.rlMobileUpdates = rlMobileUpdates;
        this.rlMobileSubscribed = rlMobileSubscribed;
        this.tvSubscribedPhone = tvSubscribedPhone;
        this.layoutNotificationOptIn = layoutNotificationOptIn;
        this.layoutNotificationSubscribed = layoutNotificationSubscribed;

        this.btnBack = btnBack;
        this.btnLogin = btnLogin;
        this.errorText = errorText;
        this.inputPassword = inputPassword;
        this.navHostFragment = navHostFragment;
        this.reloadPoints = reloadPoints;
        this.noData = noData;
        this.error = error;
        this.signIn = signIn;
        this.switchOptInSection = switchOptInSection;
        this.toggleOptInRow = toggleOptInRow;
        this.orderSummary = orderSummary;
        this.textView = textView;
        this.contentLayout = contentLayout;
        this.loader = loader;
        this.rlOne = rlOne;
        this.rlTwo = rlTwo;
        this.rlThree = rlThree;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.tvContactUsHeader = tvContactUsHeader;
        this.tvDesc = tvDesc;
        this.tvPasswordRequired = tvPasswordRequired;
        this.tvCheckout = tvCheckout;
        this.llPasswordError = llPasswordError;
    }


    /**
     * Left to the subclass, which is expected to store the model in viewModel so that getViewModel
     * returns it.
     */
    public abstract void setViewModel(@Nullable OrderConfirmationViewModel viewModel);

    /**
     * Returns the stored model, or null if none has been set.
     */
    public OrderConfirmationViewModel getViewModel() {
        return viewModel;
    }
}
