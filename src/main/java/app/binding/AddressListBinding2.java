/*
 * Binds an address-list screen to an AddressBookViewModel through Android data binding. The
 * constructor maps eleven views, passes nine to ItemListBinding, keeps the top layout and back
 * button itself, creates five ClickHandler listeners and calls invalidateAll. That sets bit 0x2,
 * and the next executeBindings clears the flags under the lock and attaches four listeners to
 * buttons. Taps reach onClick with their handler's number and go to the view model stored by
 * setViewModel, or are dropped while it is null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.torrid.android.BR;
import com.torrid.android.R;

import checkout.AddressBookViewModel;

import callback.ClickHandler;

public class AddressListBinding2 extends ItemListBinding implements ClickHandler.ClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ImageButton backButton;

  public final View.OnClickListener addAddressClick;

  public final View.OnClickListener editClick;

  public final View.OnClickListener communicate;

  public final View.OnClickListener selectClick;

  // The save button saves the address picked in the list.
  public final View.OnClickListener saveClick;

  /**
   * Bit 0x2 means the listeners need attaching and bit 0x1 marks a new view model; invalidateAll
   * at the end of the constructor overwrites the -1 start value.
   */
  public long dirtyFlags = -1L;

  public AddressListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots 5 to 10 are found through the viewsWithIds map below; the constructor then casts all
    // eleven slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
  }

  public AddressListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[8]
        , (AppCompatButton) bindings[3]
        , (AppCompatButton) bindings[4]
        , (ImageButton) bindings[1]
        , (LottieAnimationView) bindings[10]
        , (RecyclerView) bindings[7]
        , (ConstraintLayout) bindings[5]
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        );
    // Clearing the tags removes the markers data binding used while mapping, which leaves each
    // view's tag free.
    this.btnSave.setTag(null);
    this.button2.setTag(null);
    this.closeButton.setTag(null);
    this.topLayout = (ConstraintLayout) bindings[0];
    this.topLayout.setTag(null);
    this.backButton = (ImageButton) bindings[2];
    this.backButton.setTag(null);
    setRootTag(root);
    // Each handler carries the number that onClick switches on; for example, a tap on btnSave
    // arrives as 5 and calls onSaveClicked.
    this.addAddressClick = new ClickHandler(this, 3);
    this.editClick = new ClickHandler(this, 4);
    this.communicate = new ClickHandler(this, 1);
    this.selectClick = new ClickHandler(this, 2);
    this.saveClick = new ClickHandler(this, 5);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigning instead of OR-ing drops a pending 0x1, and no view binding in this class depends
    // on that bit.
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than viewModel returns false; a value of the wrong type throws
    // ClassCastException from the cast.
    if (BR.viewModel == variableId) {
      setViewModel((AddressBookViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AddressBookViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Only bit 0x1 is set, and executeBindings tests only 0x2, so a new view model rebinds
      // nothing; clicks read this.mViewModel when they happen.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear under the lock so that bits set by another thread during this pass stay for
    // the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // For example, flags 0x3 attach the listeners, while 0x1 from setViewModel alone attaches
    // nothing.
    if ((dirtyFlags & 0x2L) != 0) {
        this.btnSave.setOnClickListener(this.saveClick);
        this.button2.setOnClickListener(this.addAddressClick);
        this.closeButton.setOnClickListener(this.communicate);
        this.backButton.setOnClickListener(this.selectClick);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // Number 1 (closeButton) and number 2 (backButton) both call onCrossClicked, 3 (button2) calls
    // onAddAddressClicked and 5 (btnSave) calls onSaveClicked; an unmatched number does nothing.
    switch(sourceId) {
      case 1: {
        // Reading the field once keeps the null check and the call on the same object, even if
        // setViewModel runs meanwhile.
        AddressBookViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onCrossClicked();
        }
        break;
      }
      case 2: {
        AddressBookViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onCrossClicked();
        }
        break;
      }
      case 3: {
        AddressBookViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onAddAddressClicked();
        }
        break;
      }
      case 4: {
        AddressBookViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onEditClicked();
        }
        break;
      }
      case 5: {
        AddressBookViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
          viewModel.onSaveClicked();
        }
        break;
      }
    }
  }

  static {
    // Maps layout ids to bindings slots; for example, recyclerViewAddresses fills slot 7, which
    // the constructor passes on as the RecyclerView.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.topLayout, 5);
    viewsWithIds.put(R.id.txtTitle, 6);
    viewsWithIds.put(R.id.recyclerViewAddresses, 7);
    viewsWithIds.put(R.id.bottomCard, 8);
    viewsWithIds.put(R.id.tvEmptyMessage, 9);
    viewsWithIds.put(R.id.loader, 10);
  }
}
