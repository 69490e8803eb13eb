/*
 * Binds a menu list screen to a MenuViewModel2 through data binding. The constructor maps eight
 * views, passes seven to ListScreenBinding, keeps the root RelativeLayout, creates two
 * ClickHandler listeners and calls invalidateAll. When executeBindings sees bit 0x2, it attaches
 * firstClick to buttonBack and secondClick to buttonDone. onClick then forwards a back or cross
 * event to the stored view model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.torrid.android.BR;
import com.torrid.android.R;

import checkout.MenuViewModel2;

import callback.ClickHandler;

public class MenuBinding extends ListScreenBinding implements ClickHandler.ClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  @NonNull
  public final RelativeLayout root;

  public final View.OnClickListener firstClick;

  public final View.OnClickListener secondClick;

  /**
   * Bit 0x2 requests listener attachment. Bit 0x1, set by setViewModel, is never tested by
   * executeBindings, so a new view model is only picked up when a click happens.
   */
  public long dirtyFlags = -1L;

  public MenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots 3 to 7 come from the viewsWithIds map, and the constructor casts all eight slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }

  public MenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[3]
        , (ImageButton) bindings[1]
        , (ImageButton) bindings[2]
        , (LottieAnimationView) bindings[7]
        , (RecyclerView) bindings[6]
        , (TextView) bindings[5]
        , (Toolbar) bindings[4]
        );
    this.buttonBack.setTag(null);
    this.buttonDone.setTag(null);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    // Here root is the View parameter, which shadows the RelativeLayout field of the same name.
    setRootTag(root);
    this.firstClick = new ClickHandler(this, 1);
    this.secondClick = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
    if (BR.viewModel == variableId) {
      setViewModel((MenuViewModel2) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MenuViewModel2 viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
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
    synchronized(this) {
      // Copy and clear under the lock so that flags set during this pass remain for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        this.buttonBack.setOnClickListener(this.firstClick);
        this.buttonDone.setOnClickListener(this.secondClick);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // Number 1 is buttonBack's handler and 2 is buttonDone's; any other number does nothing, and a
    // null view model drops the click.
    switch(sourceId) {
      case 1: {
        // A single read of the field keeps the null check and the call on the same object.
        MenuViewModel2 viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.emitBackClicked();
        }
        break;
      }
      case 2: {
        MenuViewModel2 viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.emitCrossClicked();
        }
        break;
      }
    }
  }

  static {
    // Maps layout ids to bindings slots; for example, recyclerViewMenuOptions fills slot 6, which
    // is passed to the superclass as the RecyclerView.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.appBarLayout, 3);
    viewsWithIds.put(R.id.toolBar, 4);
    viewsWithIds.put(R.id.tVTitle, 5);
    viewsWithIds.put(R.id.recyclerViewMenuOptions, 6);
    viewsWithIds.put(R.id.loader, 7);
  }
}
