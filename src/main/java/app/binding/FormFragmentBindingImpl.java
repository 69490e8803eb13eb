/*
 * Wires the order-confirmation views to an OrderConfirmationViewModel. A static table maps each
 * view id to a slot from 1 to 39. mapBindings fills a 40-slot array from the root, with slot 0
 * holding the root, and the constructor casts each slot to its view type or binds an included
 * layout into it. The back button and the phone field get listeners in the constructor. These
 * listeners read the viewModel field when they fire, so a later setViewModel takes effect without
 * rebinding. Dirty flags track pending work, but executeBindings only clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import checkout.OrderConfirmationViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_order_confirmation layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class FormFragmentBindingImpl extends FormFragmentBinding {

    /**
     * Always null here. The included rows at slots 10, 11, 12, 38 and 39 are found as plain views
     * by id and bound with their own bind methods in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The key is the view id and the value is its slot in the bindings array. SparseIntArray
        // keeps its entries sorted by key, so putting llPasswordError last still gives it slot 26,
        // which the constructor reads as a LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.btnLogin, 2);
        sViewsWithIds.put(R.id.errorText, 3);
        sViewsWithIds.put(R.id.inputPassword, 4);
        sViewsWithIds.put(R.id.navHostFragment, 5);
        sViewsWithIds.put(R.id.reloadPoints, 6);
        sViewsWithIds.put(R.id.noData, 7);
        sViewsWithIds.put(R.id.error, 8);
        sViewsWithIds.put(R.id.signIn, 9);
        sViewsWithIds.put(R.id.switchOptInSection, 10);
        sViewsWithIds.put(R.id.toggleOptInRow, 11);
        sViewsWithIds.put(R.id.orderSummary, 12);
        sViewsWithIds.put(R.id.textView, 13);
        sViewsWithIds.put(R.id.contentLayout, 14);
        sViewsWithIds.put(R.id.loader, 15);
        sViewsWithIds.put(R.id.rlOne, 16);
        sViewsWithIds.put(R.id.rlTwo, 17);
        sViewsWithIds.put(R.id.rlThree, 18);
        sViewsWithIds.put(R.id.tvOne, 19);
        sViewsWithIds.put(R.id.tvTwo, 20);
        sViewsWithIds.put(R.id.tvThree, 21);
        sViewsWithIds.put(R.id.tvContactUsHeader, 22);
        sViewsWithIds.put(R.id.tvDesc, 23);
        sViewsWithIds.put(R.id.tvPasswordRequired, 24);
        sViewsWithIds.put(R.id.tvCheckout, 25);
        sViewsWithIds.put(R.id.tvConfirmationEmail, 27);
        sViewsWithIds.put(R.id.tvCheckOrderStatusMessage, 28);
        sViewsWithIds.put(R.id.edtPhone, 29);
        sViewsWithIds.put(R.id.tvPhoneError, 30);
        sViewsWithIds.put(R.id.btnGetTextUpdates, 31);
        sViewsWithIds.put(R.id.imgPhoneHelp, 32);
        sViewsWithIds.put(R.id.tvOrderNumber, 33);
        sViewsWithIds.put(R.id.progressLoader, 34);
        sViewsWithIds.put(R.id.rlMobileUpdates, 35);
        sViewsWithIds.put(R.id.rlMobileSubscribed, 36);
        sViewsWithIds.put(R.id.tvSubscribedPhone, 37);
        sViewsWithIds.put(R.id.layoutNotificationOptIn, 38);
        sViewsWithIds.put(R.id.layoutNotificationSubscribed, 39);
        sViewsWithIds.put(R.id.llPasswordError, 26);
    }

    public FormFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the array length: slot 0 for the root plus slots 1 to 39. It must stay greater
        // than the largest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private FormFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count passed up to ViewDataBinding. A cast throws
        // ClassCastException if the view at that id has another type. A slot left null passes null
        // on, and for the included rows a null slot gives a null binding instead of a call to
        // bind.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (MaterialButton) bindings[2]
            , (TextView) bindings[3]
            , (TextInputEditText) bindings[4]
            , (FragmentContainerView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , bindings[10] != null ? SwitchOptInBinding.bind((View) bindings[10]) : null
            , bindings[11] != null ? CheckableRowBinding.bind((View) bindings[11]) : null
            , bindings[12] != null ? binding.LayoutOrderSummaryBinding.bind((View) bindings[12]) : null
            , (TextView) bindings[13]
            , (LinearLayout) bindings[14]
            , (LottieAnimationView) bindings[15]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (LinearLayout) bindings[26]
            
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.EditText) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.Button) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , bindings[38] != null ? SwitchOptInBinding.bind((View) bindings[38]) : null
            , bindings[39] != null ? binding.LayoutNotificationSubscribedBinding.bind((View) bindings[39]) : null
            );
        ((View) bindings[0]).setTag(null);
        // The lambda checks viewModel at click time. Clicks before any model is set do nothing,
        // and a replaced model is used at once.
        this.btnBack.setOnClickListener(v -> { if (viewModel != null) viewModel.emitClicked(); });
        // The phone field writes its text to the view model's rewardsVisibility, the number its text updates send.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtPhone, null, null, null,
            () -> { if (viewModel != null) viewModel.getRewardsVisibility().set(this.edtPhone.getText().toString()); });
        // setRootTag ties the root view to this binding so the binding can be found from the view.
        // invalidateAll then queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Starting from the field's all-ones initial value, the
            // constructor's call leaves exactly 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. Bindings of included rows are not consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. The cast throws ClassCastException for a non-null
        // object of another type, and null clears the model.
        if (BR.viewModel == variableId) {
            setViewModel((OrderConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderConfirmationViewModel viewModel) {
        // The field is written outside the lock, and only the flag update is synchronized. Bit 0x1
        // is ORed in, so a pending 0x4 survives: invalidateAll followed by setViewModel leaves the
        // flags at 0x5.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told before the rebind is queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a reported field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets every flag without reading them. No view is updated from the model here, only
            // through the listeners attached in the constructor.
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit starts set, so hasPendingBindings is already true during construction. The
     * constructor's invalidateAll then narrows the flags to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
