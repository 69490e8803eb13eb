/*
 * Binds a contact form layout to a ContactUsViewModel2 in both directions. executeBindings copies
 * eight ObservableField strings from the view model into eight text inputs. Inverse listeners copy
 * typed text back, and ActionCallbackHandler and ClickHandler objects route edits and clicks
 * through onTextChanged and onClick to view-model methods by numeric id. One dirtyFlags bit mask,
 * guarded by synchronizing on this, is shared: field-change callbacks, setViewModel and
 * invalidateAll set bits and request a rebind, and executeBindings takes and clears them. The
 * constructor ends with invalidateAll so that the first pass attaches the listeners and fills
 * every input.
 */
package app.binding;

import com.torrid.android.BR;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import callback.ActionCallbackHandler;
import callback.ClickHandler;
import checkout.ContactUsViewModel2;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements both callback interfaces so it can be passed as this to each handler built in the
 * constructor, together with the numeric id that onTextChanged and onClick switch on.
 */
public class ContactUsFragmentBinding extends BaseLayoutBinding implements ActionCallbackHandler.ChangeListener, ClickHandler.ClickCallback {


    /**
     * Null, so mapBindings resolves no included layouts for this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps each plain view id to its slot in the array that mapBindings fills; these take slots 12
     * to 45, while slots 0 to 11 hold the views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        // Each slot number here must match the index the constructor casts; for example
        // R.id.loader is put at 44 and bindings[44] is cast to LottieAnimationView, so renumbering
        // only one side breaks the casts.
        viewIdIndices.put(com.torrid.android.R.id.tvContactUsHeader, 12);
        viewIdIndices.put(com.torrid.android.R.id.tvHelpTitle, 13);
        viewIdIndices.put(com.torrid.android.R.id.tvHelpNumber, 14);
        viewIdIndices.put(com.torrid.android.R.id.tvInternational, 15);
        viewIdIndices.put(com.torrid.android.R.id.tvInternational_phone, 16);
        viewIdIndices.put(com.torrid.android.R.id.tvCustomerService, 17);
        viewIdIndices.put(com.torrid.android.R.id.liServiceTimingLay, 18);
        viewIdIndices.put(com.torrid.android.R.id.tvCustomerServiceTimingWeek, 19);
        viewIdIndices.put(com.torrid.android.R.id.tvCustomerServiceTimingsat, 20);
        viewIdIndices.put(com.torrid.android.R.id.tvCustomerServiceTimingsun, 21);
        viewIdIndices.put(com.torrid.android.R.id.vSeperator, 22);
        viewIdIndices.put(com.torrid.android.R.id.tvEmailTitle, 23);

        viewIdIndices.put(com.torrid.android.R.id.tvEmailDesc, 24);
        viewIdIndices.put(com.torrid.android.R.id.lrcontent, 25);

        viewIdIndices.put(com.torrid.android.R.id.rlSubject, 26);
        viewIdIndices.put(com.torrid.android.R.id.inputSubject, 27);
        viewIdIndices.put(com.torrid.android.R.id.lblSubjectError, 28);

        viewIdIndices.put(com.torrid.android.R.id.inputFirstName, 29);
        viewIdIndices.put(com.torrid.android.R.id.lblfirstNameError, 30);

        viewIdIndices.put(com.torrid.android.R.id.inputLastName, 31);
        viewIdIndices.put(com.torrid.android.R.id.lbllastNameError, 32);

        viewIdIndices.put(com.torrid.android.R.id.inputEmail, 33);
        viewIdIndices.put(com.torrid.android.R.id.lblEmailError, 34);

        viewIdIndices.put(com.torrid.android.R.id.inputConfirmEmail, 35);
        viewIdIndices.put(com.torrid.android.R.id.lblConfirmEmailError, 36);


        viewIdIndices.put(com.torrid.android.R.id.inputPhone, 37);
        viewIdIndices.put(com.torrid.android.R.id.lblphoneError, 38);

        viewIdIndices.put(com.torrid.android.R.id.inputOrderNumber, 39);
        viewIdIndices.put(com.torrid.android.R.id.lblOrderError, 40);
        viewIdIndices.put(com.torrid.android.R.id.inputComment, 41);
        viewIdIndices.put(com.torrid.android.R.id.lblCommentError, 42);
        viewIdIndices.put(com.torrid.android.R.id.cardViewLine, 43);
        viewIdIndices.put(com.torrid.android.R.id.loader, 44);
        // Slot 45 is the highest one used, which is why the first constructor asks mapBindings for
        // 46 slots.
        viewIdIndices.put(com.torrid.android.R.id.btnSubject, 45);
    }

    /**
     * ClickHandler with id 2, attached to continueButton; onClick maps it to onSubmitClicked.
     */
    @NonNull
    public final View.OnClickListener continueClickListener;
    /**
     * Id 4, set as the after-text-changed callback of edtLastName; onTextChanged maps it to
     * onLastNameTyping.
     */
    @NonNull
    public final TextViewBindingAdapter.AfterTextChanged phoneListener;
    /**
     * Id 8, on cityInput; maps to onOrderNumberChanged, which receives no text.
     */
    @NonNull
    public final TextViewBindingAdapter.AfterTextChanged cityListener;
    /**
     * Id 5, on passwordInput; maps to onEmailTyping.
     */
    @NonNull
    public final TextViewBindingAdapter.AfterTextChanged passwordListener;
    /**
     * Id 9, on addressInput; maps to onCommentChanged.
     */
    @NonNull
    public final TextViewBindingAdapter.AfterTextChanged addressListener;
    /**
     * Id 6, on emailInput; maps to onConfirmEmailTyping.
     */
    @NonNull
    public final TextViewBindingAdapter.AfterTextChanged emailListener;
    /**
     * Id 7, on zipInput; maps to onPhoneNumberTyping, which receives no text.
     */
    @NonNull
    public final TextViewBindingAdapter.AfterTextChanged zipListener;
    /**
     * Id 3, on edtFirstName; maps to onFirstNameTyping.
     */
    @NonNull
    public final TextViewBindingAdapter.AfterTextChanged confirmListener;
    /**
     * Id 1, attached to logoImage; maps to onBackClicked.
     */
    @NonNull
    public final View.OnClickListener logoClickListener;
    /**
     * Id 10, attached to secondaryButton; maps to onSubjectSelected.
     */
    @NonNull
    public final View.OnClickListener secondaryClickListener;
    /**
     * Taken from slot 1 and assigned in this class rather than in the superclass, as scrollView is
     * from slot 0.
     */
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Reads emailInput and writes it into getConfirmEmail(). Does nothing while no view
     * model is set or the field is null, so typing before setViewModel is not stored.
     */
    public androidx.databinding.InverseBindingListener emailWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString reads the text at call time, so the stored value is what the view
            // shows after the edit.
            java.lang.String emailNameInputFieldandroidTextAttrChanged = TextViewBindingAdapter.getTextString(emailInput);
            // The view model is read on each call rather than captured, so a later setViewModel
            // takes effect without replacing the watcher.
            ContactUsViewModel2 viewModel = ContactUsFragmentBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.databinding.ObservableField viewModelConfirmEmail = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfirmEmail = viewModel.getConfirmEmail();

