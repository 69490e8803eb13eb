/*
 * Wraps a gift card entry screen's buttons, code input, loading animation, texts and toolbar, and
 * stores a GiftCardViewModel. mapBindings fills a thirteen-slot array, and the private constructor
 * casts it view by view. setViewModel raises bit 0x1 and invalidateAll raises bit 0x2, and each
 * schedules a rebind. executeBindings only clears both bits, so the model is held without changing
 * any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkout.GiftCardViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_gift_card layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class LottieScreenBindingImpl extends LottieScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot number fixes the casts below: codeInput arrives as bindings[3] as a
        // TextInputEditText, codeLayout as bindings[12] as a TextInputLayout.
        sViewsWithIds.put(R.id.primaryButton, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.codeInput, 3);
        sViewsWithIds.put(R.id.backButton, 4);
        sViewsWithIds.put(R.id.loadingAnimation, 5);
        sViewsWithIds.put(R.id.secondaryButton, 6);
        sViewsWithIds.put(R.id.tertiaryButton, 7);
        sViewsWithIds.put(R.id.messageText, 8);
        sViewsWithIds.put(R.id.appToolbar, 9);
        sViewsWithIds.put(R.id.headingText, 10);
        sViewsWithIds.put(R.id.captionText, 11);
        sViewsWithIds.put(R.id.codeLayout, 12);
    }

    public LottieScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 = the root plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LottieScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextInputEditText) bindings[3]
            , (ImageButton) bindings[4]
            , (LottieAnimationView) bindings[5]
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (TextView) bindings[8]
            , (Toolbar) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextInputLayout) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit; 0x1 belongs to the view model.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is taken; the cast throws ClassCastException for a value of
        // another type and lets null through.
        if (BR.viewModel == variableId) {
            setViewModel((GiftCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GiftCardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Raising the view-model bit under the lock keeps it from being lost to a concurrent
            // reset in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules a pass that, as executeBindings shows, only clears the flags.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Replaced by 0x2 before construction ends, because the constructor calls invalidateAll after
     * field initializers run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
