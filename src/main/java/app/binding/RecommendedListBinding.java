/*
 * Binds a recommendations block holding a list, a title, an empty-message text, a container and a
 * loading variable. invalidateAll sets flag bit 0x2. executeBindings reads and clears the flags,
 * and whenever that bit was set it calls AnimationUtil.fadeIn on the empty text with 700.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.torrid.android.BR;
import com.torrid.android.R;
import util.AnimationUtil;

@SuppressWarnings("unchecked")
public class RecommendedListBinding extends BaseRecommendedListBinding {

	@Nullable
	public static final IncludedLayouts includes = null;

	@Nullable
	public static final SparseIntArray viewIdMap;
	static {
		viewIdMap = new SparseIntArray();
		// Slot 1 has no entry here. The empty text in that slot is located without viewIdMap, and
		// the constructor clears its tag afterwards.
		viewIdMap.put(R.id.recyclerViewRecommendedList, 2);
		viewIdMap.put(R.id.tvRecommendationTitle, 3);
		viewIdMap.put(R.id.container, 4);
	}
	public long mDirtyFlags = -1L;
	// views
	@NonNull
	public final ConstraintLayout rootLayout;

	public RecommendedListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
	}
	public RecommendedListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (android.view.ViewGroup) bindings[4]
            );
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
	public void setLoading(@Nullable Boolean Loading) {
        // Only the field is stored: no flag bit is set and no rebind is requested, so this value
        // alone does not lead to executeBindings.
        this.loading = Loading;
    }

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 2L;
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
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Bit 0x2 is the only one tested. Because invalidateAll writes exactly 2, each full
		// invalidate produces one fade-in on the next pass.
		if((dirtyFlags & 0x2L) != 0) {
			
			AnimationUtil.fadeIn(this.emptyText, 700);
		}
	}
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Returns false for any id other than loading, so callers can tell the variable was not
		// taken.
		if (BR.loading == variableId) {
			setLoading((Boolean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

}
