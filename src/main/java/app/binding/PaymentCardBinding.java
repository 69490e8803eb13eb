/*
 * Binds a payment form layout to a PaymentCardViewModel: four text inputs, a checkbox, a save
 * button and an info icon. Clicks and text edits reach the view model through ClickHandler and
 * ActionCallbackHandler objects, whose source ids are dispatched in onClick and onTextChanged. Two
 * ObservableFields of the view model are watched: cardTypeVisible drives the text of etCvv and
 * defaultChecked drives cbSaveCard. Inverse listeners write user edits back into the same two
 * fields. Changes are tracked as bits in mDirtyFlags and applied in executeBindings.
 */
package app.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.BR;
import com.torrid.android.R;

import checkout.PaymentCardViewModel;
import callback.ClickHandler;
import callback.ActionCallbackHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class PaymentCardBinding extends PaymentDataBindingBase implements ClickHandler.ClickCallback, ActionCallbackHandler.ChangeListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 8 through 22; slots 0 to 7 are found through their layout tags
     * instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    // listeners
    public final View.OnClickListener saveClickListener;
    /**
     * Each text listener is an ActionCallbackHandler built in the constructor with a source id,
     * and onTextChanged switches on that id to choose the view model call.
     */
    public final TextViewBindingAdapter.AfterTextChanged expiryFocusListener;
    public final TextViewBindingAdapter.AfterTextChanged cardNumberFocusListener;
    public final TextViewBindingAdapter.AfterTextChanged cvvFocusListener;
    public final TextViewBindingAdapter.AfterTextChanged nameFocusListener;
    /**
     * Click listener for ivCvvInfo, built with source id 1, which onClick routes to
     * onClearClicked.
     */
    public final View.OnClickListener cardInfoClickListener;
    /**
     * Keeps viewModel.getDefaultChecked() in step with cbSaveCard and is attached in the first
     * binding pass. When the view model or its field is null, the new checked state is dropped.
     */
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getDefaultChecked()
            //         is viewModel.getDefaultChecked().set(checked)
            boolean checked = cbSaveCard.isChecked();
            // The field is read once into a local so that the null check and the call see the same
            // view model.
            PaymentCardViewModel viewModel = PaymentCardBinding.this.viewModel;

            if (viewModel != null) {
                ObservableField<java.lang.Boolean> viewModelDefaultChecked = viewModel.getDefaultChecked();
                if (viewModelDefaultChecked != null) {
                    viewModelDefaultChecked.set(checked);
                }
            }
        }
    };
    /**
     * Copies the text of etCvv into viewModel.getCardTypeVisible() whenever etCvv reports a text
     * change. A null view model or a null field drops the value.
     */
    public InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getCardTypeVisible()
            //         is viewModel.getCardTypeVisible().set(textString)
            java.lang.String textString = TextViewBindingAdapter.getTextString(etCvv);
            PaymentCardViewModel viewModel = PaymentCardBinding.this.viewModel;

            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelCardTypeVisible = viewModel.getCardTypeVisible();
                if (viewModelCardTypeVisible != null) {
                    viewModelCardTypeVisible.set(textString);
                }
            }
        }
    };
    /**
     * Bits: 0x1 means cardTypeVisible changed, 0x2 means defaultChecked changed, 0x4 means
     * viewModel was replaced, and 0x8 means full invalidation. The starting -1 is overwritten with
     * 0x8 by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardLayout, 8);
        sViewsWithIds.put(R.id.tVAddPaymentMethod, 9);
        sViewsWithIds.put(R.id.inputNameOnCard, 10);
        sViewsWithIds.put(R.id.lblNameError, 11);
        sViewsWithIds.put(R.id.layoutCard, 12);
        sViewsWithIds.put(R.id.inputCardNumber, 13);
        sViewsWithIds.put(R.id.imgViewCard, 14);
        sViewsWithIds.put(R.id.lblCardNumberError, 15);
        // This id comes from the com.melrifen.ui resources, so the layout must use that library's
        // id for slot 16 to be filled.
        sViewsWithIds.put(com.melrifen.ui.R.id.linear, 16);
        sViewsWithIds.put(R.id.inputExpiryDate, 17);
        sViewsWithIds.put(R.id.lblExpiryDateError, 18);
        sViewsWithIds.put(R.id.inputCVV, 19);
        sViewsWithIds.put(R.id.imgViewCvvInfo, 20);
        sViewsWithIds.put(R.id.lblCvvError, 21);
        sViewsWithIds.put(R.id.loader, 22);
    }

    public PaymentCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover indexes 0 to 22, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public PaymentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields, one for each updateRegistration slot used
        // in executeBindings.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.AppCompatButton) bindings[7]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.CheckBox) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[20]
                , (com.google.android.material.textfield.TextInputLayout) bindings[19]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (com.google.android.material.textfield.TextInputLayout) bindings[17]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[11]
                , (android.widget.LinearLayout) bindings[16]
                , (com.airbnb.lottie.LottieAnimationView) bindings[22]
                , (android.widget.TextView) bindings[9]
        );
        // Clears the tags that marked these views for mapBindings, now that they are captured.
        this.btnSave.setTag(null);
        this.cbSaveCard.setTag(null);
        this.edtNameOnCard.setTag(null);
        this.edtExpiryDate.setTag(null);
        this.edtCardNumber.setTag(null);
        this.etCvv.setTag(null);
        this.ivCvvInfo.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        saveClickListener = new ClickHandler(this, 6);
        // Source ids 6 and 1 are click sources handled in onClick, and 2 to 5 are text sources
        // handled in onTextChanged. Changing an id here requires changing the matching case too.
        expiryFocusListener = new ActionCallbackHandler(this, 4);
        cardNumberFocusListener = new ActionCallbackHandler(this, 2);
        cvvFocusListener = new ActionCallbackHandler(this, 5);
        nameFocusListener = new ActionCallbackHandler(this, 3);
        cardInfoClickListener = new ClickHandler(this, 1);
        // Runs last so every final listener is assigned before the first binding pass attaches
        // them under flag 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside both the 0xd and 0xe masks, so this flag alone makes the next pass
            // reread both fields and reattach every listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((PaymentCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaymentCardViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Flag 0x4 is covered by both 0xd and 0xe, so a new view model causes both fields to
            // be reread and re-registered. Because 0x8 stays clear, the listeners are not
            // reattached.
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged tells observers of this binding that viewModel changed, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Returns true only when a watched field reported a change, which tells the caller a rebind is
     * due.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is cardTypeVisible and field 1 is defaultChecked, matching the
            // updateRegistration slots in executeBindings.
            case 0 :
                return onChangeViewModelCardTypeVisible((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelDefaultChecked((ObservableField) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelCardTypeVisible(ObservableField viewModelCardTypeVisible, int fieldId) {
        // ObservableField.set notifies with BR._all, so setting a value marks 0x1; any other field
        // id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelDefaultChecked(ObservableField viewModelDefaultChecked, int fieldId) {
        // Same rule for defaultChecked, which marks 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that bits set while this pass runs stay for the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCardTypeVisibleGetValue = null;
        boolean viewModelDefaultCheckedGetValue = false;
        PaymentCardViewModel viewModel = this.viewModel;
        ObservableField<java.lang.Boolean> viewModelDefaultChecked = null;
        ObservableField<java.lang.String> viewModelCardTypeVisible = null;

        // 0xf covers all four bits, so both field reads are skipped only when no flag is set.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is 0x1 | 0x4 | 0x8, so cardTypeVisible is reread when it changed, when the
                // view model changed, or after a full invalidation.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getCardTypeVisible()
                            viewModelCardTypeVisible = viewModel.getCardTypeVisible();
                        }
                        // With a null field this removes any earlier registration in slot 0, so
                        // the field of a replaced view model stops triggering rebinds.
                        updateRegistration(0, viewModelCardTypeVisible);


                        if (viewModelCardTypeVisible != null) {
                            // read viewModel.getCardTypeVisible().get()
                            viewModelCardTypeVisibleGetValue = viewModelCardTypeVisible.get();
                        }
                }
                // 0xe is 0x2 | 0x4 | 0x8, the same rule applied to defaultChecked.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getDefaultChecked()
                            viewModelDefaultChecked = viewModel.getDefaultChecked();
                        }
                        updateRegistration(1, viewModelDefaultChecked);

                        // A null view model, a null field and a null value all end up as false
                        // through safeUnbox.
                        java.lang.Boolean viewModelDefaultCheckedGet = null;
                        if (viewModelDefaultChecked != null) {
                            // read viewModel.getDefaultChecked().get()
                            viewModelDefaultCheckedGet = viewModelDefaultChecked.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getDefaultChecked().get())
                        viewModelDefaultCheckedGetValue = ViewDataBinding.safeUnbox(viewModelDefaultCheckedGet);
                }
        }
        // Listeners are attached only on full invalidation, which after construction happens once
        // unless invalidateAll is called again.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnSave.setOnClickListener(saveClickListener);
            // Passes no checked-change callback, only the inverse listener that writes the state
            // back to the view model.
            CompoundButtonBindingAdapter.setListeners(this.cbSaveCard, null, checkedListener);
            TextViewBindingAdapter.setTextWatcher(this.edtNameOnCard, null, null, nameFocusListener, null);
            TextViewBindingAdapter.setTextWatcher(this.edtExpiryDate, null, null, expiryFocusListener, null);
            TextViewBindingAdapter.setTextWatcher(this.edtCardNumber, null, null, cardNumberFocusListener, null);
            // etCvv gets both the after-change callback and textListener, so an edit updates
            // cardTypeVisible and also calls the view model.
            TextViewBindingAdapter.setTextWatcher(this.etCvv, null, null, cvvFocusListener, textListener);
            this.ivCvvInfo.setOnClickListener(cardInfoClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // setChecked leaves the box alone when it already has this state, so the write-back
            // from checkedListener does not loop.
            CompoundButtonBindingAdapter.setChecked(this.cbSaveCard, viewModelDefaultCheckedGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // For example, an edit in etCvv sets cardTypeVisible through textListener and marks
            // 0x1. The next pass reads the same string back, and setText skips a view whose text
            // is already equal, so the cycle ends.
            TextViewBindingAdapter.setText(this.etCvv, viewModelCardTypeVisibleGetValue);
        }
    }

    /**
     * Dispatches clicks by source id: 6 (btnSave) calls onSubmitClicked and 1 (ivCvvInfo) calls
     * onClearClicked. Other ids and a null view model do nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        PaymentCardViewModel viewModel = null;

        switch (sourceId) {
            case 6: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSubmitClicked();
                }
                break;
            }
            case 1: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClearClicked();
                }
                break;
            }
        }
    }

    /**
     * Dispatches after-text-changed callbacks by source id. 2 (edtCardNumber) calls
     * enableButtonOnFocus, 3 (edtNameOnCard) calls enableButtonAfterValidation, 4 (edtExpiryDate)
     * calls enableButtonOnResume, and 5 (etCvv) calls enableButtonOnStart. The Editable is not
     * read.
     */
    @Override
    public final void onTextChanged(int sourceId, Editable callbackArg_0) {
        // localize variables for thread safety
        PaymentCardViewModel viewModel = null;

        switch (sourceId) {
            case 2: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.enableButtonOnFocus();
                }
                break;
            }
            case 3: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.enableButtonAfterValidation();
                }
                break;
            }
            case 4: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.enableButtonOnResume();
                }
                break;
            }
            case 5: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.enableButtonOnStart();
                }
                break;
            }
        }
    }
}
