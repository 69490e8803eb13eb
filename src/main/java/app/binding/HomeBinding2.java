/*
 * Binds the home screen layout and forwards a click on the message card to the view model.
 * mapBindings fills 17 slots, with the root and message card found by tag and the rest by id, and
 * two included layouts are bound when present. Two flag bits are used: 0x1 marks a new view model
 * and 0x2 a full invalidation. executeBindings acts only on 0x2, attaching the click listener,
 * while onClick reads the view model at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.torrid.android.BR;
import com.torrid.android.R;
import checkout.HomeViewModel;
import callback.ClickHandler;

public class HomeBinding2 extends HomeBaseBinding2 implements
        ClickHandler.ClickCallback {
    
    public static final IncludedLayouts includes;
    
    static {
        includes = null;
    }
    
    public static final SparseIntArray viewsWithIds;
    
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are missing from this table; they are mapped from tags, so their tags are
        // cleared in the constructor.
        viewsWithIds.put(R.id.layoutNavBar, 2);
        viewsWithIds.put(R.id.layoutHeader, 3);
        viewsWithIds.put(R.id.nested_scroll_view_home, 4);
        viewsWithIds.put(R.id.recyclerViewHome, 5);
        viewsWithIds.put(R.id.recyclerViewAmplience, 6);
        viewsWithIds.put(R.id.fragmentHomeRecommendations, 7);
        viewsWithIds.put(R.id.fragmentMonetateRecommendations, 8);
        viewsWithIds.put(R.id.loader, 9);
        viewsWithIds.put(R.id.cViewDeal, 10);
        viewsWithIds.put(R.id.cViewUnreadMessages, 11);
        viewsWithIds.put(R.id.tvUnreadMessageCount, 12);
        viewsWithIds.put(R.id.cViewUnreadDeal, 13);
        viewsWithIds.put(R.id.tvUnreadDealCount, 14);
        viewsWithIds.put(R.id.notificationIcon, 15);
        viewsWithIds.put(R.id.notificationBadge, 16);
    }
    public final android.view.View.OnClickListener clickListener;
    
    public HomeBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }
    
    public HomeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 2 are bound as included layouts only if found; otherwise the base receives
        // null.
        super(bindingComponent, root, 0, (CardView) bindings[10], (CardView) bindings[1],
                (CardView) bindings[13], (CardView) bindings[11],
                (FragmentContainerView) bindings[7], (FragmentContainerView) bindings[8],
                bindings[3] != null ? HeaderBinding
                        .bind((View) bindings[3]) : null,
                bindings[2] != null ? binding.LayoutStoreBannerBinding.bind((View) bindings[2]) : null,
                (LottieAnimationView) bindings[9], (NestedScrollView) bindings[4],
                (RecyclerView) bindings[6], (RecyclerView) bindings[5],
                (RelativeLayout) bindings[0], (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[12]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[16]
        );
        this.cardViewMessage.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The listener is built after super has run, with this binding as its callback and id 1;
        // it is attached to the card only in executeBindings.
        this.clickListener = new ClickHandler(this, 1);
        // Sets flag 0x2, so the first executeBindings attaches the listener.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any pending 0x1 is dropped; nothing is lost
            // because executeBindings ignores that bit.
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
        // Only the viewModel id is accepted, and a value of another type fails the cast with
        // ClassCastException. Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR keeps a pending 0x2, so a full invalidation still attaches the listener.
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
        // Bit 0x1 alone, from setViewModel, leads to no view work here, because onClick reads the
        // view model when a click arrives.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardViewMessage.setOnClickListener(this.clickListener);
        }
    }
    
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        HomeViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        
        // Clicks arriving before setViewModel, or after it is given null, do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onMessageIconClicked();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
