/*
 * Data binding for a pick-up info panel with a title, a text and a dismiss image, and no bound
 * variables or expressions. The first constructor maps four view slots: slot 0 holds the root, and
 * slots 1 to 3 are found through sViewsWithIds. The second constructor passes the three children
 * to the base class. dirtyFlags only records that a pass is pending: invalidateAll sets it, and
 * executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.torrid.android.R;

public class PickUpInfoBinding extends PickUpInfoBaseBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // holding root view
  @NonNull
  public final ConstraintLayout root;

  /**
   * Starts at -1, so hasPendingBindings reports true before invalidateAll sets it to 1.
   */
  public long dirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pickUpInfoTitle, 1);
    sViewsWithIds.put(R.id.pickUpInfoText, 2);
    sViewsWithIds.put(R.id.pickUpInfoDismiss, 3);
  }

  public PickUpInfoBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // 4 is the array length, covering slots 0 through 3.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public PickUpInfoBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Object[] bindings) {
    // Slots follow sViewsWithIds: 3 is the dismiss image, 2 the text and 1 the title.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[3],
        (MaterialTextView) bindings[2], (MaterialTextView) bindings[1]);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    // Returns true for every variableId and ignores the value; no variable is stored.
    boolean variableSet = true;
    return variableSet;
  }
}
