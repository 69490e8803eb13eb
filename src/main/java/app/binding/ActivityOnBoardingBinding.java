/*
 * Wires the onboarding layout's pager, tab strip and the skip and next text views, and routes taps
 * on the two text views to whichever WelcomeFragment is set as eventTracker. Construction maps the
 * views from the root by id, then calls invalidateAll, which marks a full rebind and requests one.
 * The next executeBindings attaches the two ClickHandler listeners. Each tap returns through
 * onClick with the id given to its ClickHandler, and the tracker is read at that moment, so a
 * tracker set later still takes effect.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import checkout.WelcomeFragment;
import com.elvatix.torrid.custom.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;
import com.torrid.android.R;

/**
 * Binds activity_on_boarding for OnBoardingActivity: its pager, page dots and the skip and next
 * buttons, which hand their taps to the screen's eventTracker (onSkipClicked, onNextClicked).
 */
public class ActivityOnBoardingBinding extends ViewDataBinding implements ClickHandler.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array that mapBindings fills. Slot 0 is the root,
     * so the four ids take slots 1 to 4, and the size 5 passed below covers the root plus these
     * four.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.skipButton, 3);
        sViewsWithIds.put(R.id.nextButton, 4);
    }

    @NonNull
    public final NonSwipeableViewPager viewPager;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView skipButton;
    @NonNull
    public final TextView nextButton;

    @Nullable
    protected WelcomeFragment eventTracker;

    /**
     * The numbers 1 and 2 are the sourceId values that onClick receives back, so they must stay in
     * step with its check.
     */
    private final View.OnClickListener onSkipClick = new ClickHandler(this, 1);
    private final View.OnClickListener onNextClick = new ClickHandler(this, 2);

    /** Bit 2 marks a full rebind, which attaches the click listeners. */
    public long dirtyFlags = -1L;

    public ActivityOnBoardingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivityOnBoardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.viewPager = (NonSwipeableViewPager) bindings[1];
        this.tabLayout = (TabLayout) bindings[2];
        this.skipButton = (TextView) bindings[3];
        this.nextButton = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the tracker without marking anything dirty or requesting a rebind, which is enough
     * because onClick reads the field on every tap.
     */
    public void setEventTracker(@Nullable WelcomeFragment eventTracker) {
        this.eventTracker = eventTracker;
    }

    @Nullable
    public WelcomeFragment getEventTracker() {
        return eventTracker;
    }

    @Override
    public void onClick(int sourceId, View view) {
        WelcomeFragment tracker = this.eventTracker;
        // Taps that arrive before a tracker is set, or after it has been set back to null, are
        // dropped.
        if (tracker == null) return;
        // Only id 1 means skip; any other id, including 2, goes to onNextClicked.
        if (sourceId == 1) tracker.onSkipClicked();
        else tracker.onNextClicked();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Reads and clears the flags under the same lock that invalidateAll uses, so an invalidate
        // that arrives after this read is kept for the next pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 2, so 2 & 2 is nonzero and both listeners are
        // set; a later pass with no new invalidate reads 0 and skips this step.
        if ((flags & 0x2L) != 0) {
            skipButton.setOnClickListener(onSkipClick);
            nextButton.setOnClickListener(onNextClick);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the tracker cannot be set through the generic variable
        // path; callers must use setEventTracker.
        return false;
    }
}
