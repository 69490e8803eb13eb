/*
 * Binds a size and inseam section of a product detail layout: it fills 17 view slots for
 * PdpSizeInseamBinding and plays fade-in animations. All visible work is in executeBindings, which
 * acts only on bit 0x2, set by invalidateAll, by fading in sizeContent and inseamContent and
 * making sizeContent visible. A ProductDetailViewModel can be set, but nothing here reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.BR;
import com.torrid.android.R;
import checkout.ProductDetailViewModel;
import util.AnimationUtil;

public class SizeGuideBinding extends PdpSizeInseamBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps IDs to slots 3 to 16; slots 0 to 2 are unmapped, and the constructor casts by these
   * numbers, so both must stay in step.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_pdp_style_title, 3);
    sViewsWithIds.put(R.id.recycler_pdp_styles, 4);
    sViewsWithIds.put(R.id.card_pdp_size, 5);
    sViewsWithIds.put(R.id.size_parent, 6);
    sViewsWithIds.put(R.id.tv_pdp_size_title, 7);
    sViewsWithIds.put(R.id.img_pdp_size_expand_arrow, 8);
    sViewsWithIds.put(R.id.recycler_pdp_size, 9);
    sViewsWithIds.put(R.id.tv_pdp_inseam_calf_title, 10);
    sViewsWithIds.put(R.id.recycler_pdp_inseam_calf, 11);
    sViewsWithIds.put(R.id.recycler_pdp_gift, 12);
    sViewsWithIds.put(R.id.recycler_pdp_donations, 13);
    sViewsWithIds.put(R.id.inseamGroup, 14);
    sViewsWithIds.put(R.id.sizeGroup, 15);
    sViewsWithIds.put(R.id.space, 16);
  }

  public SizeGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 slots: one past the highest index, 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  public SizeGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[8]
        , (androidx.constraintlayout.widget.Group) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.constraintlayout.widget.Group) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.view.View) bindings[16]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        );
    // Clears tags on rootLayout, sizeContent and inseamContent before setRootTag records this
    // binding on root.
    this.rootLayout.setTag(null);
    this.sizeContent.setTag(null);
    this.inseamContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets exactly the bit executeBindings tests, so each call replays the animations on the
        // next pass.
        mDirtyFlags = 2;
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
      // Only BR.viewModel is accepted; other ids return false, and a value of another type fails
      // the cast.
      if (BR.viewModel == variableId) {
          setViewModel((ProductDetailViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ProductDetailViewModel ViewModel) {
    // Stores the model only: no dirty bit and no rebind request, so setting it starts no pass.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock and animates outside it, so a call made meanwhile
    // is kept for the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {

        // sizeContent is faded with 400 and then set visible; inseamContent is faded with 500;
        // both numbers go unchanged to AnimationUtil.fadeIn.
        AnimationUtil.fadeIn(this.sizeContent, 400);
        AnimationUtil.animateVisibility(this.sizeContent, true);
        AnimationUtil.fadeIn(this.inseamContent, 500);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;


  /* flag mapping
      flag 1 (0x2L): null
    flag mapping end*/
}
