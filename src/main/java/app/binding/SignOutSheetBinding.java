/*
 * Binds the sign-out sheet's three clickable views to a SignOutViewModel. The constructor maps six
 * slots, creates three numbered ClickHandlers and invalidates. executeBindings attaches them when
 * bit 2 is set, and onClick dispatches by number. The image button and textView2 both lead to
 * onStaySignedInClicked, while button leads to onSignOutClicked.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.BR;
import com.torrid.android.R;

import callback.ClickHandler;
import checkout.SignOutViewModel;

public class SignOutSheetBinding extends ActionCardBinding implements ClickHandler.ClickCallback{

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Only handle and txtSignOut are found by id, at slots 4 and 5; slots 0 to 3 are found by
     * binding tags, giving the six slots mapBindings is asked for.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.handle, 4);
        sViewsWithIds.put(R.id.txtSignOut, 5);
    }

    public final CardView cardRoot;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public long mDirtyFlags = -1L;

    public SignOutSheetBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, sViewsWithIds));
    }

    public SignOutSheetBinding(DataBindingComponent bindingComponent, View view, Object[]
            objects) {
        // Slots 1 to 5 go to the superclass; slot 0, the root card, is kept here as cardRoot.
        super(bindingComponent, view, 0, (Button) objects[2], (CardView) objects[4], (ImageButton) objects[1], (TextView) objects[5], (TextView) objects[3]);

        this.button.setTag(null);
        this.imageButton.setTag(null);

        this.cardRoot = (CardView) objects[0];
        this.cardRoot.setTag(null);

        this.textView2.setTag(null);

        this.setRootTag(view);

        // In executeBindings, number 1 goes to imageButton, 2 to button and 3 to textView2.
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);

        this.invalidateAll();
    }

    /**
     * With a null view model the tap is ignored. Example: tapping textView2 fires mCallback3,
     * viewId is 3, and onStaySignedInClicked runs, the same action as case 1.
     */
    @Override
    public final void onClick(int viewId, View v) {
        switch (viewId) {
            case 1:
                // Declared in case 1 but in scope for the whole switch block, so the later cases
                // assign to it before use instead of declaring it again.
                SignOutViewModel selectViewModel = this.viewModel;
                if (selectViewModel != null) {
                    selectViewModel.onStaySignedInClicked();
                }
                break;
            case 2:
                selectViewModel = this.viewModel;
                if (selectViewModel != null) {
                    selectViewModel.onSignOutClicked();
                }
                break;
            case 3:
                selectViewModel = this.viewModel;
                if (selectViewModel != null) {
                    selectViewModel.onStaySignedInClicked();
                }
                break;

        }
    }

    @Override
    public void executeBindings() {
        long currentMDirtyFlags;
        synchronized (this) {
            currentMDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Listeners are set only when bit 2 is present, which invalidateAll sets. A new view model
        // (bit 1) does not re-attach them, since onClick reads the field when tapped.
        if ((currentMDirtyFlags & 2L) != 0) {
            this.button.setOnClickListener(this.mCallback2);
            this.imageButton.setOnClickListener(this.mCallback1);
            this.textView2.setOnClickListener(this.mCallback3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any id other than BR.viewModel returns false, and the cast throws if the value is not a
        // SignOutViewModel.
        if (BR.viewModel == variableId) {
            setViewModel((SignOutViewModel) value);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(SignOutViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags = mDirtyFlags | 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
