/*
 * Maps the address verification layout's seventeen ids to slots and, unlike the other bindings
 * shown, attaches behavior to views when it rebinds. setViewModel stores the view model, sets
 * dirty bit 0x1 and asks for a rebind. executeBindings then clears the mask and, once per view
 * model instance, sets click listeners on three buttons that call the view model. It also adds a
 * text watcher that copies the street number into the view model's observable. The constructor's
 * invalidateAll sets bit 0x2, so a rebind is pending before any view model is set.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkout.VerifyAddressViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_verify_address layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class FragmentVerifyAddressBindingImpl extends FragmentVerifyAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.acceptedAddress, 1);
        sViewsWithIds.put(R.id.btnAccept, 2);
        sViewsWithIds.put(R.id.btnOriginalAddress, 3);
        sViewsWithIds.put(R.id.btnSubmit, 4);
        sViewsWithIds.put(R.id.enteredAddressText, 5);
        sViewsWithIds.put(R.id.houseNumberInput, 6);
        sViewsWithIds.put(R.id.houseNumberInputLayout, 7);
        sViewsWithIds.put(R.id.houseNumberOptions, 8);
        sViewsWithIds.put(R.id.messageText, 9);
        sViewsWithIds.put(R.id.suggestedAddressText, 10);
        sViewsWithIds.put(R.id.suggestionOptions, 11);
        sViewsWithIds.put(R.id.tilStreetNumber, 12);
        sViewsWithIds.put(R.id.titleText, 13);
        sViewsWithIds.put(R.id.tvEnteredAddress, 14);
        sViewsWithIds.put(R.id.tvMessage, 15);
        sViewsWithIds.put(R.id.tvSuggestedAddress, 16);
        sViewsWithIds.put(R.id.tvTitle, 17);
    }

    public FragmentVerifyAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: slot 0 for the root and slots 1 to 17 for the ids above, in the order
        // the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentVerifyAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (View) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Routes the generic variable setter to setViewModel. Other ids return false, so the
            // caller knows this layout has no such variable.
            setViewModel((VerifyAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VerifyAddressViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The layout's bindings: each button tells the view model it was tapped, and the street
        // number typed goes to the view model's observable.
        VerifyAddressViewModel viewModel = mViewModel;
        // Returns early in two cases. With no view model, the views are left as they are. If the
        // tag on tilStreetNumber already holds this same instance, the listeners are not set again
        // on every rebind. For example, setting view model A wires the views once, and a later
        // invalidateAll finds A in the tag and stops. Setting B then finds A in the tag and
        // rewires all four listeners.
        if (viewModel == null || tilStreetNumber.getTag(R.id.tilStreetNumber) == viewModel) return;
        // The tag is written before the listeners are set, so the next pass sees this instance.
        // The key is a resource id, which is what setTag with a key requires.
        tilStreetNumber.setTag(R.id.tilStreetNumber, viewModel);
        btnAccept.setOnClickListener(v -> viewModel.onAcceptClicked());
        btnOriginalAddress.setOnClickListener(v -> viewModel.onOriginalAddressClicked());
        btnSubmit.setOnClickListener(v -> viewModel.onSubmitClicked());
        // The two null watchers skip the before-change and during-change callbacks. The
        // after-change watcher receives the edited text, so each edit sets the observable to the
        // field's whole current content. The final null listener means no two-way binding is set
        // up.
        TextViewBindingAdapter.setTextWatcher(tilStreetNumber, null, null,
            s -> viewModel.getObservable().set(s.toString()), null);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
