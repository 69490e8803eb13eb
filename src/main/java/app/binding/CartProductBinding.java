/*
 * Binds a cart product row layout that has no bound expressions. It maps the layout's views into
 * an array, hands them to ItemBindingBase in that class's parameter order, and keeps only the
 * dirty-flag bookkeeping that ViewDataBinding requires. invalidateAll marks the binding dirty and
 * requests a rebind, executeBindings only clears the flag, and setVariable stores nothing, so no
 * method here changes what a view shows.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.torrid.android.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CartProductBinding extends ItemBindingBase {
    /**
     * Null, so mapBindings gets no included-layout table and creates no nested bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so the entries use slots 1 to 27 without gaps. The size passed to mapBindings, 28,
     * must stay one more than the highest slot.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tVStockNumber, 2);
        sViewsWithIds.put(R.id.tvOutOfStock, 3);
        sViewsWithIds.put(R.id.tVOffer, 4);
        sViewsWithIds.put(R.id.spacerAfterOffer, 5);
        sViewsWithIds.put(R.id.tV_p_note, 6);
        sViewsWithIds.put(R.id.txtColorLabel, 7);
        sViewsWithIds.put(R.id.tvColor, 8);
        sViewsWithIds.put(R.id.txtSisterStyleLabel, 9);
        sViewsWithIds.put(R.id.tvSisterStyleValue, 10);
        sViewsWithIds.put(R.id.txtSizeLabel, 11);
        sViewsWithIds.put(R.id.tvSize, 12);
        sViewsWithIds.put(R.id.txtInseamLabel, 13);
        sViewsWithIds.put(R.id.tvInseam, 14);
        sViewsWithIds.put(R.id.txtPriceLabel, 15);
        sViewsWithIds.put(R.id.tvItemPrice, 16);
        sViewsWithIds.put(R.id.txtQuantityLabel, 17);
        sViewsWithIds.put(R.id.tVQuantityDisplay, 18);
        sViewsWithIds.put(R.id.tVQuantityCheckout, 19);
        // This ID comes from a different R class than the rest of the table.
        sViewsWithIds.put(com.melrifen.ui.R.id.barrier, 20);
        sViewsWithIds.put(R.id.rlQuantity, 21);
        sViewsWithIds.put(R.id.imgDelete, 22);
        sViewsWithIds.put(R.id.imgMinus, 23);
        sViewsWithIds.put(R.id.tVQuantity, 24);
        sViewsWithIds.put(R.id.imgAdd, 25);
        sViewsWithIds.put(R.id.loader, 26);
        sViewsWithIds.put(R.id.tVShipToStoreNotEligible, 27);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending from creation; the constructor's
     * invalidateAll then narrows it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public CartProductBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and puts each view listed in sViewsWithIds at its
        // slot in a 28-element array, which the three-argument constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    public CartProductBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The casts follow ItemBindingBase's parameter order, not slot order: slot 20, the
        // barrier, comes first and slot 1, tvTitle, comes near the end. Adding a view therefore
        // means editing both the slot table and this list. The 0 is the number of observed local
        // fields.
        super(bindingComponent,
                root,
                0,
                (Barrier) bindings[20],
                (ImageView) bindings[25],
                (ImageView) bindings[22],
                (ImageView) bindings[23],
                (LottieAnimationView) bindings[26],
                (RelativeLayout) bindings[21],
                (Space) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[24],
                (TextView) bindings[19],
                (TextView) bindings[18],
                (TextView) bindings[27],
                (TextView) bindings[2],
                (TextView) bindings[8],
                (TextView) bindings[14],
                (TextView) bindings[16],
                (TextView) bindings[3],
                (TextView) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[1],
                (TextView) bindings[7],
                (TextView) bindings[13],
                (TextView) bindings[15],
                (TextView) bindings[17],
                (TextView) bindings[9],
                (TextView) bindings[11]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's layout tag first lets setRootTag attach this binding to the root
        // view, where it can later be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so exactly one bit is set afterwards. requestRebind
            // runs outside the lock and schedules executeBindings.
            mDirtyFlags = 0x1L;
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
        // Returns true for every ID even though nothing is stored, so a caller is told that any
        // variable was accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
