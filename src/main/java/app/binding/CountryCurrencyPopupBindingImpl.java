/*
 * Concrete data binding for a popup with close, flag and arrow images, a done button, a title,
 * country and currency spinners with their labels, and a message. It declares no variables. The
 * constructor maps the ten child views by id and passes them to the base class, and the rebind
 * cycle only sets and clears one dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

/**
 * Data binding for the ge_country_currency_popup layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class CountryCurrencyPopupBindingImpl extends CountryCurrencyPopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 10, slot 0 being the root. That is why mapBindings is
        // given 11 and the constructor casts bindings[1] through bindings[10] in this same order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgClose, 1);
        sViewsWithIds.put(R.id.imgFlag, 2);
        sViewsWithIds.put(R.id.imgArrow, 3);
        sViewsWithIds.put(R.id.btnDone, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.spinnerCountry, 6);
        sViewsWithIds.put(R.id.spinnerCurrency, 7);
        sViewsWithIds.put(R.id.tvCountryLabel, 8);
        sViewsWithIds.put(R.id.tvCurrencyLabel, 9);
        sViewsWithIds.put(R.id.tvMessage, 10);
    }

    public CountryCurrencyPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CountryCurrencyPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (Button) bindings[4]
            , (TextView) bindings[5]
            , (Spinner) bindings[6]
            , (Spinner) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so the library can find it from the view, then marks
        // everything dirty for a first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Starts true and is set false at once, so every variable id is rejected and the call
        // returns false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so this only resets the flag that hasPendingBindings reads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
