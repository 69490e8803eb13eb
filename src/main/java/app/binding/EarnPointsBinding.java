/*
 * Binds an earn-points screen: it fills 19 view slots for EarnPointsBindingBase, wires leftButton
 * and rightButton, and forwards their clicks to a PointsScreen view model. The constructor ends in
 * invalidateAll, which sets bit 0x2; executeBindings then takes and clears mDirtyFlags under the
 * lock and, seeing 0x2, attaches mCallback1 and mCallback2. Each ClickHandler reports its id to
 * onClick, which reads mViewModel only at click time, so swapping the view model needs no listener
 * change.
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
import checkout.PointsScreen;
import callback.ClickHandler;

public class EarnPointsBinding extends EarnPointsBindingBase implements ClickHandler.ClickCallback {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot in bindings; slots 0 to 2 are unmapped, and the constructor
   * casts slots by these numbers, so both must change together.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.loader, 18);
    sViewsWithIds.put(R.id.toolBar, 3);
    sViewsWithIds.put(R.id.tVTitle, 4);
    sViewsWithIds.put(R.id.rLPurchase, 5);
    sViewsWithIds.put(R.id.llPurchasePoints, 6);
    sViewsWithIds.put(R.id.tVPurchasePoints, 7);
    sViewsWithIds.put(R.id.rlEmailClicks, 8);
    sViewsWithIds.put(R.id.llEmailPoints, 9);
    sViewsWithIds.put(R.id.tVEmailPoints, 10);
    sViewsWithIds.put(R.id.rlProductReviews, 11);
    sViewsWithIds.put(R.id.llProductReviewsPoints, 12);
    sViewsWithIds.put(R.id.tVProductReviewPoint, 13);
    sViewsWithIds.put(R.id.rlSocialChallenge, 14);
    sViewsWithIds.put(R.id.llSocialChallengesPoints, 15);
    sViewsWithIds.put(R.id.tVSocialChallengPoints, 16);
    sViewsWithIds.put(R.id.recyclerView, 17);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;
  @Nullable
  public final android.view.View.OnClickListener mCallback1;
  @Nullable
  public final android.view.View.OnClickListener mCallback2;

  public EarnPointsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 slots: one more than the highest index, 18.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  public EarnPointsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[15]
        , (com.airbnb.lottie.LottieAnimationView) bindings[18]
        , (android.widget.RelativeLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    // Clears tags on both buttons and the root; setRootTag then records this binding on root.
    this.leftButton.setTag(null);
    this.rightButton.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickHandler(this, 1);
    mCallback2 = new ClickHandler(this, 2);
    // Comes last because the pass it requests attaches mCallback1 and mCallback2, which must
    // already be assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs: only bit 0x2 remains, the one executeBindings tests.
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
      // Only BR.viewModel is accepted; other ids return false, and a value that is not a
      // PointsScreen fails the cast.
      if (BR.viewModel == variableId) {
          setViewModel((PointsScreen) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PointsScreen ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 is never tested in executeBindings, so the pass this requests clears the flags
      // without touching any view.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    PointsScreen viewModel = mViewModel;
    boolean viewModelJavaLangObjectNull = false;
    // True when a view model is set; with none, every click is dropped.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      // sourceId 1 comes from mCallback1 on leftButton and 2 from mCallback2 on rightButton; any
      // other id does nothing.
      switch(sourceId) {
        case 1: {
          viewModel.notifyBackButtonClicked();
          break;
        }
        case 2: {
          viewModel.notifyCrossClicked();
          break;
        }
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags in one locked step, so bits set during the pass are kept for the
    // next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {

        this.leftButton.setOnClickListener(mCallback1);
        this.rightButton.setOnClickListener(mCallback2);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;


  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
