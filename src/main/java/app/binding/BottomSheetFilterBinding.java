/*
 * Binds a filter bottom sheet layout to a HomeActionsViewModel and sends its clicks to that model.
 * The static id table and mapBindings turn the inflated tree into a 23-slot array. From that array
 * the constructor passes seven views to the base binding and keeps the rest itself. Dirty flags,
 * guarded by synchronizing on this binding, record what must be redone: invalidateAll and
 * setViewModel set them and request a rebind, and executeBindings clears them and attaches the
 * three shared click listeners on a full rebind. Each click reaches onClick, which reads the
 * current view model and calls one of its emit methods.
 */
package app.binding;

import com.torrid.android.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatix.torrid.custom.tagView.CustomTagView;
import com.melrifen.ui.R;

import callback.ClickHandler;
import checkout.HomeActionsViewModel;

public class BottomSheetFilterBinding extends BottomSheetBaseBinding implements ClickHandler.ClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a layout view id to its slot in the bindings array. Slots 0 to 3 are not listed here; the
   * constructor reads them as the root and three bound views and clears their tags.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // This one id comes from the imported melrifen R class, the others from the app R class.
    sViewsWithIds.put(R.id.scrollView, 4);
    sViewsWithIds.put(com.torrid.android.R.id.handle, 5);
    sViewsWithIds.put(com.torrid.android.R.id.txtTitle, 6);
    sViewsWithIds.put(com.torrid.android.R.id.tagsView, 7);
    sViewsWithIds.put(com.torrid.android.R.id.txtFilter, 8);
    sViewsWithIds.put(com.torrid.android.R.id.recyclerView, 9);
    sViewsWithIds.put(com.torrid.android.R.id.bottomCard, 10);
    sViewsWithIds.put(com.torrid.android.R.id.btnViewItems, 11);
    sViewsWithIds.put(com.torrid.android.R.id.resultsFooter, 12);
    sViewsWithIds.put(com.torrid.android.R.id.clShopByStore, 13);
    sViewsWithIds.put(com.torrid.android.R.id.switchEligibleForTc, 14);
    sViewsWithIds.put(com.torrid.android.R.id.switchShopByStore, 15);
    sViewsWithIds.put(com.torrid.android.R.id.divTc, 16);
    sViewsWithIds.put(com.torrid.android.R.id.divSbs, 17);
    sViewsWithIds.put(com.torrid.android.R.id.constraintLayoutEligibleForTcContainer, 18);
    sViewsWithIds.put(com.torrid.android.R.id.tvEligibleForTcTitle, 19);
    sViewsWithIds.put(com.torrid.android.R.id.tvPickupTime, 20);
    sViewsWithIds.put(com.torrid.android.R.id.tvCategoryName, 21);
    sViewsWithIds.put(com.torrid.android.R.id.tvStoreName, 22);
  }

  @NonNull
  public final RelativeLayout mboundView0;

  @NonNull
  public final ImageButton mboundView1;

  @NonNull
  public final AppCompatButton mboundView2;

  @NonNull
  public final ImageView mboundView3;

  @NonNull
  public final AppCompatButton btnViewItems;

  @NonNull
  public final LinearLayout resultsFooter;

  @NonNull
  public final ConstraintLayout clShopByStore;

  @NonNull
  public final SwitchCompat switchEligibleForTc;

  @NonNull
  public final SwitchCompat switchShopByStore;

  @NonNull
  public final View divTc;

  @NonNull
  public final View divSbs;

  @NonNull
  public final ConstraintLayout constraintLayoutEligibleForTcContainer;

  @NonNull
  public final TextView tvEligibleForTcTitle;

  @NonNull
  public final TextView tvPickupTime;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvStoreName;

  /**
   * Created once in the constructor and reused on every full rebind. Each is built with the number
   * that onClick switches on.
   */
  @Nullable
  public final View.OnClickListener mCallback1;

  @Nullable
  public final View.OnClickListener mCallback2;

  @Nullable
  public final View.OnClickListener mCallback3;

  // Bit 0x1: viewModel changed; bit 0x2: full rebind requested.
  public long mDirtyFlags = -1L;

  public BottomSheetFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 23 must match the largest slot used (22) plus one, or mapBindings returns an array too
    // short for the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  public BottomSheetFilterBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots 10, 5, 9, 4, 7, 8 and 6 (bottom card, handle, recycler, scroll view, tags view, filter
    // text and title text in sViewsWithIds) go to the base constructor. Each cast throws
    // ClassCastException if the layout holds a different view class under that id.
    super(bindingComponent, root, 0, (CardView) bindings[10],
        (CardView) bindings[5], (RecyclerView) bindings[9], (NestedScrollView) bindings[4], (CustomTagView) bindings[7], (TextView) bindings[8], (TextView) bindings[6]
    );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the marker tag this bound view carried in the layout. The same is done for each of
    // slots 0 to 3, while slots 11 to 22 keep their tags untouched.
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageButton) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (AppCompatButton) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.btnViewItems = (AppCompatButton) bindings[11];
    this.resultsFooter = (LinearLayout) bindings[12];
    this.clShopByStore = (ConstraintLayout) bindings[13];
    this.switchEligibleForTc = (SwitchCompat) bindings[14];
    this.switchShopByStore = (SwitchCompat) bindings[15];
    this.divTc = (View) bindings[16];
    this.divSbs = (View) bindings[17];
    this.constraintLayoutEligibleForTcContainer = (ConstraintLayout) bindings[18];
    this.tvEligibleForTcTitle = (TextView) bindings[19];
    this.tvPickupTime = (TextView) bindings[20];
    this.tvCategoryName = (TextView) bindings[21];
    this.tvStoreName = (TextView) bindings[22];
    setRootTag(root);
    // The listeners are created before invalidateAll below, so the full bind it leads to never
    // passes a null listener to setOnClickListener.
    mCallback2 = new ClickHandler(this, 2);
    mCallback1 = new ClickHandler(this, 1);
    mCallback3 = new ClickHandler(this, 3);
    // Queues the first full bind (bit 0x2), which is what attaches the click listeners.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any non-zero value counts, so a fresh binding reports pending work until its first
    // executeBindings, because the constructor's invalidateAll sets 0x2.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is accepted and any other id returns false. A value that is not
    // a HomeActionsViewModel throws ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((HomeActionsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base was given 0 observable local fields, so field changes never cause a rebind.
    return false;
  }

  public void setViewModel(@Nullable HomeActionsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // executeBindings acts only on bit 0x2, so a new model needs no rewiring, because the
      // listeners read mViewModel at click time.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This overwrites the flags instead of ORing them, so a pending 0x1 bit is dropped. That
      // loses nothing, because only 0x2 drives work in executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock and the work is done outside it, so a flag
      // set during the bind survives for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Example: right after invalidateAll, dirtyFlags is 0x2 and all four listeners are set.
      // After only setViewModel it is 0x1 and this block is skipped.
      this.mboundView1.setOnClickListener(mCallback1);
      // "View items" closes the sheet over the list its choices already refreshed, as the cross does.
      this.btnViewItems.setOnClickListener(mCallback1);
      this.mboundView2.setOnClickListener(mCallback2);
      this.mboundView3.setOnClickListener(mCallback3);
    }
  }

  @Override
  public final void onClick(int _id, View view) {
      switch(_id) {
        // Cases 1, 2 and 3 match the numbers given to mCallback1, mCallback2 and mCallback3. Any
        // other id falls through and does nothing.
        case 1: {
          // The model is read once into a local so the null check and the call see the same model.
          // With no model set, the click is dropped.
          HomeActionsViewModel viewModel = mViewModel;
          if (viewModel != null) {
            viewModel.emitCrossClicked();
          }
          break;
        }
        case 2: {
          HomeActionsViewModel viewModel = mViewModel;
          if (viewModel != null) {
            viewModel.emitApplyClicked();
          }
          break;
        }
        case 3: {
          HomeActionsViewModel viewModel = mViewModel;
          if (viewModel != null) {
            viewModel.emitClearClicked();
          }
          break;
        }
      }
  }
}
