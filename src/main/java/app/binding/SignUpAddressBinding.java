/*
 * Binds the third sign-up step, where the user enters an address, to a SignUpViewModel3.
 * Construction maps the layout's 36 id-bearing views into an array, passes 35 of them to the
 * AddressFormBinding constructor and schedules a first binding pass. When that pass runs with a
 * model present, executeBindings copies the zip, state and city fields into their inputs and
 * attaches watchers and click listeners that call into the model. Each shown field stays in step
 * with the model through follow, which listens only while its view is attached. Dirty flags
 * guarded by a lock decide whether a pass has work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import checkout.SignUpViewModel3;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torrid.android.BR;
import com.torrid.android.R;

/**
 * Data binding for the fragment_sign_up_step_third layout. It finds the views by id and holds the screen's
 * variables; the screen itself fills the views.
 */
public class SignUpAddressBinding extends AddressFormBinding {

    /**
     * Null: mapBindings is told of no included layouts, so none gets its own nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view id its slot in the bindings array. Slot 0 is left for the root, so the 36
     * views fill slots 1 to 36 and the array needs 37 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.saveButton, 2);
        sViewsWithIds.put(R.id.cancelButton, 3);
        sViewsWithIds.put(R.id.clearButton, 4);
        sViewsWithIds.put(R.id.agreeCheckBox, 5);
        sViewsWithIds.put(R.id.helperText, 6);
        sViewsWithIds.put(R.id.formContainer, 7);
        sViewsWithIds.put(R.id.firstNameInput, 8);
        sViewsWithIds.put(R.id.lastNameInput, 9);
        sViewsWithIds.put(R.id.emailInput, 10);
        sViewsWithIds.put(R.id.phoneInput, 11);
        sViewsWithIds.put(R.id.addressInput, 12);
        sViewsWithIds.put(R.id.zipInput, 13);
        sViewsWithIds.put(R.id.zipLayout, 14);
        sViewsWithIds.put(R.id.cityContainer, 15);
        sViewsWithIds.put(R.id.labelFirstName, 16);
        sViewsWithIds.put(R.id.labelLastName, 17);
        sViewsWithIds.put(R.id.labelEmail, 18);
        sViewsWithIds.put(R.id.labelPhone, 19);
        sViewsWithIds.put(R.id.stateContainer, 20);
        sViewsWithIds.put(R.id.labelState, 21);
        sViewsWithIds.put(R.id.firstNameLayout, 22);
        sViewsWithIds.put(R.id.lastNameLayout, 23);
        sViewsWithIds.put(R.id.emailLayout, 24);
        sViewsWithIds.put(R.id.phoneLayout, 25);
        sViewsWithIds.put(R.id.addressLayout, 26);
        sViewsWithIds.put(R.id.labelZip, 27);
        sViewsWithIds.put(R.id.btnCountry, 28);
        sViewsWithIds.put(R.id.btnState, 29);
        sViewsWithIds.put(R.id.cityError, 30);
        sViewsWithIds.put(R.id.stateError, 31);
        sViewsWithIds.put(R.id.streetAddressError, 32);
        sViewsWithIds.put(R.id.zipCodeError, 33);
        sViewsWithIds.put(R.id.termsLayout, 34);
        sViewsWithIds.put(R.id.topLayout, 35);
        sViewsWithIds.put(R.id.backButton, 36);
    }

    @NonNull
    public final ImageView backButton;

    /**
     * mapBindings walks the view tree once and places each view whose id is in sViewsWithIds at
     * its mapped slot in an array of 37.
     */
    public SignUpAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast index must match the slot in sViewsWithIds and the parameter position in the base
     * constructor. For example, slot 28, btnCountry, must arrive as a Button in the 28th view
     * argument; a view of another class there throws ClassCastException while the binding is
     * built.
     */
    private SignUpAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (AppCompatButton) bindings[2]
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[4]
            , (CheckBox) bindings[5]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (TextInputEditText) bindings[8]
            , (TextInputEditText) bindings[9]
            , (TextInputEditText) bindings[10]
            , (TextInputEditText) bindings[11]
            , (TextInputEditText) bindings[12]
            , (TextInputEditText) bindings[13]
            , (TextInputLayout) bindings[14]
            , (ConstraintLayout) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (ConstraintLayout) bindings[20]
            , (TextView) bindings[21]
            , (TextInputLayout) bindings[22]
            , (TextInputLayout) bindings[23]
            , (TextInputLayout) bindings[24]
            , (TextInputLayout) bindings[25]
            , (TextInputLayout) bindings[26]
            , (TextView) bindings[27]
                , (android.widget.Button) bindings[28]
                , (android.widget.Button) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[33]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[35]
        );
        // Slot 36 is the one mapped view the base constructor does not take, so this class keeps
        // it itself.
        this.backButton = (ImageView) bindings[36];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so data binding can find it from the view later.
        setRootTag(root);
        // Schedules the first pass with the 0x2 flag set.
        invalidateAll();
    }

    /**
     * Replaces all flags with 0x2, the only bit executeBindings tests. Any earlier 0x1 from
     * setViewModel is dropped, but the full wiring still runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the setters and executeBindings use, so it sees a bit
     * raised by another thread.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id, so a caller can tell the
     * variable was ignored. The value is cast to SignUpViewModel3, so another type throws
     * ClassCastException; null passes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SignUpViewModel3) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model first, then raises 0x1 and asks for a rebind. Because 0x1 alone does not
     * make executeBindings wire the views, a model set after the first pass has run takes effect
     * only once invalidateAll raises 0x2 again.
     */
    @Override
    public void setViewModel(@Nullable SignUpViewModel3 viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The constructor declares no observable fields, so there is never a field change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a flag another thread raises after this
        // point is kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The first binding wires the address fields both ways (the view model fills the zip from
        // step one, and the city and state from the zip lookup), the opt-in box and the sign-up
        // button to the view model. The inputs stand as the fragment names them: addressInput
        // the zip, lastNameInput the state, emailInput the street, phoneInput the second street
        // line, firstNameInput the city; cancelButton is the sign-up button.
        if ((dirtyFlags & 0x2L) != 0 && mViewModel != null) {
            // Captured in a local so the listeners below keep calling this model even if
            // mViewModel is later replaced.
            SignUpViewModel3 vm = mViewModel;
            show(vm.getZipCodeField(), addressInput);
            show(vm.getStateField(), lastNameInput);
            show(vm.getCityField(), firstNameInput);
            // Each watcher writes the new text into its field before calling the model, so the
            // field already holds the typed value when the model's callback runs.
            TextViewBindingAdapter.setTextWatcher(addressInput, null, null, e -> {
                vm.getZipCodeField().set(e.toString()); vm.onZipCodeChanged(e);
            }, null);
            TextViewBindingAdapter.setTextWatcher(lastNameInput, null, null, e -> {
                vm.getStateField().set(e.toString()); vm.refreshSubmitState();
            }, null);
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, vm::onStreetAddressChanged, null);
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, e -> vm.getApartmentField().set(e.toString()), null);
            TextViewBindingAdapter.setTextWatcher(firstNameInput, null, null, e -> {
                vm.getCityField().set(e.toString()); vm.onCityChanged(e);
            }, null);
            // Set before tick runs, so the first sync of the box also passes through this listener
            // and writes the same value back into the field.
            agreeCheckBox.setOnCheckedChangeListener((b, checked) -> vm.getOptInEmailField().set(checked));
            // The box shows the opt-in the view model holds (the fragment turns it on by default).
            tick(vm.getOptInEmailField(), agreeCheckBox);
            cancelButton.setOnClickListener(v -> vm.onSignUpClicked());
            // The country and state buttons open their pickers (view_countries, view_states).
            btnCountry.setOnClickListener(v -> vm.onViewCountries());
            btnState.setOnClickListener(v -> vm.onViewStates());
            backButton.setOnClickListener(v -> vm.onBackClicked());
        }
    }

    /** Shows the field's value in the view now and whenever the view model changes it. */
    private static void show(ObservableField<String> field, TextView view) {
        follow(field, view, () -> {
            // Null is read as empty, so the comparison below can run and an empty view is left as
            // it is.
            String value = field.get() == null ? "" : field.get();
            // Skipping an equal value ends the echo: setText fires the input's text watcher, which
            // sets the field again and posts another copy. Example: the model sets the zip to
            // 12345, the posted copy writes it, the watcher stores 12345 back, and the next copy
            // finds the text equal and does nothing.
            if (!value.equals(view.getText().toString())) view.setText(value);
        });
    }

    /** Ticks the box as the view model's field stands (null: unticked), now and whenever it changes. */
    private static void tick(ObservableField<Boolean> field, CompoundButton box) {
        follow(field, box, () -> {
            boolean on = Boolean.TRUE.equals(field.get());
            // Setting only on a difference keeps the box and the field from feeding each other
            // through the checked-change listener.
            if (box.isChecked() != on) box.setChecked(on);
        });
    }

    /** Runs [copy] now and, on the view's thread, whenever the field changes while the view is attached. */
    private static void follow(Observable field, View view, Runnable copy) {
        // Runs at once so the view shows the current value before any change or attach event.
        copy.run();
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Posting moves the copy onto the view's thread, since the field may change from
                // any thread; each change posts its own copy.
                view.post(copy);
            }
        };
        // Registered now only for a view already on screen; otherwise the attach listener
        // registers it, so it is not added a second time on the first attach.
        if (view.isAttachedToWindow()) field.addOnPropertyChangedCallback(callback);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // On attach the callback is registered and the copy rerun, which picks up a change
                // made while the view was detached and so missed.
                field.addOnPropertyChangedCallback(callback);
                copy.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removed on detach, so the field stops posting to a view that is off screen and
                // no longer reaches it through the callback.
                field.removeOnPropertyChangedCallback(callback);
            }
        });
    }

    /**
     * The constructor's call to invalidateAll replaces this start value with 0x2 before
     * construction ends.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
