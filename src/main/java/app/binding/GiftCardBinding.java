/*
 * Two-way data binding for a gift card entry form backed by a PaymentViewModel. The edit text
 * shows the view model's observable gift card field, and giftCardCallback writes edits back into
 * that field. A text watcher calls enableButton and the submit button's click listener calls
 * onApplyGiftCardClicked. mDirtyFlags tracks what changed, with bit 1 for the observed field, bit
 * 2 for a new view model and bit 4 for a full invalidate, and executeBindings consumes these bits
 * on the next rebind.
 */
package app.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torrid.android.BR;
import com.torrid.android.R;

import callback.ActionCallbackHandler;
import callback.ClickHandler;
import checkout.PaymentViewModel;

public class GiftCardBinding extends AbstractAddCardBinding implements ActionCallbackHandler.ChangeListener, ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slots 3 to 9 are views found by id; slots 0 to 2 are the other mapped views, which the
        // constructor casts to the root layout, the edit text and the button.
        viewsWithIds.put(R.id.tVHaveGiftCard, 3);
        viewsWithIds.put(R.id.imgBtnBack, 4);
        viewsWithIds.put(R.id.tVEnterGiftCard, 5);
        viewsWithIds.put(R.id.inputGiftCard, 6);
        viewsWithIds.put(R.id.tvInvalidGiftCard, 7);
        viewsWithIds.put(R.id.rlLoader, 8);
        viewsWithIds.put(R.id.loader, 9);
    }

    public final TextViewBindingAdapter.AfterTextChanged afterTextListener;
    public final View.OnClickListener clickListener;
    public long mDirtyFlags = -1L;

    public GiftCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    public GiftCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the ObservableField that
        // executeBindings registers.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[2]
                , (TextInputEditText) bindings[1]
                , (ImageView) bindings[4]
                , (TextInputLayout) bindings[6]
                , (LottieAnimationView) bindings[9]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[7]);
        // Once their references are held, the tags used to locate these views during mapBindings
        // are cleared.
        this.btnSubmit.setTag(null);
        this.edtGiftCard.setTag(null);
        this.layoutCardInfo.setTag(null);
        this.setRootTag(root);
        // Source ids 1 and 2 come back as elementId and sourceId in the callbacks below; neither
        // callback checks them, because each handler has a single source.
        this.afterTextListener = new ActionCallbackHandler(this, 1);
        this.clickListener = new ClickHandler(this, 2);
        // mDirtyFlags starts at -1 from its initializer and is reset here to 4, so the first
        // rebind both attaches the listeners and loads the text.
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackView) {
        // The view model is read at click time, so a click before setViewModel, or after it is set
        // to null, does nothing.
        PaymentViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
            viewModel2.onApplyGiftCardClicked();
        }
    }


    @Override
    public final void onTextChanged(int elementId, Editable s) {
        PaymentViewModel viewModel1 = this.viewModel;
        if (viewModel1 != null) {
            viewModel1.enableButton();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String value = null;
        PaymentViewModel viewModel = this.viewModel;
        // Any of bits 1, 2 or 4 means the text must be reloaded. For example, after setViewModel
        // the flags are 2, and 7 & 2 is 2, so the field is read again but the listeners are not
        // reattached.
        long dirtyValue = 7L & dirtyFlags;

        ObservableField giftcardField = null;
        if (dirtyValue != 0L) {
            if (viewModel != null) {
                giftcardField = viewModel.getAppliedCoupons2();
            }
            // Registering slot 0 with the current field, or with null, moves observation to the
            // new view model's field, so its later changes reach onFieldChange.
            this.updateRegistration(0, giftcardField);
            if (giftcardField != null) {
                value = (String) giftcardField.get();
            }
        }

        // Listeners are attached only on a full invalidate (bit 4), because they read the view
        // model lazily and need no update when it changes.
        if ((dirtyFlags & 4L) != 0L) {
            this.btnSubmit.setOnClickListener(this.clickListener);
            TextViewBindingAdapter.setTextWatcher(edtGiftCard, null, null, this.afterTextListener, giftCardCallback);
        }
        if (dirtyValue != 0L) {
            // value is null when there is no view model or field; the adapter compares the new
            // text with the current text before writing, which keeps the two-way loop with
            // giftCardCallback from rewriting unchanged text.
            TextViewBindingAdapter.setText(edtGiftCard, value);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing replaces any pending bits with 4, which on its own still
            // makes dirtyValue non-zero and reattaches the listeners.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PaymentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is ORed in, so earlier pending changes stay queued.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeGiftCardField(ObservableField giftCardField, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; any other property id is
        // ignored and reported as not handled.
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeGiftCardField((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and sets nothing.
        if (BR.viewModel == variableId) {
            this.setViewModel((PaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Writes the edited gift card text back to the view model.
     */
    public InverseBindingListener giftCardCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Runs when the user edits the text; if the view model or its field is null, the edit
            // is dropped.
            String value = TextViewBindingAdapter.getTextString(edtGiftCard);
            PaymentViewModel viewModel = GiftCardBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField cardNameField = viewModel.getAppliedCoupons2();
                if (cardNameField != null) {
                    cardNameField.set(value);
                }
            }
        }
    };
}
