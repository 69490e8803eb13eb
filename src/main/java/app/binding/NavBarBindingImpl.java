/*
 * Binds a bar with two image buttons, two containers and two texts, and sends the two buttons'
 * clicks to a ProductDetailViewModel. The root itself, slot 0, is passed on as a ConstraintLayout.
 * setViewModel stores the model and raises bit 0x1, and invalidateAll raises bit 0x2.
 * executeBindings only clears them, so the model is used only through the click listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkout.ProductDetailViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the layout_pdp_price_promos layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class NavBarBindingImpl extends NavBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftButton, 1);
        sViewsWithIds.put(R.id.rightButton, 2);
        sViewsWithIds.put(R.id.leftContainer, 3);
        sViewsWithIds.put(R.id.rightContainer, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
    }

    public NavBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 = the root plus six ids; unlike the other binding classes here, slot 0 is kept as a
        // field, so the root must be a ConstraintLayout or the cast throws ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NavBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Clears the root's tag through rootContainer, which holds the same view as bindings[0].
        this.rootContainer.setTag(null);
        // Minus and plus send the page's quantity events (add to bag is the page's leftContainer).
        this.leftButton.setOnClickListener(v -> { if (viewModel != null) viewModel.emitQuantityMinusClicked(); });
        // Each lambda reads viewModel when clicked, so a later setViewModel takes effect without
        // new listeners, and clicks made while no model is set do nothing.
        this.rightButton.setOnClickListener(v -> { if (viewModel != null) viewModel.emitQuantityPlusClicked(); });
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
        // Only the viewModel id is accepted; a value that is not a ProductDetailViewModel throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The rebind scheduled here changes no view; the new model reaches the buttons through the
        // field the listeners read.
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
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
