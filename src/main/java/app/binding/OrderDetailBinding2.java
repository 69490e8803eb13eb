/*
 * Binds a layout of order, payment and phone-entry views, including a nested pickup-store binding,
 * to a PhoneEntryViewModel. Views are located once through mapBindings. After that, setViewModel,
 * invalidateAll and the field-change callbacks set bits in dirtyFlags, and executeBindings acts on
 * those bits. Input flows back in two ways: inputTextListener copies typed text into the view
 * model's phone ObservableField, and the ClickHandler and ActionCallbackHandler instances route
 * clicks and edits through onClick and onTextChanged to view model methods.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.PhoneEntryViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.torrid.android.BR;
import com.torrid.android.R;


import callback.ActionCallbackHandler;
import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OrderDetailBinding2 extends OrderDetailBindingBase implements ClickHandler.ClickCallback, ActionCallbackHandler.ChangeListener {

    public static final ViewDataBinding.IncludedLayouts includedViews;
    public static final SparseIntArray viewsWithIds;

    static {
        // Declares 29 binding slots. The included layout_pickup_store binding goes into slot 9 and
        // sits inside the view held in slot 3.
        includedViews = new ViewDataBinding.IncludedLayouts(29);
        includedViews.setIncludes(3, new String[]{"layout_pickup_store"}, new int[]{9}, new int[]{R.layout.layout_pickup_store});
        // Maps resource IDs to slots 7, 8 and 10 through 28. Slots 0 to 6 have no ID entry, so
        // mapBindings finds those views by their binding tags instead.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layoutOrderSummery, 7);
        viewsWithIds.put(R.id.layoutShippingPayment, 8);
        viewsWithIds.put(R.id.toolBar, 10);
        viewsWithIds.put(R.id.tVTitle, 11);
        viewsWithIds.put(R.id.tVOrderNumber, 12);
        viewsWithIds.put(R.id.tVOrderStatus, 13);
        viewsWithIds.put(R.id.tVOrderDate, 14);
        viewsWithIds.put(R.id.tVOrderType, 15);
        viewsWithIds.put(R.id.underLine, 16);
        viewsWithIds.put(R.id.tVDelivery, 17);
        viewsWithIds.put(R.id.inputPhone, 18);
        viewsWithIds.put(R.id.lblErrorPhone, 19);
        viewsWithIds.put(R.id.viewUnderLine, 20);
        viewsWithIds.put(R.id.rlExpandable, 21);
        viewsWithIds.put(R.id.tvTitle, 22);
        viewsWithIds.put(R.id.imgArrow, 23);
        viewsWithIds.put(R.id.recyclerView, 24);
        viewsWithIds.put(R.id.tvPayeeName, 25);
        viewsWithIds.put(R.id.tvPayeeAddress, 26);
        viewsWithIds.put(R.id.txtShippingType, 27);
        viewsWithIds.put(R.id.txtEstimatedDate, 28);
    }

    // Writes the text typed into the phone field back to the view model.
    public InverseBindingListener inputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneNumberText = TextViewBindingAdapter.getTextString(edtPhone);
            PhoneEntryViewModel viewModel = OrderDetailBinding2.this.viewModel;
            // If either the view model or its phone field is null, the typed text is dropped
            // rather than stored.
            if (viewModel != null) {
                androidx.databinding.ObservableField<String> phoneNumber = viewModel.getPhoneNumber();
                if (phoneNumber != null) {
                    phoneNumber.set(phoneNumberText);
                }
            }
        }
    };
    /**
     * Each click listener carries the source id that onClick switches on: 1 for imgBtnSignUp, 2
     * for imgBtnReturnUrl, 3 for btnBack and 5 for btnCross. Id 4 belongs to the text-change
     * callback.
     */
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener5;
    public final View.OnClickListener clickListener2;
    public final TextViewBindingAdapter.AfterTextChanged textChangeListener;
    public final LinearLayout rootLayout;
    /**
     * A bit set of pending work: 0x1 means the pickup store include changed, 0x2 the phone
     * ObservableField changed, 0x4 the view model was replaced, and 0x8 a full rebind is needed.
     * It starts at -1, but the constructor's invalidateAll replaces that with 0x8.
     */
    public long dirtyFlags = -1L;

    public OrderDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29,
                includedViews, viewsWithIds));
    }

    public OrderDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 2 passed as localFieldCount gives two observed-field slots, matching the two cases
        // in onFieldChange. Slots 7 and 8 are wrapped in their own bindings only when present, so
        // those arguments can be null.
        super(bindingComponent, root, 2,
                (AppCompatButton) bindings[4],
                (AppCompatButton) bindings[6],
                (TextInputEditText) bindings[5],
                (ImageView) bindings[23],         // imgArrow
                (ImageButton) bindings[1],
                (ImageButton) bindings[2],
                (TextInputLayout) bindings[18],   // inputPhone
                bindings[7] != null ? PickupStoreBinding.bind((View) bindings[7]) : null,  // layoutOrderSummery
                bindings[8] != null ? ShippingPaymentBinding.bind((View) bindings[8]) : null, // layoutShippingPayment
                (TextView) bindings[19],          // lblErrorPhone
                (PickUpInfoBaseBinding) bindings[9], // included layout_pickup_store
                (RecyclerView) bindings[24],      // recyclerView
                (RelativeLayout) bindings[21],    // rlExpandable
                (RelativeLayout) bindings[3],
                (AppCompatTextView) bindings[17], // tVDelivery
                (AppCompatTextView) bindings[14], // tVOrderDate
                (AppCompatTextView) bindings[12], // tVOrderNumber
                (AppCompatTextView) bindings[13], // tVOrderStatus
                (AppCompatTextView) bindings[15], // tVOrderType
                (AppCompatTextView) bindings[11], // tVTitle
                (Toolbar) bindings[10],           // toolBar
                (TextView) bindings[26],          // tvPayeeAddress
                (TextView) bindings[25],          // tvPayeeName
                (MaterialTextView) bindings[22],  // tvTitle
                (TextView) bindings[28],          // txtEstimatedDate
                (TextView) bindings[27],          // txtShippingType
                (View) bindings[16],              // underLine
                (View) bindings[20]              // viewUnderLine
        );
        this.btnBack.setTag(null);
        this.btnCross.setTag(null);
        this.edtPhone.setTag(null);
        this.imgBtnSignUp.setTag(null);
        this.imgBtnReturnUrl.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.layoutPickupStore);
        this.rlPickupStore.setTag(null);
        setRootTag(root);
        this.clickListener3 = new ClickHandler(this, 3);
        this.clickListener1 = new ClickHandler(this, 1);
        this.clickListener5 = new ClickHandler(this, 5);
        this.clickListener2 = new ClickHandler(this, 2);
        this.textChangeListener = new ActionCallbackHandler(this, 4);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so a change that arrives during the rest
        // of this pass sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PhoneEntryViewModel viewModel = this.viewModel;
        // 0xE is 0x2 | 0x4 | 0x8, so the phone text is refreshed when the ObservableField changed,
        // the view model was replaced, or everything was invalidated. For example, after
        // setViewModel alone the flags are 0x4, and 0x4 & 0xE = 0x4, so the text is re-read.
        long viewFieldDirty = dirtyFlags & 0xEL;
        String viewModelPhoneNumberText = null;
        if (viewFieldDirty != 0) {
            androidx.databinding.ObservableField<String> phoneNumber = null;
            if (viewModel != null) {
                phoneNumber = viewModel.getPhoneNumber();
            }
            // Moves observation slot 1 to the current ObservableField, or drops it when that is
            // null, so a later set on the field reaches onFieldChange with localFieldId 1.
            updateRegistration(1, phoneNumber);
            if (phoneNumber != null) {
                viewModelPhoneNumberText = phoneNumber.get();
            }
        }
        // Listeners are attached only on a full rebind (0x8), which the constructor triggers,
        // rather than on every phone text change.
        if ((dirtyFlags & 8L) != 0) {
            this.btnBack.setOnClickListener(this.clickListener3);
            this.btnCross.setOnClickListener(this.clickListener5);
            // The before-change and on-change slots are null. textChangeListener reports each edit
            // to the view model, and inputTextListener writes the text back. Because this runs
            // before setText below, an initial text that differs from the current one also reaches
            // both.
            TextViewBindingAdapter.setTextWatcher(this.edtPhone, null, null, this.textChangeListener, this.inputTextListener);
            this.imgBtnSignUp.setOnClickListener(this.clickListener1);
            this.imgBtnReturnUrl.setOnClickListener(this.clickListener2);
        }
        if (viewFieldDirty != 0) {
            TextViewBindingAdapter.setText(this.edtPhone, viewModelPhoneNumberText);
        }
        // The included binding is executed on every pass, whatever bits were set; flag 0x1 itself
        // is not tested here.
        ViewDataBinding.executeBindingsOn(this.layoutPickupStore);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.layoutPickupStore.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, leaving only the full-rebind bit, and then
            // invalidates the included binding too.
            this.dirtyFlags = 8L;
        }
        this.layoutPickupStore.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the included pickup store layout, field 1 is the phone number text
        switch (localFieldId) {
            case 0:
                return onChangePickupStoreState((PickUpInfoBaseBinding) object, fieldId);
            case 1:
                return onChangeViewModelText((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Both change handlers mark their bit only for BR._all, the id carried by whole-object
     * notifications such as ObservableField.set. Any other property id returns false. Returning
     * true makes ViewDataBinding request a rebind.
     */
    public final boolean onChangePickupStoreState(PickUpInfoBaseBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelText(androidx.databinding.ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutPickupStore.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        // Only BR.viewModel is accepted, and the cast throws ClassCastException if the value is
        // not a PhoneEntryViewModel. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((PhoneEntryViewModel) variableValue);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The reference is stored before bit 0x4 is set, so the rebind reads the new view model.
     * notifyPropertyChanged informs anything observing this binding's viewModel property.
     */
    public void setViewModel(PhoneEntryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        super.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches on the id each ClickHandler was created with. Every branch checks for a null view
     * model, so clicks before setViewModel do nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1:
                PhoneEntryViewModel vm1 = this.viewModel;
                if (vm1 != null) {
                    vm1.onSignUpClicked();
                }
                break;
            case 3:
                PhoneEntryViewModel vm3 = this.viewModel;
                if (vm3 != null) {
                    vm3.onBackPressed();
                }
                break;
            case 5:
                PhoneEntryViewModel vm5 = this.viewModel;
                if (vm5 != null) {
                    vm5.onCrossClicked();
                }
                break;
            case 2:
                PhoneEntryViewModel vm2 = this.viewModel;
                if (vm2 != null) {
                    vm2.onReturnUrlClicked();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only one after-text callback exists (id 4), so sourceId is not checked and the Editable goes
     * unused. The view model is only told that typing happened; the text itself arrives through
     * inputTextListener.
     */
    @Override
    public final void onTextChanged(int sourceId, android.text.Editable callbackArg) {
        PhoneEntryViewModel vm = this.viewModel;
        if (vm != null) {
            vm.onPhoneNumberTyping();
        }
    }
}
