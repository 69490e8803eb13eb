/*
 * Binds the mini-cart layout to a MiniCartFragment. It maps the layout's views into slots, passes
 * them to FragmentPdpMiniCartBinding, and wires three buttons to click listeners that forward to
 * the fragment. Two dirty bits drive the work: setFragment sets 0x1 and invalidateAll sets 0x2,
 * and executeBindings attaches the listeners only when 0x2 is set. Each ClickHandler carries a
 * source id and calls onClick here, which reads mFragment at click time, so swapping the fragment
 * needs no rebinding of listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvatix.torrid.view.fragments.pdp.MiniCartFragment;
import com.torrid.android.BR;
import com.torrid.android.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import callback.ClickHandler;


public class MiniCartBinding extends FragmentPdpMiniCartBinding implements ClickHandler.ClickCallback {
    /**
     * Null, so no included layout gets its own nested binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 are absent from this table because those three views are found by their layout
     * tags, which is why the constructor clears their tags. The mapped IDs fill slots 4 to 40.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.constraintLayoutParent, 4);
        sViewsWithIds.put(R.id.leftGuideline, 5);
        sViewsWithIds.put(R.id.topGuideline, 6);
        sViewsWithIds.put(R.id.rightGuideline, 7);
        sViewsWithIds.put(R.id.txtTitle, 8);
        sViewsWithIds.put(R.id.topBarrier, 9);
        sViewsWithIds.put(R.id.imgProduct, 10);
        sViewsWithIds.put(R.id.imgBarrier, 11);
        sViewsWithIds.put(R.id.priceBarrier, 12);
        sViewsWithIds.put(R.id.txtProductTitle, 13);
        sViewsWithIds.put(R.id.txtRetailPrice, 14);
        sViewsWithIds.put(R.id.txtDiscountedPrice, 15);
        sViewsWithIds.put(R.id.txtItemId, 16);
        sViewsWithIds.put(R.id.promoGuideline, 17);
        sViewsWithIds.put(R.id.txtPromo, 18);
        sViewsWithIds.put(R.id.txt_final_sale, 19);
        sViewsWithIds.put(R.id.detailsBarrier, 20);
        sViewsWithIds.put(R.id.txtColorLabel, 21);
        sViewsWithIds.put(R.id.txtColorName, 22);
        sViewsWithIds.put(R.id.colorBarrier, 23);
        sViewsWithIds.put(R.id.txtStyleLabel, 24);
        sViewsWithIds.put(R.id.txtStyleName, 25);
        sViewsWithIds.put(R.id.txtSizeLabel, 26);
        sViewsWithIds.put(R.id.txtSizeName, 27);
        sViewsWithIds.put(R.id.txtInseamLabel, 28);
        sViewsWithIds.put(R.id.txtCalfWidthLabel, 29);
        sViewsWithIds.put(R.id.txtInseamName, 30);
        sViewsWithIds.put(R.id.sizeInseamCalfBarrier, 31);
        sViewsWithIds.put(R.id.txtCompValueLabel, 32);
        sViewsWithIds.put(R.id.txtCompValuePrice, 33);
        sViewsWithIds.put(R.id.quantityBarrier, 34);
        sViewsWithIds.put(R.id.txtQuantityLabel, 35);
        sViewsWithIds.put(R.id.txtQuantityName, 36);
        sViewsWithIds.put(R.id.dividerBarrier, 37);
        // Taken from a different R class than the rest of the table.
        sViewsWithIds.put(com.melrifen.ui.R.id.dividerLine, 38);
        sViewsWithIds.put(R.id.txtClearanceLabel, 39);
        sViewsWithIds.put(R.id.txtClearancePrice, 40);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created once in the constructor and reused on every bind. Each one wraps this binding
     * together with a fixed source id that onClick switches on.
     */
    public final android.view.View.OnClickListener continueClickListener;
    public final android.view.View.OnClickListener shoppingBagClickListener;
    public final android.view.View.OnClickListener closeClickListener;
    /**
     * All bits are set at construction; the constructor's invalidateAll reduces them to 0x2 before
     * the first bind.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public MiniCartBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 41 passed here is one root slot plus the 40 mapped or tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    public MiniCartBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // The casts follow the superclass's parameter order rather than slot order: slots 3, 1 and
        // 2 come first, and slot 0, the root, is taken separately below.
        super(bindingComponent,
                root,
                0,
                (com.google.android.material.button.MaterialButton) bindings[3],
                (android.widget.ImageView) bindings[1],
                (com.google.android.material.button.MaterialButton) bindings[2],
                (androidx.constraintlayout.widget.Barrier) bindings[23],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (androidx.constraintlayout.widget.Barrier) bindings[20],
                (androidx.constraintlayout.widget.Barrier) bindings[37],
                (android.view.View) bindings[38],
                (androidx.constraintlayout.widget.Barrier) bindings[11],
                (com.google.android.material.imageview.ShapeableImageView) bindings[10],
                (androidx.constraintlayout.widget.Guideline) bindings[5],
                (androidx.constraintlayout.widget.Barrier) bindings[12],
                (androidx.constraintlayout.widget.Guideline) bindings[17],
                (androidx.constraintlayout.widget.Barrier) bindings[34],
                (androidx.constraintlayout.widget.Guideline) bindings[7],
                (androidx.constraintlayout.widget.Barrier) bindings[31],
                (androidx.constraintlayout.widget.Barrier) bindings[9],
                (androidx.constraintlayout.widget.Guideline) bindings[6],
                (android.widget.TextView) bindings[29],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[32],
                (android.widget.TextView) bindings[33],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[28],
                (android.widget.TextView) bindings[30],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[35],
                (android.widget.TextView) bindings[36],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[27],
                (android.widget.TextView) bindings[24],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[39],
                (android.widget.TextView) bindings[40]);
        // Clearing the tags on the three tagged views and on the root removes the layout's binding
        // tags; setRootTag then attaches this binding to the root view.
        this.continueButton.setTag(null);
        this.closeButton.setTag(null);
        this.shoppingBagButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll runs, because the bind it triggers passes
        // these fields to setOnClickListener.
        continueClickListener = new ClickHandler(this, 3);
        shoppingBagClickListener = new ClickHandler(this, 2);
        closeClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 from setFragment is dropped. Nothing
            // is lost, because executeBindings does no work for 0x1.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the fragment variable is recognised. Any other ID returns false so the caller knows
        // it was not handled, and a value of the wrong type throws ClassCastException at the cast.
        if (BR.fragment == variableId) {
            setFragment((MiniCartFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable MiniCartFragment fragment) {
        // Setting bit 0x1 and calling requestRebind schedules executeBindings, which changes
        // nothing for that bit alone. notifyPropertyChanged informs observers of the fragment
        // property.
        this.mFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock and the work is done outside it, so
            // a bit another thread sets during the bind is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Right after construction the flags are 0x2, so all three listeners are attached. A later
        // setFragment leaves only 0x1, so this block is skipped, and the listeners already in
        // place read the new mFragment when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.continueButton.setOnClickListener(this.continueClickListener);
            this.closeButton.setOnClickListener(this.closeClickListener);
            this.shoppingBagButton.setOnClickListener(this.shoppingBagClickListener);
        }
    }

    // Dispatches clicks by the source id given to each ClickHandler: 1 close, 2 shopping bag, 3 continue.
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // The fragment is copied to a local and null-checked, so a click before
                // setFragment, or after it was set to null, does nothing.
                MiniCartFragment fragment = this.mFragment;
                if (fragment != null) {
                    fragment.onWindowClose();
                }
                break;
            }
            case 2: {
                MiniCartFragment fragment = this.mFragment;
                if (fragment != null) {
                    fragment.onShoppingBagCLicked();
                }
                break;
            }
            case 3: {
                MiniCartFragment fragment = this.mFragment;
                if (fragment != null) {
                    fragment.onContinueClicked();
                }
                break;
            }
        }
    }
}
