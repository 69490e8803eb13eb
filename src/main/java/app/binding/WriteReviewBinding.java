/*
 * Connects the write-review screen to a ProductDetailViewModel2. The constructor maps 11 view
 * slots, binds the included header and footer layouts when they are found, and creates one rating
 * callback and one click callback. When the listener bit is set, executeBindings attaches the
 * close, submit and rating listeners. Each event looks up the current model only when it fires and
 * is dropped while the model is null. Changes reported for the two observed local fields come in
 * through onFieldChange and set their own dirty bits. All dirty state lives in one long guarded by
 * synchronized(this).
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrid.android.BR;
import com.torrid.android.R;

import callback.ClickHandler;
import callback.RatingCallback;
import androidx.databinding.adapters.RatingBarBindingAdapter;

public class WriteReviewBinding extends app.binding.RatingBinding2 implements RatingCallback.RatingCallbackOwner, ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    public static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        // The included-layouts table is sized 11, the same as the view-slot count passed to
        // mapBindings.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array, and the constructor casts
        // slots by these indexes: for example, slot 7 is cast to Barrier and slots 4 and 5 become
        // the included header and footer roots.
        VIEWS_WITH_IDS.put(R.id.tvWriteAReview, 6);
        VIEWS_WITH_IDS.put(R.id.barrierBelowTitle, 7);
        VIEWS_WITH_IDS.put(R.id.imgProduct, 8);
        VIEWS_WITH_IDS.put(R.id.tvProductTitle, 9);
        VIEWS_WITH_IDS.put(R.id.tvRateProduct, 10);
        VIEWS_WITH_IDS.put(R.id.includedHeader, 4);
        VIEWS_WITH_IDS.put(R.id.includedFooter, 5);
    }

    @Nullable
    public final android.widget.RatingBar.OnRatingBarChangeListener mCallback2;

    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    // bit 0: included header, bit 1: included footer, bit 2: viewModel, bit 3: listeners
    public long mDirtyFlags = -1L;

    public WriteReviewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Slots 0 to 3 hold the scroll view, motion layout, close button and rating bar; slots 4
        // to 10 are the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }
    public WriteReviewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 2 gives ids 0 and 1, the two cases onFieldChange switches on. The
        // header or footer binding is null when its view was not found.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , bindings[4] != null ? binding.LayoutIncludedHeaderBinding.bind((android.view.View) bindings[4]) : null
            , bindings[5] != null ? binding.LayoutIncludedFooterBinding.bind((android.view.View) bindings[5]) : null
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clearing the tags mapBindings used to find these views leaves each view tag free.
        this.btnClose.setTag(null);
        this.motionLayout.setTag(null);
        this.scrollView.setTag(null);
        this.ratingBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new callback.RatingCallback(this, 2);
        mCallback1 = new callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the listener bit (0x8) is set, so the next pass reattaches every listener.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((checkout.ProductDetailViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable checkout.ProductDetailViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is recorded, but executeBindings tests only bit 3. The handlers read
            // mViewModel when an event fires, so swapping models needs no listener rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onDetailedFormChanged(app.binding.DetailedReviewFormBinding ReviewForm, int fieldId) {
        // Only a whole-object change (BR._all) marks the form dirty; a single-property change
        // returns false, meaning nothing here needs rebinding.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    public final boolean onSuccessChanged(app.binding.ReviewSuccessBinding Success, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id from the constructor's count picks the handler; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onDetailedFormChanged((app.binding.DetailedReviewFormBinding) object, fieldId);
            case 1 :
                return onSuccessChanged((app.binding.ReviewSuccessBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        checkout.ProductDetailViewModel2 viewModel = mViewModel;

        // The submit lambda, like the other handlers, reads mViewModel when clicked rather than
        // capturing the model of this pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnClose.setOnClickListener(mCallback1);
            // The form's submit (txtSubmit) sends submit_clicked.
            this.txtSubmit.setOnClickListener(v -> { if (mViewModel != null) mViewModel.onSubmitClicked(); });
            // Passing null as the inverse listener means rating changes are not written back
            // through two-way binding, only reported through mCallback2.
            RatingBarBindingAdapter.setListeners(this.ratingBar, mCallback2, null);
        }
    }

    @Override
    public final void _internalCallbackOnRatingChanged(int sourceId , android.widget.RatingBar callbackArg_0, float callbackArg_1, boolean callbackArg_2) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        checkout.ProductDetailViewModel2 viewModel = mViewModel;

        // Only the change itself is forwarded: onRatingChanged receives neither the new rating nor
        // the fromUser flag.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onRatingChanged();
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        checkout.ProductDetailViewModel2 viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // While no model is set, the close click is ignored.
        if (viewModelJavaLangObjectNull) {
            viewModel.onCloseClicked();
        }
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Only delegates to the superclass.
        super.setLifecycleOwner(lifecycleOwner);
    }
}
