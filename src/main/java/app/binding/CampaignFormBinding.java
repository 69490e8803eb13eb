/*
 * Binds a date-range form layout to a DateRangeViewModel in both directions: seven observable
 * fields fill four text inputs and three switches, and inverse listeners write edits to those
 * views back into the same fields. Pending work is kept in the dirtyFlags bit set. Bits 0–6 stand
 * for the seven observables, bit 7 (128) for a new view model, and bit 8 (256) for a full rebind
 * that also attaches listeners. executeBindings snapshots and clears the bits, then refreshes only
 * the views whose bits are set. Clicks and text edits arrive through numbered handler objects, and
 * onClick and onTextChanged route them by that number to view-model calls.
 */
package app.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ActionCallbackHandler;
import callback.ClickHandler;
import com.torrid.android.BR;
import com.torrid.android.R;
import checkout.DateRangeViewModel;

/**
 * Serves as the callback for every ClickHandler and ActionCallbackHandler it creates, so one
 * numbering space covers all its UI events: 1, 4, 6, 8 and 9 for clicks, and 2, 3, 5 and 7 for
 * text changes.
 */
public class CampaignFormBinding extends FormBaseBinding implements ClickHandler.ClickCallback, ActionCallbackHandler.ChangeListener {
    // region Data Members
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the layout ids of views reached only by id to slots 13–32 of the bindings array; slots
     * 0–12 are located through binding tags instead.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Read from bindings slot 1 and assigned in this class rather than passed to the superclass
     * constructor.
     */
    public final ImageButton closeButton;
    /**
     * Each click listener is a ClickHandler carrying a number, and that number, not the field
     * name, picks the branch in onClick.
     */
    public final View.OnClickListener onFrameClick;
    public final View.OnClickListener onBackClick;
    public final View.OnClickListener onGranifyClick;
    public final View.OnClickListener onSaveClick;
    public final View.OnClickListener onCancelClick;
    /**
     * The watchers work the same way through onTextChanged; for example, campaignIdWatcher carries
     * 5, which leads to trackBirthday.
     */
    public final TextViewBindingAdapter.AfterTextChanged campaignIdWatcher;
    public final TextViewBindingAdapter.AfterTextChanged startDateWatcher;
    public final TextViewBindingAdapter.AfterTextChanged endDateWatcher;
    public final TextViewBindingAdapter.AfterTextChanged titleWatcher;

