/*
 * Looks up a radio button, a title text and a nested list inside an expandable row and hands them
 * to the base binding. mapBindings fills a four-slot array by view id, and the second constructor
 * unpacks that array. The dirty flag is then set by invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.torrid.android.R;

/**
 * Binding for an expandable labelText row. It has no variables, so it only tracks the dirty flag.
 */
@SuppressWarnings("unchecked")
public class ExpandableTitleBinding extends BaseExpandableTitleBinding {

	@Nullable
	public static final IncludedLayouts includes = null;

	@Nullable
	public static final SparseIntArray viewIdMap;
	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.imgViewRadio, 1);
		// The labelText id comes from another library's R class, so the layout must use exactly that
		// id.
		viewIdMap.put(com.melrifen.ui.R.id.title, 2);
		viewIdMap.put(R.id.expandRecycler, 3);
	}
	/**
	 * The constructor's invalidateAll call resets this to 1. Any nonzero value means a rebind is
	 * pending.
	 */
	public long mDirtyFlags = -1L;
	// views
	@NonNull
	public final ConstraintLayout rootLayout;

	public ExpandableTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
	}
	public ExpandableTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base constructor takes the list, the button and the title in that order, so slots 3,
		// 1 and 2 are passed rather than 1, 2 and 3.
		super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (ImageButton) bindings[1]
            , (TextView) bindings[2]
            );
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 1L;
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
		synchronized(this) {
			// Nothing is bound, so clearing the flag is the whole job, and hasPendingBindings then
			// returns false.
			mDirtyFlags = 0;
		}
	}
}
