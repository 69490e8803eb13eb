/*
 * Binds the account settings screen to typed view references. The first constructor has
 * mapBindings walk the inflated tree into 22 slots, with slot 0 being the root and slots 1 to 21
 * coming from the id table. The second constructor casts each slot into the base class and binds
 * the five included sections. No variable is stored, so the flag methods only schedule and clear a
 * rebind that touches no views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.torrid.android.R;

public class AccountSettingsBinding extends AccountSettingsBaseBinding {
    /**
     * Null, so mapBindings gets no include table; the included sections are instead found by id in
     * slots 17 to 21 and bound in the constructor.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    
    static {
        includes = null;
    }
    
    /**
     * Maps each view id to its slot in the bindings array; the highest slot, 21, is why
     * mapBindings is asked for 22 slots.
     */
    public static final SparseIntArray viewsWithIds;
    
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolBar, 1);
        viewsWithIds.put(R.id.imgBtnBack, 2);
        viewsWithIds.put(R.id.tVTitle, 3);
        viewsWithIds.put(R.id.imgBtnSearch, 4);
        viewsWithIds.put(R.id.divLine, 5);
        viewsWithIds.put(com.melrifen.ui.R.id.tvErrorMessage, 6);
        viewsWithIds.put(R.id.clParent, 7);
        viewsWithIds.put(R.id.tvEmail, 8);
        viewsWithIds.put(R.id.tvEmailMessage, 9);
        viewsWithIds.put(R.id.recyclerViewProfile, 10);
        viewsWithIds.put(R.id.clPushNotifications, 11);
        viewsWithIds.put(R.id.tvTitle, 12);
        viewsWithIds.put(R.id.tvSubtitle, 13);
        viewsWithIds.put(R.id.recyclerViewPush, 14);
        viewsWithIds.put(R.id.btnSave, 15);
        viewsWithIds.put(R.id.loader, 16);
        viewsWithIds.put(R.id.accountHeader, 17);
        viewsWithIds.put(R.id.profileSection, 18);
        viewsWithIds.put(R.id.addressSection, 19);
        viewsWithIds.put(R.id.paymentSection, 20);
        viewsWithIds.put(R.id.communicationSection, 21);
    }
    
    public final ConstraintLayout rootLayout;
    
    public AccountSettingsBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includes, viewsWithIds));
    }
    
    public AccountSettingsBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slot order and casts must match the base constructor's parameters and the layout, since
        // a view of another type throws ClassCastException here. Each included section is bound
        // only if its view was found; otherwise null is passed.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[15]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[11]
                , (View) bindings[5]
                , (ImageButton) bindings[2]
                , (ImageButton) bindings[4]
                , (LottieAnimationView) bindings[16]
                , (RecyclerView) bindings[10]
                , (RecyclerView) bindings[14]
                , (AppCompatTextView) bindings[3]
                , (Toolbar) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , bindings[17] != null ? binding.LayoutHeaderBinding.bind((View) bindings[17]) : null
                , bindings[18] != null ? binding.LayoutProfileSectionBinding.bind((View) bindings[18]) : null
                , bindings[19] != null ? binding.LayoutAddressSectionBinding.bind((View) bindings[19]) : null
                , bindings[20] != null ? binding.LayoutPaymentSectionBinding.bind((View) bindings[20]) : null
                , bindings[21] != null ? binding.LayoutCommunicationSectionBinding.bind((View) bindings[21]) : null
        );
        // Slot 0 holds the root layout, which mapBindings places from its tag rather than from the
        // id table.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Stores this binding on root so it can be looked up from the view later.
        setRootTag(root);
        // Runs after the field initializers, so it replaces the all-ones starting value of
        // mDirtyFlags with 0x1 and requests the first executeBindings.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; any non-zero value keeps hasPendingBindings true until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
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
        // The id and value are not stored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public void executeBindings() {
        // There is nothing to bind, so this only clears the flag under the lock that invalidateAll
        // also takes.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @androidx.annotation.NonNull
  public static AccountSettingsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_account_settings with a null binding component, passes root and
    // attachToRoot through, and casts the result to this class.
    return (AccountSettingsBinding) ViewDataBinding.inflateInternal(inflater, com.torrid.android.R.layout.fragment_account_settings, root,
        attachToRoot, null);
  }
}
