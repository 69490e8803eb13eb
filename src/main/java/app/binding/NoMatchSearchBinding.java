/*
 * Binds the no-match search screen and routes three button clicks to the error screen view model.
 * mapBindings fills 11 slots, with slots 0 to 3 from tags and the rest from the id table. The
 * three ClickHandler listeners are built with ids 1 to 3, matching the cases in onClick. A full
 * invalidation sets 0x2, which makes executeBindings attach the listeners; setting a view model
 * sets 0x1, which needs no view work because onClick reads the view model when a click arrives.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.torrid.android.BR;
import com.torrid.android.R;
import checkout.ErrorScreenViewModel;
import callback.ClickHandler;

public class NoMatchSearchBinding extends NoMatchSearchBaseBinding implements
        ClickHandler.ClickCallback {
    
    public static final IncludedLayouts includes;
    
    static {
        includes = null;
    }
    
    public static final SparseIntArray viewsWithIds;
    
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 0 to 3 are not in this table, so mapBindings places them by tag; the highest slot,
        // 10, sets the array size of 11.
        viewsWithIds.put(R.id.cardViewLineTop, 4);
        viewsWithIds.put(R.id.tVNoMatchHeader, 5);
        viewsWithIds.put(R.id.tVNoMatchDesc, 6);
        viewsWithIds.put(R.id.imgBarCode, 7);
        viewsWithIds.put(R.id.imgSearch, 8);
        viewsWithIds.put(R.id.cardViewLine, 9);
        viewsWithIds.put(R.id.loader, 10);
    }
    public final RelativeLayout rootLayout;
    public final android.view.View.OnClickListener secondClickListener;
    public final android.view.View.OnClickListener thirdClickListener;
    public final android.view.View.OnClickListener firstClickListener;
    
    public NoMatchSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    
    public NoMatchSearchBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The casts must match the view types in the layout; a mismatch throws ClassCastException
        // when the binding is built.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[9],
                (androidx.cardview.widget.CardView) bindings[4],
                (android.widget.ImageView) bindings[7], (android.widget.ImageButton) bindings[1],
                (android.widget.ImageView) bindings[8],
                (com.airbnb.lottie.LottieAnimationView) bindings[10],
                (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        this.imgBtnCross.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnAction.setTag(null);
        this.btnTryAgain.setTag(null);
        setRootTag(root);
        // The ids follow executeBindings' wiring and onClick's cases: handler 1 goes on the cross
        // and matches onCrossClicked, 3 goes on the action button for onActionClicked, and 2 goes
        // on try again for onTryAgainClicked.
        this.secondClickListener = new ClickHandler(this, 2);
        this.thirdClickListener = new ClickHandler(this, 3);
        this.firstClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending 0x1, which does no harm since executeBindings
            // ignores that bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is handled; other ids leave state untouched and return false.
        if (BR.viewModel == variableId) {
            setViewModel((ErrorScreenViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setViewModel(ErrorScreenViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR keeps any pending 0x2, so the listeners are still attached on the next pass.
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only on a full invalidation, so they are attached once after
        // construction and again only if invalidateAll is called.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imgBtnCross.setOnClickListener(this.firstClickListener);
            this.btnAction.setOnClickListener(this.thirdClickListener);
            this.btnTryAgain.setOnClickListener(this.secondClickListener);
        }
    }
    
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // An unknown sourceId matches no case, and the click is ignored.
        switch (sourceId) {
            case 1: {
                ErrorScreenViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                
                // Each case reads the view model at click time and skips the call while it is
                // null.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCrossClicked();
                }
                break;
            }
            case 3: {
                ErrorScreenViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onActionClicked();
                }
                break;
            }
            case 2: {
                ErrorScreenViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTryAgainClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
