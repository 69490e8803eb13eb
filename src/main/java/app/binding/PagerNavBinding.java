/*
 * Binds a paged navigation layout to an EventsFragment. The constructor collects nine views, and
 * executeBindings attaches three click listeners whose numbered ClickHandlers are routed in
 * onClick to the view model's emit methods. No observable fields are registered, so the dirty
 * flags hold just two bits: 1 for a new view model and 2 for a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import com.elvatix.torrid.custom.NonSwipeableViewPager;
import com.torrid.android.BR;
import com.torrid.android.R;
import checkout.EventsFragment;

/**
 * Serves as the callback for the three ClickHandler instances it creates.
 */
public class PagerNavBinding extends PagerBaseBinding implements ClickHandler.ClickCallback {
    // region Data Members
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids of views found without binding tags to slots 3–8; slots 0–2 come from tags.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final View.OnClickListener onHomeClick;
    public final View.OnClickListener onNextClick;
    public final View.OnClickListener onMenuClick;

    /**
     * Bit 1 means a view model was set and bit 2 means listeners need attaching; the initial -1
     * sets both.
     */
    public long dirtyFlags = -1L;
    // endregion

    static {
        viewsWithIds.put(R.id.rlNavBar, 3);
        viewsWithIds.put(R.id.lblAccount, 4);
        viewsWithIds.put(R.id.txtPage, 5);
        viewsWithIds.put(R.id.viewPager, 6);
        viewsWithIds.put(R.id.skipButton, 7);
        viewsWithIds.put(R.id.tabLayout, 8);
    }

    // region Init, Static, and Setter Methods
    public PagerNavBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots, 0–8, match the highest index read in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    public PagerNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0,
                (android.widget.ImageButton) bindings[2],
                (androidx.appcompat.widget.AppCompatTextView) bindings[4],
                (android.widget.RelativeLayout) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (androidx.appcompat.widget.AppCompatTextView) bindings[5],
                (androidx.appcompat.widget.AppCompatTextView) bindings[1],
                (NonSwipeableViewPager) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (com.google.android.material.tabs.TabLayout) bindings[8]
        );
        // Clears the binding tags used to match these three views, leaving each view's tag free.
        this.homeButton.setTag(null);
        this.nextButton.setTag(null);
        this.signUpParent.setTag(null);
        setRootTag(root);
        // listeners
        this.onHomeClick = new ClickHandler(this, 3);
        this.onNextClick = new ClickHandler(this, 1);
        this.onMenuClick = new ClickHandler(this, 2);
        // Leaves only bit 2 set, so the first pass attaches the listeners.
        invalidateAll();
    }
    // endregion

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variableObject) {
        if (BR.viewModel == variableId) {
            setViewModel((EventsFragment) variableObject);
            return true;
        }
        return false;
    }

    // region Generated Methods
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 2 leads to any work here. Bit 1 from setViewModel needs none, because each
        // click reads this.viewModel when it happens and so already reaches the new instance.
        if ((dirtyFlags & 0x2L) != 0) {
            this.homeButton.setOnClickListener(this.onHomeClick);
            this.nextButton.setOnClickListener(this.onNextClick);
            this.signUpParent.setOnClickListener(this.onMenuClick);
        }
    }

    @Override
    public void setViewModel(EventsFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 still counts as pending in hasPendingBindings, though the pass it triggers
            // changes no view.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending while either bit is set.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, so it drops a pending bit 1, which executeBindings ignores
            // anyway.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
    // endregion

    @Override
    public void onClick(int sourceId, android.view.View view) {
            // Each case skips its call when no view model is set, and an unknown id matches no
            // case and does nothing.
            switch (sourceId) {
                case 1: {
                    EventsFragment viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.emitDismissKeyboard();
                    }
                }
                ;
                break;
                case 2: {
                    EventsFragment viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.emitSignIn();
                    }
                }
                ;
                break;
                case 3: {
                    EventsFragment viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.emitCrossClicked();
                    }
                }
                ;
                break;
            }
        }
}
