/*
 * Data binding implementation that maps nineteen views of a card-entry form into its superclass
 * and tracks one variable, a PaymentCardViewModel. Construction runs mapBindings over the root,
 * casts each slot to its view type, tags the root and marks a first bind as pending. setViewModel
 * and invalidateAll set bits in mDirtyFlags and request a rebind, but executeBindings only clears
 * those bits, so no view is written from the view model here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkout.PaymentCardViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_verify_card layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class ReviewFormBindingImpl extends ReviewFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the slot of the bindings array that the private constructor reads. Slot
        // 0 is the root, so the numbers start at 1 and mapBindings is given a size of 20 (19 ids
        // plus the root).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.nameInput, 2);
        sViewsWithIds.put(R.id.emailInput, 3);
        sViewsWithIds.put(R.id.messageInput, 4);
        sViewsWithIds.put(R.id.titleInput, 5);
        sViewsWithIds.put(R.id.cardContainer, 6);
        sViewsWithIds.put(R.id.closeButton, 7);
        sViewsWithIds.put(R.id.nameLayout, 8);
        sViewsWithIds.put(R.id.emailLayout, 9);
        sViewsWithIds.put(R.id.messageLayout, 10);
        sViewsWithIds.put(R.id.titleLayout, 11);
        sViewsWithIds.put(R.id.loadingAnimation, 12);
        sViewsWithIds.put(R.id.contentLayout, 13);
        sViewsWithIds.put(R.id.scrollView, 14);
        sViewsWithIds.put(R.id.statusText, 15);
        sViewsWithIds.put(R.id.counterText, 16);
        sViewsWithIds.put(R.id.inputExpiryDate, 17);
        sViewsWithIds.put(R.id.inputCVV, 18);
        sViewsWithIds.put(R.id.edtCardNumber, 19);
    }

    public ReviewFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before super can be called, so the array is built inside this
        // argument and handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ReviewFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[1]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[4]
            , (TextInputEditText) bindings[5]
            , (CardView) bindings[6]
            , (ImageButton) bindings[7]
            , (TextInputLayout) bindings[8]
            , (TextInputLayout) bindings[9]
            , (TextInputLayout) bindings[10]
            , (TextInputLayout) bindings[11]
            , (LottieAnimationView) bindings[12]
            , (LinearLayout) bindings[13]
            , (NestedScrollView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextInputLayout) bindings[17]
            , (TextInputLayout) bindings[18]
            , (TextInputEditText) bindings[19]
            );
        ((View) bindings[0]).setTag(null);
        // The root's old tag was just cleared; it is now tagged with this binding, and
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x2, the bit kept for invalidateAll, above the view model's 0x1. Plain
            // assignment drops any other pending bit, which does no harm because executeBindings
            // reads none of them.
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
        // Only the viewModel id is handled. An object of any other type makes the cast throw
        // ClassCastException, and false reports that the id is not one of this binding's
        // variables.
        if (BR.viewModel == variableId) {
            setViewModel((PaymentCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaymentCardViewModel viewModel) {
        // The field is written before the lock is taken. The flag bit then records the change,
        // listeners of BR.viewModel are told about it, and a rebind is scheduled.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing observable is registered and no change here ever
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Java runs this initializer right after the superclass constructor returns, so the
     * constructor's invalidateAll replaces the all-ones value with 0x2 before any bind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
