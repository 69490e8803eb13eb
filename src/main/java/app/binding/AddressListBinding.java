/*
 * Binds the address book screen to an AddressBookViewModel and sends clicks on the cross, add and
 * original-address buttons to it. The constructor collects sixteen view slots with mapBindings,
 * hands them to the base class, builds three ClickHandler listeners and calls invalidateAll.
 * mDirtyFlags records pending work under a lock: setViewModel sets bit 1, invalidateAll sets bit
 * 2, and executeBindings attaches the listeners only when bit 2 is set. The listeners read
 * mViewModel at click time, so a model set after binding is used without reattaching them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.AddressBookViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.torrid.android.BR;
import com.torrid.android.R;
import callback.ClickHandler;


public class AddressListBinding extends AddressBaseBinding implements ClickHandler.ClickCallback {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps a view id to its slot in the bindings array. Slots 0 to 3 are not listed here; they hold
    * the views whose tags the constructor clears.
    */
   public static final SparseIntArray sViewsWithIds;
   public final android.view.View.OnClickListener mCallback1;
   public final android.view.View.OnClickListener mCallback2;
   public final android.view.View.OnClickListener mCallback3;
   /**
    * Bit values: 1 means the view model changed, and 2 means a full rebind was requested.
    */
   public long mDirtyFlags;
   public final RelativeLayout mboundView0;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.toolBar, 4);
      sViewsWithIds.put(R.id.tVTitle, 5);
      sViewsWithIds.put(R.id.imgBtnSearch, 6);
      sViewsWithIds.put(com.melrifen.ui.R.id.dividerLine, 7);
      sViewsWithIds.put(R.id.tvDefaultAddress, 8);
      sViewsWithIds.put(R.id.tVName, 9);
      sViewsWithIds.put(R.id.tVAddress, 10);
      sViewsWithIds.put(R.id.tVEdit, 11);
      sViewsWithIds.put(R.id.tvOtherAddresses, 12);
      sViewsWithIds.put(R.id.recyclerViewAddresses, 13);
      sViewsWithIds.put(R.id.tvEmptyMessage, 14);
      sViewsWithIds.put(R.id.loader, 15);
   }

   public AddressListBinding(DataBindingComponent bindingComponent, View root) {
      // 16 is the array length, covering slots 0 through 15.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
   }

   public AddressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (AppCompatButton)bindings[2], (View)bindings[7], (ImageButton)bindings[1], (ImageButton)bindings[6], (LottieAnimationView)bindings[15], (RecyclerView)bindings[13], (RelativeLayout)bindings[3], (TextView)bindings[10], (ImageView)bindings[11], (TextView)bindings[9], (AppCompatTextView)bindings[5], (Toolbar)bindings[4], (TextView)bindings[8], (TextView)bindings[14], (TextView)bindings[12]);
      // -1 marks every bit dirty, but invalidateAll at the end of the constructor replaces it with
      // exactly 2.
      this.mDirtyFlags = -1L;
      this.addButton.setTag(null);
      this.crossButton.setTag(null);
      this.mboundView0 = (RelativeLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.originalAddressButton.setTag(null);
      this.setRootTag(root);
      // The ids 1, 2 and 3 passed here are the sourceId values that onClick switches on.
      // crossButton gets 1, addButton 2 and originalAddressButton 3.
      this.mCallback1 = new ClickHandler(this, 1);
      this.mCallback2 = new ClickHandler(this, 2);
      this.mCallback3 = new ClickHandler(this, 3);
      this.invalidateAll();
   }

   @Override
   public void onClick(int sourceId, View view) {
      // Any sourceId other than 1, 2 or 3 does nothing, and each branch skips the call when no
      // view model is set.
      if (sourceId != 1) {
         if (sourceId != 2) {
            if (sourceId == 3) {
               AddressBookViewModel viewModel = this.mViewModel;
               if (viewModel != null) {
                  viewModel.onOriginalAddressClicked();
               }

            }
         } else {
            AddressBookViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
               viewModel.onAddAddressClicked();
            }

         }
      } else {
         AddressBookViewModel viewModel = this.mViewModel;
         if (viewModel != null) {
            viewModel.onCrossClicked();
         }

      }
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // Reading and clearing under the lock means a flag set during this pass stays for the next
      // one.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // setViewModel sets only bit 1, so a new view model never reattaches listeners. None is
      // needed, because onClick reads mViewModel on every click.
      if ((dirtyFlags & 2L) != 0L) {
         this.addButton.setOnClickListener(this.mCallback2);
         this.crossButton.setOnClickListener(this.mCallback1);
         this.originalAddressButton.setOnClickListener(this.mCallback3);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, so a pending bit 1 is dropped. That has no effect on the next
         // pass, because executeBindings acts only on bit 2.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setViewModel(@Nullable AddressBookViewModel viewModel) {
      // The field is written before the flag and the notification, so BR.viewModel observers and
      // the next pass both see the new model.
      this.mViewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (BR.viewModel == variableId) {
         this.setViewModel((AddressBookViewModel)variable);
         return true;
      } else {
         return false;
      }
   }
}
