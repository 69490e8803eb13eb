/*
 * Binds a layout with two buttons to a LoginViewModel3 and turns taps on them into calls on that
 * model. The constructor has mapBindings fill an array of views, passes them to the base class,
 * creates two ClickHandler listeners with ids 1 and 2, and marks all bindings dirty.
 * executeBindings attaches the listeners once it sees dirty bit 0x2. onClick then routes id 1 to
 * onSignInClicked and id 2 to onResetPasswordClicked on whatever model is set at tap time.
 * mDirtyFlags is shared by the setters and executeBindings under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import checkout.LoginViewModel3;
import com.torrid.android.BR;
import com.torrid.android.R;

public class ProblemCallBinding extends BaseCallBinding implements ClickHandler.ClickCallback {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed layout id to its index in the array that mapBindings fills; indices 0 to 2,
     * which the constructor reads as the root ConstraintLayout and two Buttons, are not listed
     * here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.handle, 3);
        sViewsWithIds.put(R.id.txtFind, 4);
        sViewsWithIds.put(R.id.lblAccount, 5);
        sViewsWithIds.put(R.id.lblProblem, 6);
        sViewsWithIds.put(R.id.lblCall, 7);
    }


    public final View.OnClickListener clickListenerOne;
    public final View.OnClickListener clickListenerTwo;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; the field starts at -1 (all
     * bits set), and the constructor's invalidateAll replaces that with 2.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    
    public ProblemCallBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the array size, one more than 7, the highest index listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    
    public ProblemCallBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each index is cast to the type the base constructor takes: index 3 (R.id.handle) to
        // CardView, the label indices to TextView. A layout whose views have other types fails
        // here with ClassCastException.
        super(bindingComponent, root, 0, (Button) bindings[2], (Button) bindings[1], (CardView) bindings[
                3], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[4]);
        // Once mapBindings has put these views in the array, their tags are reset to null.
        resetPasswordButton.setTag(null);
        signInButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Each ClickHandler carries this binding and a fixed id that onClick switches on, so 1
        // must stay paired with signInButton and 2 with resetPasswordButton in executeBindings.
        clickListenerOne = new ClickHandler(this, 1);
        clickListenerTwo = new ClickHandler(this, 2);
        // Sets the flags to 2 and requests a rebind, so the first executeBindings attaches the
        // listeners.
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x1 left by setViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment, not OR, so any pending 0x1 bit is dropped; executeBindings
                // only tests 0x2.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and the cast throws ClassCastException for an object that
        // is not a LoginViewModel3; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no observable fields are registered
        // and there is never a change to handle.
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel3 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // executeBindings does not test this bit; the listeners read this.viewModel on each
            // tap, so a new model takes effect from the next tap without rebinding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a flag set by another thread
            // after this point is kept for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers;
        // later setViewModel calls do not attach them again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.resetPasswordButton.setOnClickListener(clickListenerTwo);
            this.signInButton.setOnClickListener(clickListenerOne);
        }
    }

    // Dispatches a click by the listener id given to ClickHandler
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reading the field once into a local means the null check and the call use the
                // same reference even if setViewModel runs in between.
                LoginViewModel3 viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A tap before any model is set, or after null is set, does nothing.
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSignInClicked();
                }
                break;
            }
            case 2: {
                LoginViewModel3 viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onResetPasswordClicked();
                }
                break;
            }
        }
    }
}
