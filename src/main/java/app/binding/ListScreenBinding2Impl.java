/*
 * Wraps an inbox list screen's fourteen views and stores an InboxViewModel without binding any
 * view from it. mapBindings fills a fifteen-slot array that the constructor casts view by view for
 * the parent class. setViewModel raises bit 0x1 and invalidateAll raises bit 0x2; each then
 * schedules a rebind. executeBindings only clears the flags, so both paths end without changing
 * the screen.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrid.android.BR;
import com.torrid.android.R;

import checkout.InboxViewModel;

/**
 * Binding for the inbox list screen. The screen sets its own listeners, so the view model is only
 * held and no view is bound from it.
 */
public class ListScreenBinding2Impl extends ListScreenBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the tagged root; slots 1 to 14 are the views below, in constructor order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.headerLayout, 3);
        sViewsWithIds.put(R.id.itemList, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.subtitleText, 7);
        sViewsWithIds.put(R.id.emptyText, 8);
        sViewsWithIds.put(R.id.priceText, 9);
        sViewsWithIds.put(R.id.actionText, 10);
        sViewsWithIds.put(R.id.footerText, 11);
        sViewsWithIds.put(R.id.footerNote, 12);
        sViewsWithIds.put(R.id.dividerTop, 13);
        sViewsWithIds.put(R.id.dividerBottom, 14);
    }

    /**
     * -1L sets every bit; field initializers run after super() returns, so invalidateAll in the
     * constructor replaces this with 0x2 before the constructor ends.
     */
    public long mDirtyFlags = -1L;

    public ListScreenBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 = the root plus the fourteen ids above; a view whose id is not found leaves its slot
        // null, and the cast passes that null on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Being public, this constructor takes an array mapped elsewhere; it must follow the slot
     * order of sViewsWithIds, since each slot is cast to a fixed view type and a mismatch throws
     * ClassCastException.
     */
    public ListScreenBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[1], (ImageButton) bindings[2],
                (RelativeLayout) bindings[3], (RecyclerView) bindings[4], (AppCompatTextView) bindings[5],
                (Toolbar) bindings[6], (AppCompatTextView) bindings[7], (TextView) bindings[8],
                (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (TextView) bindings[11],
                (TextView) bindings[12], (View) bindings[13], (View) bindings[14]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit here, separate from 0x1, which setViewModel raises.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false; a value that is not an InboxViewModel throws
        // ClassCastException, while null is accepted and clears the model.
        if (BR.viewModel == variableId) {
            setViewModel((InboxViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InboxViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The lock keeps this read-modify-write from interleaving with the reset in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks registered on this binding before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
