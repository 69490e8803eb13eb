/*
 * Binds a card-entry form to a PaymentCardViewModel in both directions. executeBindings copies
 * viewModel.cardTypeVisible into phoneInput and viewModel.defaultChecked into termsCheckBox, and
 * the two InverseBindingListener fields copy user edits back. Pending work is tracked as bits in
 * mDirtyFlags: setViewModel, the observable-field callbacks and invalidateAll set bits and request
 * a rebind, and executeBindings consumes and clears them. The constructor maps 30 view slots,
 * hands them to the superclass and ends with invalidateAll, so the first pass attaches the
 * listeners and pushes the initial values.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.torrid.android.BR;
import com.torrid.android.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class CreditCardFormBinding extends AccountFormBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the array built by mapBindings. Slots 0 to 2 are not listed
        // because those views (root, phoneInput, termsCheckBox) are the bound ones and are located
        // by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgBtnBack, 3);
        sViewsWithIds.put(R.id.tVAddPaymentMethod, 4);
        sViewsWithIds.put(R.id.lLayoutCreditCard, 5);
        sViewsWithIds.put(R.id.torrid_credit_layout, 6);
        sViewsWithIds.put(R.id.imgButtonTorridCard, 7);
        sViewsWithIds.put(R.id.imgTorridCard, 8);
        sViewsWithIds.put(R.id.tVTorridCard, 9);
        sViewsWithIds.put(R.id.credit_layout, 10);
        sViewsWithIds.put(R.id.imgButtonCreditCard, 11);
        sViewsWithIds.put(R.id.imgCreditCard, 12);
        sViewsWithIds.put(R.id.tVCreditCard, 13);
        sViewsWithIds.put(R.id.tVCreditCardTitle, 14);
        sViewsWithIds.put(R.id.inputNameOnCard, 15);
        sViewsWithIds.put(R.id.edtNameOnCard, 16);
        sViewsWithIds.put(R.id.lblNameError, 17);
        sViewsWithIds.put(R.id.layoutCard, 18);
        sViewsWithIds.put(R.id.inputCardNumber, 19);
        sViewsWithIds.put(R.id.edtCardNumber, 20);
        sViewsWithIds.put(R.id.imgViewCard, 21);
        sViewsWithIds.put(R.id.lblCardNumberError, 22);
        // This id comes from the com.melrifen.ui resource package, not the app package.
        sViewsWithIds.put(com.melrifen.ui.R.id.linear, 23);
        sViewsWithIds.put(R.id.inputExpiryDate, 24);
        sViewsWithIds.put(R.id.edtExpiryDate, 25);
        sViewsWithIds.put(R.id.inputCVV, 26);
        sViewsWithIds.put(R.id.lblExpiryDateError, 27);
        sViewsWithIds.put(R.id.btnSave, 28);
        sViewsWithIds.put(R.id.loader, 29);
    }
    // Writes the check box state back into viewModel.defaultChecked
    public androidx.databinding.InverseBindingListener checkBoxListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // If the view model or its defaultChecked field is null, the box keeps its new state
            // but nothing is stored.
            boolean termsCheckBoxChecked = termsCheckBox.isChecked();
            checkout.PaymentCardViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelDefaultChecked = viewModel.getDefaultChecked();
                if (viewModelDefaultChecked != null) {
                    viewModelDefaultChecked.set(termsCheckBoxChecked);
                }
            }
        }
    };
    // Writes the edited text back into viewModel.cardTypeVisible
    public androidx.databinding.InverseBindingListener textListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads phoneInput's text. As in checkBoxListener, a null view model or null field
            // drops the value.
            java.lang.String phoneInputGetTextString = TextViewBindingAdapter.getTextString(phoneInput);
            checkout.PaymentCardViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelCardTypeVisible = viewModel.getCardTypeVisible();
                if (viewModelCardTypeVisible != null) {
                    viewModelCardTypeVisible.set(phoneInputGetTextString);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x8 before
     * any binding pass runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public CreditCardFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 30 slots, indices 0 to 29, which matches the highest index, 29, in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public CreditCardFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields, local ids 0 and 1, which updateRegistration and
        // onFieldChange use. Each slot index is cast to a fixed view type, so a wrong index raises
        // ClassCastException or binds the wrong view.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[28]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[29]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Clears the tags that the mapping pass used to find the bound views; setRootTag then
        // gives the root the binding's own tag.
        this.termsCheckBox.setTag(null);
        this.phoneInput.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x8, so the first executeBindings attaches both inverse listeners and writes
        // the initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone covers all work: the masks 0xd, 0xe
                // and 0x8 in executeBindings each include that bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any flag is set, including between a setViewModel call and the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id changes nothing and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((checkout.PaymentCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable checkout.PaymentCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches both 0xd and 0xe, so both fields are re-read and re-registered on
            // the new model. 0x8 stays clear, so the listeners are not attached again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is cardTypeVisible and 1 is defaultChecked, matching the updateRegistration
        // calls. Any other id returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCardTypeVisible((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDefaultChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCardTypeVisible(androidx.databinding.ObservableField<java.lang.String> ViewModelCardTypeVisible, int fieldId) {
        // Only a BR._all notification, which ObservableField.set sends, marks the field dirty; any
        // other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDefaultChecked(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelDefaultChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 drives only the checkbox path, since 0xe includes it and 0xd does
                    // not.
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.cardTypeVisible
        flag 1 (0x2L): viewModel.defaultChecked
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A change that arrives during this
            // pass therefore sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        checkout.PaymentCardViewModel viewModel = mViewModel;
        boolean viewModelDefaultCheckedGet = false;
        java.lang.String viewModelCardTypeVisibleGet = null;

        // 0xf is the union of all four flag bits.
        if ((dirtyFlags & 0xfL) != 0) {


            // For example, after setViewModel the flags are 0x4, and 0x4 & 0xd is 0x4, so this
            // block runs. After only a defaultChecked change the flags are 0x2, and 0x2 & 0xd is
            // 0, so it is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelCardTypeVisible = null;
                    if (viewModel != null) {
                        viewModelCardTypeVisible = viewModel.getCardTypeVisible();
                    }
                    // Registering null drops any listener left on a previous model's field, so the
                    // old model no longer triggers rebinds.
                    updateRegistration(0, viewModelCardTypeVisible);

                    if (viewModelCardTypeVisible != null) {
                        viewModelCardTypeVisibleGet = viewModelCardTypeVisible.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    androidx.databinding.ObservableField<java.lang.Boolean> viewModelDefaultChecked = null;
                    if (viewModel != null) {
                        viewModelDefaultChecked = viewModel.getDefaultChecked();
                    }
                    updateRegistration(1, viewModelDefaultChecked);

                    // safeUnbox turns a missing field or a null value into false.
                    viewModelDefaultCheckedGet = safeUnbox(viewModelDefaultChecked != null ? viewModelDefaultChecked.get() : null);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Also runs with a null view model, so clearing the model unchecks the box.
            CompoundButtonBindingAdapter.setChecked(this.termsCheckBox, viewModelDefaultCheckedGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only when 0x8 is set, that is on the first pass and after invalidateAll, so
            // the listeners are not re-added on every change.
            CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, null, checkBoxListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, textListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null view model or a null value passes null as the text.
            TextViewBindingAdapter.setText(this.phoneInput, viewModelCardTypeVisibleGet);
        }
    }
}
