/*
 * Holds the views of a popup with country and currency spinners and builds it from
 * R.layout.ge_country_currency_popup through two inflate overloads, the shorter of which delegates
 * to the longer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

/**
 * Abstract, so instances come from inflate rather than from a direct constructor call.
 */
public abstract class CountryCurrencyPopupBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView imgFlag;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final Button btnDone;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final Spinner spinnerCountry;
    @NonNull
    public final Spinner spinnerCurrency;
    @NonNull
    public final TextView tvCountryLabel;
    @NonNull
    public final TextView tvCurrencyLabel;
    @NonNull
    public final TextView tvMessage;

    /**
     * Stores each view argument in its final field in the order given; no lookup by id happens
     * here.
     */
    public CountryCurrencyPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView imgClose, ImageView imgFlag, ImageView imgArrow, Button btnDone,
                                          TextView tvTitle, Spinner spinnerCountry, Spinner spinnerCurrency,
                                          TextView tvCountryLabel, TextView tvCurrencyLabel, TextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.imgFlag = imgFlag;
        this.imgArrow = imgArrow;
        this.btnDone = btnDone;
        this.tvTitle = tvTitle;
        this.spinnerCountry = spinnerCountry;
        this.spinnerCurrency = spinnerCurrency;
        this.tvCountryLabel = tvCountryLabel;
        this.tvCurrencyLabel = tvCurrencyLabel;
        this.tvMessage = tvMessage;
    }

    /**
     * Uses whatever component DataBindingUtil holds as its default, which is null unless one was
     * set.
     */
    @NonNull
    public static CountryCurrencyPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Reads the default component and passes that value to the overload called next.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attach set to false, so the root gets no parent layout
     * params and the caller must add it to a container itself; bindingComponent may be null.
     */
    @NonNull
    public static CountryCurrencyPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.ge_country_currency_popup, null, false, bindingComponent);
    }
}
