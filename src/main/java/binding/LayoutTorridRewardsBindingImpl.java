/*
 * Creates the rewards layout's binding from an inflated root. The static id table tells
 * mapBindings which slot of the bindings array each view lands in, and the private constructor
 * casts those slots into the base-class fields. The layout declares no variables or observable
 * fields, so the rebind cycle of invalidateAll, requestRebind and executeBindings only sets and
 * clears mDirtyFlags and never touches a view.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torrid.android.R;

/**
 * Data binding for the layout_torrid_rewards layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class LayoutTorridRewardsBindingImpl extends LayoutTorridRewardsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
        // 1 to 8 and mapBindings is asked for 9 slots.
        sViewsWithIds.put(R.id.rvTorridRewards, 1);
        sViewsWithIds.put(R.id.tvRewardsTotal, 2);
        sViewsWithIds.put(R.id.layoutRewardsTopPanel, 3);
        sViewsWithIds.put(R.id.rLayoutShowMore, 4);
        sViewsWithIds.put(R.id.layoutRewardsContent, 5);
        sViewsWithIds.put(R.id.layoutProgress, 6);
        sViewsWithIds.put(R.id.rvRewards, 7);
        sViewsWithIds.put(R.id.applyRewardsSwitch, 8);
    }

    public LayoutTorridRewardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutTorridRewardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 6 are included layouts and are wrapped in their own bindings, which throw if
        // their required children are missing; the other slots are cast straight to the view
        // types.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            , LayoutRewardsTopPanelBinding.bind((View) bindings[3])
            , (View) bindings[4]
            , (LinearLayout) bindings[5]
            , LayoutProgressBinding.bind((View) bindings[6])
            , (RecyclerView) bindings[7]
            , (SwitchCompat) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root view so DataBindingUtil can later find it from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag; setting it marks a full rebind as pending until
            // executeBindings runs.
            mDirtyFlags = 0x1L;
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
        // Always false: no variable id belongs to this layout, so any value passed is ignored.
        return false;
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

    /**
     * Starts with every bit set, but field initializers run before the constructor body, whose
     * invalidateAll then replaces this with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
