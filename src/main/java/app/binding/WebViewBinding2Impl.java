/*
 * Binds a screen of twelve views, from the header to the WebView, to a CordialMessageViewModel and
 * routes three buttons' clicks to it. The public constructor has mapBindings fill a thirteen-slot
 * array, with the root at slot 0 and each id at the slot sViewsWithIds gives it, and the private
 * constructor casts those slots into the base fields. setViewModel and invalidateAll set bits in
 * mDirtyFlags under the object's lock and ask for a rebind; executeBindings takes and clears the
 * bits and attaches the listeners on a full bind. Each ClickHandler carries a source id that
 * onClick turns into a view-model call.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import checkout.CordialMessageViewModel;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_message_details layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views. Its Back, delete and detail clicks go to the view model.
 */
public class WebViewBinding2Impl extends WebViewBinding2 implements ClickHandler.ClickCallback {

    /**
     * Source ids 1 to 3 are the cases onClick switches on.
     */
    private final View.OnClickListener backClickListener = new ClickHandler(this, 1);
    private final View.OnClickListener deleteClickListener = new ClickHandler(this, 2);
    private final View.OnClickListener moreDetailClickListener = new ClickHandler(this, 3);

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; for example
        // R.id.webView goes to slot 12, which the private constructor casts to WebView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.btnShare, 2);
        sViewsWithIds.put(R.id.layoutHeader, 3);
        sViewsWithIds.put(R.id.btnRetry, 4);
        sViewsWithIds.put(R.id.progressLoader, 5);
        sViewsWithIds.put(R.id.layoutContent, 6);
        sViewsWithIds.put(R.id.imgPlaceholder, 7);
        sViewsWithIds.put(R.id.txtTitle, 8);
        sViewsWithIds.put(R.id.txtSubtitle, 9);
        sViewsWithIds.put(R.id.toolBar, 10);
        sViewsWithIds.put(R.id.frameContainer, 11);
        sViewsWithIds.put(R.id.webView, 12);
    }

    public WebViewBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private WebViewBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageButton) bindings[1]
            , (AppCompatImageButton) bindings[2]
            , (RelativeLayout) bindings[3]
            , (Button) bindings[4]
            , (ProgressBar) bindings[5]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (Toolbar) bindings[10]
            , (FrameLayout) bindings[11]
            , (WebView) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means a full bind; assigning rather than or-ing drops any view-model bit,
            // which executeBindings does not read.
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
        // Any other variable id returns false; a value that is not a CordialMessageViewModel
        // throws ClassCastException in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((CordialMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CordialMessageViewModel viewModel) {
        // The field is written outside the lock; onClick reads it at tap time, so a new model
        // takes effect on the next click without a rebind.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes a local field count of zero),
        // so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are attached on a full bind; each reads the view model at its click.
        if ((dirtyFlags & 0x2L) != 0) {
            btnBack.setOnClickListener(backClickListener);
            // btnShare gets the listener with source id 2, so its tap calls onDeleteClicked.
            btnShare.setOnClickListener(deleteClickListener);
            btnRetry.setOnClickListener(moreDetailClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        CordialMessageViewModel viewModel = this.mViewModel;
        // Taps before a view model is set, or after it is set to null, do nothing.
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1: viewModel.onBackClicked(); break;
            case 2: viewModel.onDeleteClicked(); break;
            case 3: viewModel.onMoreDetailClicked(); break;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll runs after this initializer and
     * replaces the value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
