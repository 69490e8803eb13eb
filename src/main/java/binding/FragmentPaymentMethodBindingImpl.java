/*
 * Maps an inflated fragment_payment_method tree into ten binding slots, the root in 0 and the
 * views listed in sViewsWithIds in 1 to 9, and hands slots 1 to 8 to the base class. The add-card
 * button in slot 9 is kept in a private field because only the click wiring uses it. Two dirty
 * bits drive rebinding: setViewModel sets 0x1 and invalidateAll sets 0x2. executeBindings clears
 * both and, if a model is present, points the brand card banner and the add-card button at it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import checkout.AddPaymentMethodViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_payment_method layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class FragmentPaymentMethodBindingImpl extends FragmentPaymentMethodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvOtherCards, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.noPaymentsLayout, 3);
        sViewsWithIds.put(R.id.brandCardLayout, 4);
        sViewsWithIds.put(R.id.defaultCardLabel, 5);
        sViewsWithIds.put(R.id.defaultCardLayout, 6);
        sViewsWithIds.put(R.id.otherCardsHeader, 7);
        sViewsWithIds.put(R.id.defaultCard, 8);
        sViewsWithIds.put(R.id.addCardButton, 9);
    }

    public FragmentPaymentMethodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 must exceed the highest slot number, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentPaymentMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (View) bindings[7]
            , LayoutPaymentSectionBinding.bind((View) bindings[8])
            );
        addCardButton = (View) bindings[9];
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
        // Only the viewModel id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((AddPaymentMethodViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddPaymentMethodViewModel viewModel) {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the listeners capture this model; a later model reaches them
        // only after setViewModel's dirty bit triggers another rebind.
        AddPaymentMethodViewModel viewModel = mViewModel;
        // Mask 0x3 covers both bits. Example: construction sets 0x2 and a later setViewModel adds
        // 0x1, giving 0x3, so the next rebind sets the listeners. With a null model nothing is set
        // and any earlier listeners stay.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // The Torrid credit card banner adds the card.
            brandCardLayout.setOnClickListener(v -> viewModel.onPaymentButtonClicked());
            // The empty wallet's button adds a card the same way.
            addCardButton.setOnClickListener(v -> viewModel.onPaymentButtonClicked());
        }
    }

    private final View addCardButton;
    private long mDirtyFlags = 0xffffffffffffffffL;
}