    // Two-way binding: each listener writes the edited view state back into the view model.
    public InverseBindingListener campaignIdListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Stores campaignIdInput's text into the end-date field, the same field
            // executeBindings writes back into this input, so the pair round-trips.
            String endDateFieldViewModelGetValue = TextViewBindingAdapter.getTextString(campaignIdInput);
            DateRangeViewModel viewModel = CampaignFormBinding.this.viewModel;
            // With no view model the edit is dropped; nothing is kept until setViewModel supplies
            // one.
            if (viewModel == null) return;
            ObservableField<String> endDateField = viewModel.getEndDateField();
            if (endDateField != null) endDateField.set(endDateFieldViewModelGetValue);
        }
    };

    /**
     * Stores startDateInput's text into futureDate, the field shown in this input under mask 416.
     */
    public InverseBindingListener startDateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String futureDateViewModelGetValue = TextViewBindingAdapter.getTextString(startDateInput);
            DateRangeViewModel viewModel = CampaignFormBinding.this.viewModel;
            if (viewModel == null) return;
            ObservableField<String> futureDate = viewModel.getFutureDate();
            // viewModel.futureDate != null
            if (futureDate != null) futureDate.set(futureDateViewModelGetValue);
        }
    };

    /**
     * Stores endDateInput's text into startDateField, matching the setText for this input under
     * mask 386.
     */
    public InverseBindingListener endDateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String startDateFieldViewModelGetValue = TextViewBindingAdapter.getTextString(endDateInput);
            DateRangeViewModel viewModel = CampaignFormBinding.this.viewModel;
            // viewModel != null
            if (viewModel == null) return;
            // viewModel.startDateField
            ObservableField<String> startDateField = viewModel.getStartDateField();
            // viewModel.startDateField != null
            if (startDateField != null) startDateField.set(startDateFieldViewModelGetValue);
        }
    };

    /**
     * Stores titleInput's text into the region field, which is shown in this input under mask 400.
     */
    public InverseBindingListener titleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String regionViewModelGetValue = TextViewBindingAdapter.getTextString(titleInput);
            DateRangeViewModel viewModel = CampaignFormBinding.this.viewModel;
            if (viewModel == null) return;
            ObservableField<String> region = viewModel.getRegion();
            // viewModel.region != null
            if (region != null) region.set(regionViewModelGetValue);
        }
    };

    /**
     * Copies switchOne's checked state into isEditable, which is registered as local field 0. When
     * the value changes, the write marks bit 0 dirty and schedules a pass that sets the switch to
     * the same value.
     */
    public InverseBindingListener switchOneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isSwitchOneChecked = switchOne.isChecked();
            DateRangeViewModel viewModel = CampaignFormBinding.this.viewModel;
            // viewModel != null
            if (viewModel == null) return;
            // viewModel.isEditable
            ObservableField<Boolean> isEditable = viewModel.isEditable();
            // viewModel.isEditable != null
            if (isEditable != null) isEditable.set(isSwitchOneChecked);
        }
    };

    /**
     * Copies switchTwo's checked state into isDevMode, which is local field 6 (bit 0x40).
     */
    public InverseBindingListener switchTwoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isSwitchTwoChecked = switchTwo.isChecked();
            // viewModel != null
            DateRangeViewModel viewModel = CampaignFormBinding.this.viewModel;
            if (viewModel == null) return;
            // viewModel.isDevMode
            ObservableField<Boolean> isDevMode = viewModel.isDevMode();
            // viewModel.isDevMode != null
            if (isDevMode != null) isDevMode.set(isSwitchTwoChecked);
        }
    };

    /**
     * Copies switchThree's checked state into formSubmitted, which is local field 3 (bit 0x8).
     */
    public InverseBindingListener switchThreeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isSwitchThreeChecked = switchThree.isChecked();
            DateRangeViewModel viewModel = CampaignFormBinding.this.viewModel;
            // viewModel != null
            if (viewModel == null) return;
            ObservableField<Boolean> formSubmitted = viewModel.getFormSubmitted();
            if (formSubmitted != null) formSubmitted.set(isSwitchThreeChecked);
        }
    };

    /**
     * Holds one bit per observable (0–6), 128 for a new view model and 256 for a full rebind. The
     * starting value -1 sets every bit, and every read or write of the field is done under
     * synchronized(this).
     */
    public long dirtyFlags = -1L;
    // endregion

    // region Init, Static, and Setter Methods
    public CampaignFormBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the layout into 33 slots, 0–32, which matches the highest index, 32, read in the
        // next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, includes, viewsWithIds));
    }

    public CampaignFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 as the local field count, one for each observable registered in executeBindings
        // under ids 0–6, followed by the views in the order the superclass constructor takes them.
        super(bindingComponent, root, 7,
                (androidx.appcompat.widget.AppCompatButton) bindings[12],
                (androidx.appcompat.widget.AppCompatButton) bindings[32],
                (com.google.android.material.textfield.TextInputEditText) bindings[7],
                (com.google.android.material.textfield.TextInputEditText) bindings[10],
                (com.google.android.material.textfield.TextInputEditText) bindings[5],
                (com.google.android.material.textfield.TextInputEditText) bindings[4],
                (androidx.cardview.widget.CardView) bindings[14],
                (com.google.android.material.textfield.TextInputLayout) bindings[20],
                (com.google.android.material.textfield.TextInputLayout) bindings[24],
                (com.google.android.material.textfield.TextInputLayout) bindings[29],
                (com.google.android.material.textfield.TextInputLayout) bindings[22],
                (androidx.cardview.widget.CardView) bindings[13],
                (androidx.appcompat.widget.SwitchCompat) bindings[9],
                (androidx.appcompat.widget.SwitchCompat) bindings[2],
                (androidx.appcompat.widget.SwitchCompat) bindings[3],
                (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[27],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[30],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[28],
                (android.widget.TextView) bindings[31],
                (android.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[26]);
        // Clears the binding tags that mapBindings used to match these views, leaving each view's
        // tag free.
        this.continueButton.setTag(null);
        this.campaignIdInput.setTag(null);
        this.startDateInput.setTag(null);
        this.endDateInput.setTag(null);
        this.titleInput.setTag(null);
        // This is the one final view field set in this class, so it is assigned before
        // invalidateAll schedules the pass that attaches onBackClick to it.
        this.closeButton = (android.widget.ImageButton) bindings[1];
        this.closeButton.setTag(null);
        this.switchOne.setTag(null);
        this.switchTwo.setTag(null);
        this.switchThree.setTag(null);
        this.emptyText.setTag(null);
        this.endDatePickerButton.setTag(null);
        this.ambianceDatePickerButton.setTag(null);
        this.startDatePickerButton.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        this.onFrameClick = new ClickHandler(this, 9);
        this.onBackClick = new ClickHandler(this, 1);
        this.campaignIdWatcher = new ActionCallbackHandler(this, 5);
        this.onGranifyClick = new ClickHandler(this, 6);
        this.startDateWatcher = new ActionCallbackHandler(this, 7);
        this.endDateWatcher = new ActionCallbackHandler(this, 3);
        this.titleWatcher = new ActionCallbackHandler(this, 2);
        this.onCancelClick = new ClickHandler(this, 4);
        this.onSaveClick = new ClickHandler(this, 8);
        // Replaces the initial -1 with bit 256 alone. Because 256 is part of every field mask, the
        // first pass still reads all seven observables and attaches every listener.
        invalidateAll();
    }

    static {
        // Slot numbers must be unique and below the 33 passed to mapBindings.
        viewsWithIds.put(R.id.regularfd, 13);
        viewsWithIds.put(R.id.handle, 14);
        viewsWithIds.put(R.id.txtTitle, 15);
        viewsWithIds.put(R.id.tvBuild, 16);
        viewsWithIds.put(R.id.tvDev, 17);
        viewsWithIds.put(R.id.tvFuture, 18);
        viewsWithIds.put(R.id.tvEmpty, 19);
        viewsWithIds.put(R.id.inputCompaignId, 20);
        viewsWithIds.put(R.id.tvCompaignError, 21);
        viewsWithIds.put(R.id.inputStartDate, 22);
        viewsWithIds.put(R.id.tvStartDateError, 23);
        viewsWithIds.put(R.id.inputEndDate, 24);
        viewsWithIds.put(R.id.tvEndDateError, 25);
        viewsWithIds.put(R.id.txtTitle1, 26);
        viewsWithIds.put(R.id.tvBuild1, 27);
        viewsWithIds.put(R.id.tvFuture1, 28);
        viewsWithIds.put(R.id.inputEndDate1, 29);
        viewsWithIds.put(R.id.tvEndDateError1, 30);
        viewsWithIds.put(R.id.tvSelectedStatus, 31);
        viewsWithIds.put(R.id.btnGranify, 32);
    }
    // endregion

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings, and each case
        // casts the object to that observable's type. For example, a change to isEditable arrives
        // as id 0 and sets bit 0x1.
        switch (localFieldId) {
            case 0:
                return onChangeEditable((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeStartDate((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeEndDateField((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeFormSubmitted((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onChangeRegion((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeFutureDate((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeDevMode((ObservableField<Boolean>) object, fieldId);
            default:
                // Ids outside 0–6 are never registered, so they report no change.
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableObject) {
        // Only the viewModel variable is accepted; any other id returns false, and a value that is
        // not a DateRangeViewModel fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((DateRangeViewModel) variableObject);
            return true;
        }
        return false;
    }

    // region Generated Methods
    @Override
    public void executeBindings() {
        // The whole pass works from a single snapshot of the dirty bits.
        long dirtyFlags;
        String regionViewModelGetValue = null;
        String endDateFieldViewModelGetValue = null;
        String futureDateViewModelGetValue = null;
        String startDateFieldViewModelGetValue = null;
        boolean switchOneViewModelGetIsEditable = false;
        boolean switchTwoViewModelGetIsDevMode = false;
        boolean switchThreeViewModelGetIsSubmitted = false;
        ObservableField<String> endDateField = null;
        ObservableField<String> region = null;
        ObservableField<String> futureDate = null;
        ObservableField<Boolean> formSubmitted = null;
        ObservableField<String> startDateField = null;
        ObservableField<Boolean> devMode = null;
        ObservableField<Boolean> editable = null;
        // Copying and clearing under the lock means a change reported during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model is read once, so the pass uses one instance throughout even if
        // setViewModel runs meanwhile.
        DateRangeViewModel viewModel = this.viewModel;
        // 511 is bits 0–8 together. Each inner mask is 256 + 128 + one field bit, for example 385
        // = 256 + 128 + 1 for isEditable, so a field is re-read when it changed, when the view
        // model changed, or when everything is invalid.
        if ((dirtyFlags & 511) != 0) {
            if ((dirtyFlags & 385) != 0) {
                // With no view model, editable stays null, updateRegistration drops any earlier
                // listener for field 0, and safeUnbox turns the null into false.
                if (viewModel != null) editable = viewModel.isEditable();
                updateRegistration(0, editable);
                switchOneViewModelGetIsEditable = safeUnbox(editable != null ? editable.get() : null);
            }
            if ((dirtyFlags & 386) != 0) {
                if (viewModel != null) startDateField = viewModel.getStartDateField();
                updateRegistration(1, startDateField);
                if (startDateField != null) startDateFieldViewModelGetValue = startDateField.get();
            }
            // Field 2 is the end-date field, and its value is shown in campaignIdInput below,
            // matching campaignIdListener.
            if ((dirtyFlags & 388) != 0) {
                if (viewModel != null) endDateField = viewModel.getEndDateField();
                updateRegistration(2, endDateField);
                if (endDateField != null) endDateFieldViewModelGetValue = endDateField.get();
            }
            if ((dirtyFlags & 392) != 0) {
                if (viewModel != null) formSubmitted = viewModel.getFormSubmitted();
                updateRegistration(3, formSubmitted);
                switchThreeViewModelGetIsSubmitted = safeUnbox(formSubmitted != null ? formSubmitted.get() : null);
            }
            if ((dirtyFlags & 400) != 0) {
                if (viewModel != null) region = viewModel.getRegion();
                updateRegistration(4, region);
                if (region != null) regionViewModelGetValue = region.get();
            }
            if ((dirtyFlags & 416) != 0) {
                if (viewModel != null) futureDate = viewModel.getFutureDate();
                updateRegistration(5, futureDate);
                if (futureDate != null) futureDateViewModelGetValue = futureDate.get();
            }
            if ((dirtyFlags & 448) != 0) {
                if (viewModel != null) devMode = viewModel.isDevMode();
                updateRegistration(6, devMode);
                switchTwoViewModelGetIsDevMode = safeUnbox(devMode != null ? devMode.get() : null);
            }
        }
        // Bit 256 is set only by invalidateAll or the initial -1, so listeners are attached on a
        // full rebind and not on every field change.
        if ((dirtyFlags & 256) != 0) {
            this.continueButton.setOnClickListener(this.onFrameClick);
            // Each input gets its watcher for tracking calls and its inverse listener for writing
            // text back; the two nulls leave the before-change and on-change callbacks unset.
            TextViewBindingAdapter.setTextWatcher(this.campaignIdInput, null, null, this.campaignIdWatcher, this.campaignIdListener);
            TextViewBindingAdapter.setTextWatcher(this.startDateInput, null, null, this.startDateWatcher, this.startDateListener);
            TextViewBindingAdapter.setTextWatcher(this.endDateInput, null, null, this.endDateWatcher, this.endDateListener);
            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, this.titleWatcher, this.titleListener);
            this.closeButton.setOnClickListener(this.onBackClick);
            //switches
            CompoundButtonBindingAdapter.setListeners(this.switchOne, null, this.switchOneListener);
            CompoundButtonBindingAdapter.setListeners(this.switchTwo, null, this.switchTwoListener);
            CompoundButtonBindingAdapter.setListeners(this.switchThree, null, this.switchThreeListener);
            // endDatePickerButton goes to handler 6, ambianceDatePickerButton to 8 and
            // startDatePickerButton to 4.
            this.endDatePickerButton.setOnClickListener(this.onGranifyClick);
            this.ambianceDatePickerButton.setOnClickListener(this.onSaveClick);
            this.startDatePickerButton.setOnClickListener(this.onCancelClick);
        }
        // Each setter uses the same mask as the read above. With a different mask, the view would
        // receive the untouched null or false default instead of the field's value.
        if ((dirtyFlags & 388) != 0) {
            TextViewBindingAdapter.setText(this.campaignIdInput, endDateFieldViewModelGetValue);
        }
        if ((dirtyFlags & 416) != 0) {
            TextViewBindingAdapter.setText(this.startDateInput, futureDateViewModelGetValue);
        }
        if ((dirtyFlags & 386) != 0) {
            TextViewBindingAdapter.setText(this.endDateInput, startDateFieldViewModelGetValue);
        }
        if ((dirtyFlags & 400) != 0) {
            TextViewBindingAdapter.setText(this.titleInput, regionViewModelGetValue);
        }
        // safeUnbox has already mapped a null Boolean to false, so a missing field unchecks the
        // switch.
        if ((dirtyFlags & 385) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchOne, switchOneViewModelGetIsEditable);
        }
        if ((dirtyFlags & 448) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchTwo, switchTwoViewModelGetIsDevMode);
        }
        if ((dirtyFlags & 392) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchThree, switchThreeViewModelGetIsSubmitted);
        }
    }

    /**
     * Bit 128 is part of every field mask, so the next pass re-reads all seven observables and
     * registers on the new instance's fields.
     */
    @Override
    public void setViewModel(DateRangeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        // Reports the variable change to this binding's observers, then schedules executeBindings
        // instead of running it now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending while any bit is set, including a lone 128 or 256.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. Any field bits already pending are dropped, which
            // costs nothing because 256 alone selects every field.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }
    // endregion

    @Override
    public void onClick(int sourceId, android.view.View view) {
        // sourceId is the number given to the ClickHandler, and each case skips its call when no
        // view model is set. Text-watcher numbers and unknown ids match no case and do nothing.
        switch (sourceId) {
            case 1: {
                DateRangeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackDismiss();
                }
            }
            break;
            case 4: {
                DateRangeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackStartDatePicker();
                }
            }
            break;
            case 6: {
                DateRangeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackEndDatePicker('R');
                }
            }
            break;
            case 8: {
                DateRangeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackAmplianceEndDatePicker('A');
                }
            }
            break;
            // Handler 9 is the continueButton listener, the only case that calls confirmDates
            // rather than a tracker.
            case 9:
                DateRangeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.confirmDates();
                }
                break;
        }
    }

    @Override
    public void onTextChanged(int sourceId, Editable textEditable) {
        // Numbers 5 and 7 (campaignIdInput and startDateInput) both call trackBirthday, 3 is
        // endDateInput and 2 is titleInput. The Editable argument is not read.
        switch (sourceId) {
            case 2: {
                DateRangeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackEmailTyping();
                }
            }
            break;
            case 3: {
                DateRangeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackBirthdayChange();
                }
            }
            break;
            case 5: {
                DateRangeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackBirthday();
                }
            }
            break;
            case 7: {
                DateRangeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.trackBirthday();
                }
            }
            break;
        }
    }
    // region Listener Setter Methods
    public boolean onChangeEditable(ObservableField<Boolean> object, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. Any other property id
        // returns false, and no rebind is requested.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for startDateField, local field 1, bit 0x2.
     */
    public boolean onChangeStartDate(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for the end-date field, local field 2, bit 0x4.
     */
    public boolean onChangeEndDateField(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for formSubmitted, local field 3, bit 0x8.
     */
    public boolean onChangeFormSubmitted(ObservableField<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for region, local field 4, bit 0x10.
     */
    public boolean onChangeRegion(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for futureDate, local field 5, bit 0x20.
     */
    public boolean onChangeFutureDate(ObservableField<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for isDevMode, local field 6, bit 0x40.
     */
    public boolean onChangeDevMode(ObservableField<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    // endregion

}
