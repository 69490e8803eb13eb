/*
 * Binds a screen with a web view, a loading animation and a close button, and sends the close
 * click to whichever view model is set. Construction collects four views, creates a ClickHandler
 * and calls invalidateAll. That sets bit 2, so the next executeBindings attaches the handler to
 * the close button. setViewModel sets bit 1 and requests a rebind, but the model is read only when
 * a click arrives, so it can be set before or after the listener is attached.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import checkout.HtmlPageViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.torrid.android.BR;
import com.torrid.android.R;

import callback.ClickHandler;

public class WebViewBinding extends WebViewBaseBinding implements ClickHandler.ClickCallback  {
    public final RelativeLayout rootLayout;
    /**
     * Bit 2 means the close listener is still to be attached, and bit 1 means the view model
     * changed.
     */
    public long mDirtyFlags = -1L;
    public final View.OnClickListener mCallback8;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1, the root layout and the close button, are found by tag; only the web view
        // and the loader are looked up by id.
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.loader, 3);
    }

    public WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (ImageButton) objects[1], (LottieAnimationView) objects[3],
                (WebView) objects[2]);
        // crossButton comes from the base class, filled from slot 1, so its tag is cleared after
        // super.
        crossButton.setTag(null);
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        this.setRootTag(root);
        // Index 1 identifies this handler, but onClick dispatches by view model type only.
        mCallback8 = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags = 0L;
        // The flags are taken and reset under the lock, so bits set while the views are updated
        // survive into the next pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only a pass started by invalidateAll attaches the listener; a pass caused only by
        // setViewModel (flags 1) skips it.
        if ((mDirtyFlags & 2L) != 0L) {
            crossButton.setOnClickListener(this.mCallback8);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void setViewModel(checkout.BaseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean flag = true;
        if (BR.viewModel == variableId) {
            // The cast accepts any BaseViewModel subtype, and the concrete type is sorted out
            // later in onClick.
            this.setViewModel((checkout.BaseViewModel) variable);
        } else {
            flag = false;
        }

        return flag;
    }

    @Override
    public final void onClick(int index, View view) {
        // The field is copied once, so the instanceof checks and the call see the same object. A
        // null or unrecognised model makes the click a no-op.
        final checkout.BaseViewModel viewModel = this.viewModel;
        // fragment_information binds an HtmlPageViewModel, fragment_webview a NavigationViewModel.
        if (viewModel instanceof HtmlPageViewModel) {
            ((HtmlPageViewModel) viewModel).onCrossClicked();
        } else if (viewModel instanceof checkout.NavigationViewModel) {
            ((checkout.NavigationViewModel) viewModel).emitBackClicked();
        }
    }
}
