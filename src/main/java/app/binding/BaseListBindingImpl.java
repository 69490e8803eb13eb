/*
 * Finds the layout's views through a static id table and mapBindings, then stores them in the
 * superclass. Pending work is tracked in a bit set: 0x1 for a new view model, 0x2 for a full bind.
 * The constructor sets 0x2 through invalidateAll, so the first executeBindings attaches the single
 * click listener to imageButton. Later view model changes set only 0x1 and touch no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import checkout.CrossEvents;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_select_subject layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views. Its image button's clicks go to the view model.
 */
public class BaseListBindingImpl extends BaseListBinding implements ClickHandler.ClickCallback {

    /**
     * Built once with this binding as callback and source id 1; the same instance is reattached on
     * every full bind.
     */
    private final View.OnClickListener crossClickListener;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slots in the array mapBindings returns; slot 0 holds the root, which is why
        // the count passed below is 6 for five mapped ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageButton, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    public BaseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BaseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (RecyclerView) bindings[2]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the listener exists when the first executeBindings runs.
        crossClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; nothing is lost, since
            // executeBindings acts only on 0x2.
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
        // Any other id returns false and stores nothing; a value of the wrong type for
        // BR.viewModel throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((CrossEvents) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CrossEvents viewModel) {
        this.viewModel = viewModel;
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
            // Reading and clearing in one locked step keeps bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached on a full bind; it reads the view model at each click.
        if ((dirtyFlags & 0x2L) != 0) {
            imageButton.setOnClickListener(crossClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Read once into a local so the null check and the call see the same model; with no model
        // set, a click does nothing.
        CrossEvents viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.emitCrossClicked();
        }
    }

    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
