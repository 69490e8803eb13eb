/*
 * Binds a promo block with a heading, a promo image and a StyledPlayerView, filling four slots and
 * passing them to TextBannerBlockBinding. It has no variables or expressions, so executeBindings
 * just clears the single bit that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

public class VideoPromoBinding extends TextBannerBlockBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.headingView, 1);
    sViewsWithIds.put(R.id.imgPromo, 2);
    sViewsWithIds.put(R.id.playerView, 3);
  }

  public VideoPromoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the slot count: the root in slot 0 and the three mapped IDs in slots 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public VideoPromoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is wrapped in a TextBlockBinding only when a view was found there; otherwise the
    // parent receives null for it.
    super(bindingComponent, root, 0
        , bindings[1] != null ? TextBlockBinding.bind((android.view.View) bindings[1]) : null
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[3]
        );
    // Clears bannerLayout's tag, then setRootTag records this binding on root.
    this.bannerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // No views to update, so clearing the flags is the whole pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
