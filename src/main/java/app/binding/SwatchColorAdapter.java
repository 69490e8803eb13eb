/*
 * Locates the views of a card row layout and passes them to CheckoutCreditCardBinding. With
 * nothing to bind, executeBindings only clears the dirty flag that invalidateAll sets, so the
 * binding never pushes data into the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

/**
 * Binding class for the credit card row layout.
 * The layout declares no variables.
 */
public class SwatchColorAdapter extends CheckoutCreditCardBinding {

    /**
     * No included layouts are resolved, so mapBindings receives null here.
     */
    public static final ViewDataBinding.IncludedLayouts includedViews = null;
    public static final SparseIntArray viewsWithIds;

    static {
        // IDs map to slots 1 through 24. Slot 0 has no entry and is the root RelativeLayout, found
        // by its binding tag; together they make the 25 slots used by the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rlCardRow, 1);
        viewsWithIds.put(R.id.rlSectionDetails, 2);
        viewsWithIds.put(R.id.imgBtnToggleDown, 3);
        viewsWithIds.put(R.id.imgPaymentMode, 4);
        viewsWithIds.put(R.id.tvPaymentMode, 5);
        viewsWithIds.put(R.id.tvPaymentModeTcc, 6);
        viewsWithIds.put(R.id.tvExpiryDate, 7);
        viewsWithIds.put(R.id.cardSectionCreditCard, 8);
        viewsWithIds.put(R.id.rlSectionCreditCard, 9);
        viewsWithIds.put(R.id.imgBtnToggleUp, 10);
        viewsWithIds.put(R.id.inputNameOnCard, 11);
        viewsWithIds.put(R.id.edtNameOnCard, 12);
        viewsWithIds.put(R.id.lblNameError, 13);
        viewsWithIds.put(R.id.layoutCard, 14);
        viewsWithIds.put(R.id.inputCardNumber, 15);
        viewsWithIds.put(R.id.edtCardNumber, 16);
        viewsWithIds.put(R.id.imgViewCard, 17);
        viewsWithIds.put(R.id.inputExpiryDate, 18);
        viewsWithIds.put(R.id.edtExpiryDate, 19);
        viewsWithIds.put(R.id.lblExpiryError, 20);
        viewsWithIds.put(R.id.inputCVV, 21);
        viewsWithIds.put(R.id.etCvv, 22);
        viewsWithIds.put(R.id.lblCvvError, 23);
        viewsWithIds.put(R.id.btnAddNewCard, 24);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 1; only zero versus
     * nonzero matters here.
     */
    public long dirtyFlags = -1L;

    public SwatchColorAdapter(androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 25, includedViews, viewsWithIds));
    }

    public SwatchColorAdapter(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // localFieldCount is 0 because nothing is observed. Arguments follow the superclass
        // parameter order, not slot order: slot 24 comes first and root slot 0 sits in the middle.
        // Several share types, such as the four TextInputEditTexts, so a wrong slot index compiles
        // but wires the wrong view.
        super(bindingComponent, root, 0,
                (com.google.android.material.button.MaterialButton) bindings[24],
                (com.google.android.material.card.MaterialCardView) bindings[8],
                (com.google.android.material.textfield.TextInputEditText) bindings[16],
                (com.google.android.material.textfield.TextInputEditText) bindings[19],
                (com.google.android.material.textfield.TextInputEditText) bindings[12],
                (com.google.android.material.textfield.TextInputEditText) bindings[22],
                (android.widget.ImageButton) bindings[3],
                (android.widget.ImageButton) bindings[10],
                (com.google.android.material.imageview.ShapeableImageView) bindings[4],
                (com.google.android.material.imageview.ShapeableImageView) bindings[17],
                (com.google.android.material.textfield.TextInputLayout) bindings[21],
                (com.google.android.material.textfield.TextInputLayout) bindings[15],
                (com.google.android.material.textfield.TextInputLayout) bindings[18],
                (com.google.android.material.textfield.TextInputLayout) bindings[11],
                (android.widget.RelativeLayout) bindings[14],
                (android.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[13],
                (android.widget.RelativeLayout) bindings[0],
                (android.widget.RelativeLayout) bindings[1],
                (android.widget.RelativeLayout) bindings[9],
                (android.widget.RelativeLayout) bindings[2],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6]
        );
        // Clears this view's tag; setRootTag then attaches this binding to root.
        this.cardTypeRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a pass only resets the flag, and hasPendingBindings
        // reports false until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * With no observed fields, no change ever requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Every id and value is reported as handled while nothing is stored, so setting a variable
     * never affects the views.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No BR-exported variables for this layout
        return true;
    }
}
