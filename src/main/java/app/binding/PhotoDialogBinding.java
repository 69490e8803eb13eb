/*
 * Binds a photo-choice dialog held in a card, with a title and buttons for gallery, camera,
 * removing the picture and cancelling. mapBindings fills six slots from viewIdMap, with the root
 * card taking slot 0. The second constructor passes the remaining slots to the base binding, and
 * only a dirty flag is kept.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.torrid.android.R;

@SuppressWarnings("unchecked")
public class PhotoDialogBinding extends BasePhotoDialogBinding {

	@Nullable
	public static final IncludedLayouts includes = null;

	@Nullable
	public static final SparseIntArray viewIdMap;
	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.tVDialogTitle, 1);
		viewIdMap.put(R.id.btnGallery, 2);
		viewIdMap.put(R.id.btnCamera, 3);
		viewIdMap.put(R.id.btnRemovePic, 4);
		viewIdMap.put(R.id.btnCancel, 5);
	}
	public long mDirtyFlags = -1L;
	// views
	@NonNull
	public final CardView cardView;

	public PhotoDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
	}
	public PhotoDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The order is camera (3), cancel (5), gallery (2), remove (4), then title (1), matching
		// the base constructor's parameters. All four buttons share one type, so a swap here would
		// not fail a cast but would wire the wrong button.
		super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Button) bindings[5]
            , (Button) bindings[2]
            , (Button) bindings[4]
            , (TextView) bindings[1]
            );
		this.cardView = (CardView) bindings[0];
		this.cardView.setTag(null);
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
			// Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
			mDirtyFlags = 0;
		}
	}
}