                viewModelJavaLangObjectNull = (viewModelConfirmEmail) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Setting the field fires its callback through registration slot 4, which
                    // marks 0x10 and requests a rebind. executeBindings then writes the same text
                    // back to emailInput, and the adapter's setText skips that when the text
                    // already matches: typing "a" stores "a", and the rebind finds "a" already
                    // shown.
                    viewModelConfirmEmail.set(emailNameInputFieldandroidTextAttrChanged);
                }
            }
        }
    };
    /**
     * Reads passwordInput and writes it into getEmail(), skipped while the view model or its field is
     * null.
     */
    public androidx.databinding.InverseBindingListener passwordWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String passwordNameInputFieldandroidTextAttrChanged = TextViewBindingAdapter.getTextString(passwordInput);
            ContactUsViewModel2 viewModel = ContactUsFragmentBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.databinding.ObservableField viewModelEmail = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.getEmail();

                viewModelJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Observed through slot 0 and bit 0x1, so the rebind writes the value back to
                    // passwordInput.
                    viewModelEmail.set(passwordNameInputFieldandroidTextAttrChanged);
                }
            }
        }
    };
    /**
     * Reads edtFirstName into getFirstName(); skipped while the view model or its field is null.
     */
    public androidx.databinding.InverseBindingListener confirmWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String edtFirstNameText = TextViewBindingAdapter.getTextString(edtFirstName);
            ContactUsViewModel2 viewModel = ContactUsFragmentBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.databinding.ObservableField viewModelFirstName = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstName = viewModel.getFirstName();

                viewModelJavaLangObjectNull = (viewModelFirstName) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Observed through slot 3 and bit 0x8.
                    viewModelFirstName.set(edtFirstNameText);
                }
            }
        }
    };
    /**
     * Reads edtLastName into getLastName(); skipped while the view model or its field is null.
     */
    public androidx.databinding.InverseBindingListener phoneWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String edtLastNameText = TextViewBindingAdapter.getTextString(edtLastName);
            ContactUsViewModel2 viewModel = ContactUsFragmentBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.databinding.ObservableField viewModelLastName = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLastName = viewModel.getLastName();

                viewModelJavaLangObjectNull = (viewModelLastName) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Observed through slot 6 and bit 0x40.
                    viewModelLastName.set(edtLastNameText);
                }
            }
        }
    };
    /**
     * Reads addressInput into getComments(); skipped while the view model or its field is null.
     */
    public androidx.databinding.InverseBindingListener addressWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String addressInputText = TextViewBindingAdapter.getTextString(addressInput);
            ContactUsViewModel2 viewModel = ContactUsFragmentBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.databinding.ObservableField viewModelComments = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelComments = viewModel.getComments();

                viewModelJavaLangObjectNull = (viewModelComments) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Observed through slot 2 and bit 0x4, and written back to addressInput.
                    viewModelComments.set(addressInputText);
                }
            }
        }
    };
    /**
     * Reads cityInput into getOrderNumber(); skipped while the view model or its field is
     * null.
     */
    public androidx.databinding.InverseBindingListener cityWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String cityInputText = TextViewBindingAdapter.getTextString(cityInput);
            ContactUsViewModel2 viewModel = ContactUsFragmentBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.databinding.ObservableField viewModelOrderNumber = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOrderNumber = viewModel.getOrderNumber();

                viewModelJavaLangObjectNull = (viewModelOrderNumber) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Observed through slot 1 and bit 0x2.
                    viewModelOrderNumber.set(cityInputText);
                }
            }
        }
    };
    /**
     * Reads zipInput into getOrderPhone(); skipped while the view model or its field is null.
     */
    public androidx.databinding.InverseBindingListener zipWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String zipInputText = TextViewBindingAdapter.getTextString(zipInput);
            ContactUsViewModel2 viewModel = ContactUsFragmentBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.databinding.ObservableField viewModelOrderPhone = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOrderPhone = viewModel.getOrderPhone();

                viewModelJavaLangObjectNull = (viewModelOrderPhone) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Observed through slot 7 and bit 0x80.
                    viewModelOrderPhone.set(zipInputText);
                }
            }
        }
    };
    /**
     * Reads notesInput into getSubject(); skipped while the view model or its field is null.
     */
    public androidx.databinding.InverseBindingListener notesWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String notesInputText = TextViewBindingAdapter.getTextString(notesInput);
            ContactUsViewModel2 viewModel = ContactUsFragmentBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.databinding.ObservableField viewModelSubject = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSubject = viewModel.getSubject();

                viewModelJavaLangObjectNull = (viewModelSubject) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Observed through slot 5 and bit 0x20; notesInput has only this watcher and
                    // no after-change handler.
                    viewModelSubject.set(notesInputText);
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x80 mark the eight registered fields in slot order (email, orderNumber,
     * comments, firstName, confirmEmail, subject, lastName, orderPhone), 0x100 marks a new view
     * model and 0x200 a full invalidate. The initial -1 is replaced by invalidateAll before the
     * constructor returns.
     */
    public long dirtyFlags = -1;

    /**
     * Lets mapBindings walk the view tree once and fill a 46-slot array, then hands that array to
     * the array constructor.
     */
    public ContactUsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, includedLayouts, viewIdIndices));
    }

    /**
     * Passes 8 local fields to the superclass, one for each registration slot 0 to 7 used by
     * executeBindings and onFieldChange; the order of the casts must match the superclass
     * constructor's parameters.
     */
    public ContactUsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8,
                (AppCompatButton) bindings[3],
                (Button) bindings[11],
                (CardView) bindings[43],
                (TextInputEditText) bindings[7],
                (TextInputEditText) bindings[6],
                (TextInputEditText) bindings[4],
                (TextInputEditText) bindings[5],
                (TextInputEditText) bindings[10],
                (TextInputEditText) bindings[9],
                (TextInputEditText) bindings[8],
                (TextInputEditText) bindings[2],
                (TextInputLayout) bindings[41],
                (TextInputLayout) bindings[35],
                (TextInputLayout) bindings[33],
                (TextInputLayout) bindings[29],
                (TextInputLayout) bindings[31],
                (TextInputLayout) bindings[39],
                (TextInputLayout) bindings[37],
                (TextInputLayout) bindings[27],
                (TextView) bindings[42],
                (TextView) bindings[36],
                (TextView) bindings[34],
                (TextView) bindings[40],
                (TextView) bindings[28],
                (TextView) bindings[30],
                (TextView) bindings[32],
                (TextView) bindings[38],
                (LinearLayoutCompat) bindings[18],
                (LottieAnimationView) bindings[44],
                (RelativeLayout) bindings[25],
                (RelativeLayout) bindings[26],
                (TextView) bindings[12],
                (TextView) bindings[17],
                (TextView) bindings[19],
                (TextView) bindings[20],
                (TextView) bindings[21],
                (TextView) bindings[24],
                (TextView) bindings[23],
                (TextView) bindings[14],
                (TextView) bindings[13],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (View) bindings[22]
                , (android.widget.Button) bindings[45]
        );


        // Clears the binding tags by which mapBindings found these views; this has to come after
        // super, because that is where the fields are assigned.
        this.continueButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.edtFirstName.setTag(null);
        this.edtLastName.setTag(null);
        this.addressInput.setTag(null);
        this.cityInput.setTag(null);
        this.zipInput.setTag(null);
        this.notesInput.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.logoImage = (ImageView) bindings[1];
        this.logoImage.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        this.phoneListener = new ActionCallbackHandler(this, 4);
        this.cityListener = new ActionCallbackHandler(this, 8);
        this.passwordListener = new ActionCallbackHandler(this, 5);
        this.logoClickListener = new ClickHandler(this, 1);
        this.addressListener = new ActionCallbackHandler(this, 9);
        this.emailListener = new ActionCallbackHandler(this, 6);
        this.continueClickListener = new ClickHandler(this, 2);
        this.secondaryClickListener = new ClickHandler(this, 10);
        this.zipListener = new ActionCallbackHandler(this, 7);
        this.confirmListener = new ActionCallbackHandler(this, 3);
        // Replaces the initial -1 with 0x200 and requests a rebind; it must come after the
        // listeners are built, because the first executeBindings attaches them.
        invalidateAll();
    }

    /**
     * Reached from onFieldChange case 0, the email field. Only the BR._all property id sets bit
     * 0x1 and returns true; any other id returns false and marks nothing.
     */
    private boolean onFieldChange0(ObservableField viewModelCustomerSupportEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Case 3, the first-name field, bit 0x8, with the same BR._all rule.
     */
    private boolean onFieldChange3(ObservableField viewModelCustomerSupportFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Case 6, the last-name field, bit 0x40.
     */
    private boolean onFieldChange6(ObservableField viewModelCustomerSupportLastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Case 7, the order-phone field, bit 0x80.
     */
    private boolean onFieldChange7(ObservableField viewModelCustomerSupportOrderPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * The ids match the ClickHandlers built in the constructor: 1 for the logo, 2 for continue, 10
     * for the secondary button. The view model is read once per click; while it is null every
     * click is dropped, and any other id does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ContactUsViewModel2 viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        switch (sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBackClicked();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSubmitClicked();
                }
                break;
            }
            case 10: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSubjectSelected();
                }
                break;
            }
        }
    }

    /**
     * Ids 3 to 9 come from the ActionCallbackHandlers. The edited text is passed on for every id
     * except 7 and 8, whose methods take no argument. While the view model is null, and for
     * unknown ids, nothing happens.
     */
    @Override
    public final void onTextChanged(int sourceId, Editable callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        ContactUsViewModel2 viewModel = this.viewModel;


        switch (sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onFirstNameTyping(callbackArg_0);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onLastNameTyping(callbackArg_0);
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onEmailTyping(callbackArg_0);
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onConfirmEmailTyping(callbackArg_0);
                }
                break;
            }
            case 7: {
// viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPhoneNumberTyping();
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onOrderNumberChanged();
                }
                break;
            }
            case 9: {
// viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCommentChanged(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Works on a local copy of the flags, so bits set during this pass, for instance by a
        // watcher reacting to setText, stay in this.dirtyFlags for the next pass.
        long dirtyFlags = 0;
        // Reading and clearing under the same lock that every writer holds means no bit set
        // between the read and the reset can be lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField viewModelCustomerSupportEmail = null;
        boolean viewModelCustomerSupportEmailJavaLangObjectNull = false;
        java.lang.String viewModelCustomerSupportEmailValue = null;
        ObservableField viewModelCustomerSupportConfirmEmail = null;
        boolean viewModelCustomerSupportConfirmEmailJavaLangObjectNull = false;
        java.lang.String viewModelCustomerSupportConfirmEmailValue = null;
        java.lang.String viewModelCustomerSupportOrderNumberValue = null;
        ObservableField viewModelCustomerSupportSubject = null;
        java.lang.String viewModelCustomerSupportSubjectValue = null;
        boolean viewModelCustomerSupportSubjectJavaLangObjectNull = false;
        boolean viewModelCustomerSupportFirstNameJavaLangObjectNull = false;
        ObservableField viewModelCustomerSupportOrderNumber = null;
        boolean viewModelCustomerSupportOrderNumberJavaLangObjectNull = false;
        java.lang.String viewModelCustomerSupportLastNameValue = null;
        ObservableField viewModelCustomerSupportFirstName = null;
        boolean viewModelCustomerSupportLastNameJavaLangObjectNull = false;
        java.lang.String viewModelCustomerSupportOrderPhoneValue = null;
        boolean viewModelCustomerSupportOrderPhoneJavaLangObjectNull = false;
        ObservableField viewModelCustomerSupportOrderPhone = null;
        ObservableField viewModelCustomerSupportComments = null;
        boolean viewModelCustomerSupportCommentsJavaLangObjectNull = false;
        java.lang.String viewModelCustomerSupportCommentsValue = null;
        ObservableField viewModelCustomerSupportLastName = null;
        java.lang.String viewModelCustomerSupportFirstNameValue = null;
        ContactUsViewModel2 viewModel = this.viewModel;

        // 0x3ff covers all ten bits. Each mask below pairs one field bit with 0x100 and 0x200, so
        // a new view model or invalidateAll refetches every field, while flags of 0x10 alone
        // refetch only getConfirmEmail.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                // With a null view model the field is null, so the value stays null and the
                // matching input is set from null further down.
                viewModelCustomerSupportEmail = viewModel != null ? viewModel.getEmail() : null;
                // Ties this field to local slot 0 so its changes come back as onFieldChange case
                // 0; registering again on each pass follows a replaced view model or field.
                updateRegistration(0, viewModelCustomerSupportEmail);

                viewModelCustomerSupportEmailJavaLangObjectNull = (viewModelCustomerSupportEmail) != (null);
                if (viewModelCustomerSupportEmailJavaLangObjectNull) {


                    // The untyped field value is cast to String, so the field must hold a String
                    // or null.
                    viewModelCustomerSupportEmailValue = (java.lang.String) viewModelCustomerSupportEmail.get();
                }
            }

            if ((dirtyFlags & 0x302L) != 0) {

                // The other seven fields repeat this pattern, using slots 1 to 7 and bits 0x2 to
                // 0x80 in the order given for dirtyFlags.
                viewModelCustomerSupportOrderNumber = viewModel != null ? viewModel.getOrderNumber() : null;
                updateRegistration(1, viewModelCustomerSupportOrderNumber);

                viewModelCustomerSupportOrderNumberJavaLangObjectNull = (viewModelCustomerSupportOrderNumber) != (null);
                if (viewModelCustomerSupportOrderNumberJavaLangObjectNull) {


                    viewModelCustomerSupportOrderNumberValue = (java.lang.String) viewModelCustomerSupportOrderNumber.get();
                }
            }

            if ((dirtyFlags & 0x304L) != 0) {

                viewModelCustomerSupportComments = viewModel != null ? viewModel.getComments() : null;
                updateRegistration(2, viewModelCustomerSupportComments);

                viewModelCustomerSupportCommentsJavaLangObjectNull = (viewModelCustomerSupportComments) != (null);
                if (viewModelCustomerSupportCommentsJavaLangObjectNull) {


                    viewModelCustomerSupportCommentsValue = (java.lang.String) viewModelCustomerSupportComments.get();
                }
            }

            if ((dirtyFlags & 0x308L) != 0) {

                viewModelCustomerSupportFirstName = viewModel != null ? viewModel.getFirstName() : null;
                updateRegistration(3, viewModelCustomerSupportFirstName);

                viewModelCustomerSupportFirstNameJavaLangObjectNull = (viewModelCustomerSupportFirstName) != (null);
                if (viewModelCustomerSupportFirstNameJavaLangObjectNull) {


                    viewModelCustomerSupportFirstNameValue = (java.lang.String) viewModelCustomerSupportFirstName.get();
                }
            }

            if ((dirtyFlags & 0x310L) != 0) {

                viewModelCustomerSupportConfirmEmail = viewModel != null ? viewModel.getConfirmEmail() : null;
                updateRegistration(4, viewModelCustomerSupportConfirmEmail);

                viewModelCustomerSupportConfirmEmailJavaLangObjectNull = (viewModelCustomerSupportConfirmEmail) != (null);
                if (viewModelCustomerSupportConfirmEmailJavaLangObjectNull) {


                    viewModelCustomerSupportConfirmEmailValue = (java.lang.String) viewModelCustomerSupportConfirmEmail.get();
                }
            }

            if ((dirtyFlags & 0x320L) != 0) {

                viewModelCustomerSupportSubject = viewModel != null ? viewModel.getSubject() : null;
                updateRegistration(5, viewModelCustomerSupportSubject);

                viewModelCustomerSupportSubjectJavaLangObjectNull = (viewModelCustomerSupportSubject) != (null);
                if (viewModelCustomerSupportSubjectJavaLangObjectNull) {


                    viewModelCustomerSupportSubjectValue = (java.lang.String) viewModelCustomerSupportSubject.get();
                }
            }

            if ((dirtyFlags & 0x340L) != 0) {

                viewModelCustomerSupportLastName = viewModel != null ? viewModel.getLastName() : null;
                updateRegistration(6, viewModelCustomerSupportLastName);

                viewModelCustomerSupportLastNameJavaLangObjectNull = (viewModelCustomerSupportLastName) != (null);
                if (viewModelCustomerSupportLastNameJavaLangObjectNull) {


                    viewModelCustomerSupportLastNameValue = (java.lang.String) viewModelCustomerSupportLastName.get();
                }
            }

            if ((dirtyFlags & 0x380L) != 0) {

                viewModelCustomerSupportOrderPhone = viewModel != null ? viewModel.getOrderPhone() : null;
                updateRegistration(7, viewModelCustomerSupportOrderPhone);

                viewModelCustomerSupportOrderPhoneJavaLangObjectNull = (viewModelCustomerSupportOrderPhone) != (null);
                if (viewModelCustomerSupportOrderPhoneJavaLangObjectNull) {


                    viewModelCustomerSupportOrderPhoneValue = (java.lang.String) viewModelCustomerSupportOrderPhone.get();
                }
            }
        }
        // 0x200 is only set by invalidateAll: listeners are attached once
        if ((dirtyFlags & 0x200L) != 0) {

            this.continueButton.setOnClickListener(this.continueClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
            // The fourth argument is the after-text-changed handler built with this class as its
            // listener; the fifth is the inverse listener that writes the text into the view
            // model.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, this.emailListener, emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, this.passwordListener, passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.edtFirstName, null, null, this.confirmListener, confirmWatcher);
            TextViewBindingAdapter.setTextWatcher(this.edtLastName, null, null, this.phoneListener, phoneWatcher);
            TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, this.addressListener, addressWatcher);
            TextViewBindingAdapter.setTextWatcher(this.cityInput, null, null, this.cityListener, cityWatcher);
            TextViewBindingAdapter.setTextWatcher(this.zipInput, null, null, this.zipListener, zipWatcher);
            // notesInput passes null for the after-change slot, so edits there only update
            // getSubject through notesWatcher.
            TextViewBindingAdapter.setTextWatcher(this.notesInput, null, null, null, notesWatcher);

            this.logoImage.setOnClickListener(this.logoClickListener);
        }
        // Each value is pushed to its input only when that field's bit, 0x100 or 0x200 is set.
        // Each input shows the same field its watcher writes, so emailInput shows getConfirmEmail
        // and passwordInput shows getEmail.
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAdapter.setText(this.emailInput, viewModelCustomerSupportConfirmEmailValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, viewModelCustomerSupportEmailValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.edtFirstName, viewModelCustomerSupportFirstNameValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            TextViewBindingAdapter.setText(this.edtLastName, viewModelCustomerSupportLastNameValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            TextViewBindingAdapter.setText(this.addressInput, viewModelCustomerSupportCommentsValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.cityInput, viewModelCustomerSupportOrderNumberValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            TextViewBindingAdapter.setText(this.zipInput, viewModelCustomerSupportOrderPhoneValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            TextViewBindingAdapter.setText(this.notesInput, viewModelCustomerSupportSubjectValue);
        }
    }

    /**
     * True whenever any bit is set, including after setViewModel or a field change and before the
     * rebind runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs, which drops pending field bits. Because 0x200 is in every mask,
     * every field is still refetched and the listeners are attached again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Accepts only the view model variable; any other id returns false. A value of the wrong type
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the binding variable id of the view model
        if (BR.viewModel == variableId) {
            setViewModel((ContactUsViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model is stored before the bit is set so that the rebind reads the new model. Null is
     * allowed and leaves every field value null on the next pass. notifyPropertyChanged informs
     * observers of this binding's viewModel property.
     */
    @Override
    public void setViewModel(@Nullable ContactUsViewModel2 ViewModel) {

        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration. A true result, which under
     * data-binding library rules leads to a rebind, comes only from BR._all changes; ids outside 0
     * to 7 return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChange0((ObservableField) object, fieldId);
            case 1:
                return onFieldChange1((ObservableField) object, fieldId);
            case 2:
                return onFieldChange2((ObservableField) object, fieldId);
            case 3:
                return onFieldChange3((ObservableField) object, fieldId);
            case 4:
                return onFieldChange4((ObservableField) object, fieldId);
            case 5:
                return onFieldChange5((ObservableField) object, fieldId);
            case 6:
                return onFieldChange6((ObservableField) object, fieldId);
            case 7:
                return onFieldChange7((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Case 1, the order-number field, bit 0x2.
     */
    public final boolean onFieldChange1(ObservableField viewModelCustomerSupportOrderNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Case 2, the comments field, bit 0x4.
     */
    public final boolean onFieldChange2(ObservableField viewModelCustomerSupportComments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Case 4, the confirm-email field, bit 0x10.
     */
    public final boolean onFieldChange4(ObservableField viewModelCustomerSupportConfirmEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Case 5, the subject field, bit 0x20.
     */
    public final boolean onFieldChange5(ObservableField viewModelCustomerSupportSubject, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
}
