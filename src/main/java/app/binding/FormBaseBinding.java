/*
 * Holds a form screen's views as public finals beside a DateRangeViewModel, on top of
 * ViewDataBinding. The form has a campaign id input, date inputs with their layouts, error labels
 * and picker labels, three switches, and several title and status texts. The thirty-two views
 * arrive through the protected constructor in a fixed order and are never reassigned, so callers
 * read them directly. The view model lives in the protected field viewModel, which getViewModel
 * returns. Nothing here writes that field, so only the subclass's setViewModel can fill it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import checkout.DateRangeViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base holder for the views of the layout that CampaignFormBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class FormBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final AppCompatButton btnGranify;

  /**
   * Read together with campaignIdLayout and campaignIdError. These are three separate views and
   * nothing in this class links them, so showing or clearing an error must touch each one that
   * should change.
   */
  @NonNull
  public final TextInputEditText campaignIdInput;

  /**
   * Pairs by name with startDateLayout, startDateError and startDatePickerButton. The same pattern
   * holds for the end date and for the ampliance layout and error. Code that validates a date has
   * to update each view of its group itself.
   */
  @NonNull
  public final TextInputEditText startDateInput;

  @NonNull
  public final TextInputEditText endDateInput;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final CardView handle;

  @NonNull
  public final TextInputLayout campaignIdLayout;

  @NonNull
  public final TextInputLayout endDateLayout;

  @NonNull
  public final TextInputLayout amplianceDateLayout;

  @NonNull
  public final TextInputLayout startDateLayout;

  @NonNull
  public final CardView regularfd;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  @NonNull
  public final SwitchCompat switchThree;

  /**
   * A LinearLayout despite its name. The TextView is tvEmpty, so code that casts this field to
   * TextView would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout emptyText;

  @NonNull
  public final TextView tvBuild;

  @NonNull
  public final TextView tvBuild1;

  @NonNull
  public final TextView campaignIdError;

  @NonNull
  public final TextView tvDev;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView endDateError;

  @NonNull
  public final TextView amplianceDateError;

  /**
   * Declared as a TextView, not a Button. Any click handling is attached to it as to any other
   * view.
   */
  @NonNull
  public final TextView endDatePickerButton;

  @NonNull
  public final TextView ambianceDatePickerButton;

  @NonNull
  public final TextView tvFuture;

  @NonNull
  public final TextView tvFuture1;

  @NonNull
  public final TextView tvSelectedStatus;

  @NonNull
  public final TextView startDateError;

  @NonNull
  public final TextView startDatePickerButton;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitle1;

  /**
   * Nullable and protected. getViewModel returns null until a subclass stores a model here.
   */
  @Nullable
  protected DateRangeViewModel viewModel;

  /**
   * The parameter order is the contract with the subclass. Long runs of the same type, such as the
   * four TextInputLayout or the many TextView, would still compile if two arguments were swapped,
   * and the views would then be stored under the wrong names.
   */
  protected FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatButton continueButton
      , AppCompatButton btnGranify
      , TextInputEditText campaignIdInput
      , TextInputEditText startDateInput
      , TextInputEditText endDateInput
      , TextInputEditText titleInput
      , CardView handle
      , TextInputLayout campaignIdLayout
      , TextInputLayout endDateLayout
      , TextInputLayout amplianceDateLayout
      , TextInputLayout startDateLayout
      , CardView regularfd
      , SwitchCompat switchOne
      , SwitchCompat switchTwo
      , SwitchCompat switchThree
      , LinearLayout emptyText
      , TextView tvBuild
      , TextView tvBuild1
      , TextView campaignIdError
      , TextView tvDev
      , TextView tvEmpty
      , TextView endDateError
      , TextView amplianceDateError
      , TextView endDatePickerButton
      , TextView ambianceDatePickerButton
      , TextView tvFuture
      , TextView tvFuture1
      , TextView tvSelectedStatus
      , TextView startDateError
      , TextView startDatePickerButton
      , TextView txtTitle
      , TextView txtTitle1
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.btnGranify = btnGranify;
    this.campaignIdInput = campaignIdInput;
    this.startDateInput = startDateInput;
    this.endDateInput = endDateInput;
    this.titleInput = titleInput;
    this.handle = handle;
    this.campaignIdLayout = campaignIdLayout;
    this.endDateLayout = endDateLayout;
    this.amplianceDateLayout = amplianceDateLayout;
    this.startDateLayout = startDateLayout;
    this.regularfd = regularfd;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.emptyText = emptyText;
    this.tvBuild = tvBuild;
    this.tvBuild1 = tvBuild1;
    this.campaignIdError = campaignIdError;
    this.tvDev = tvDev;
    this.tvEmpty = tvEmpty;
    this.endDateError = endDateError;
    this.amplianceDateError = amplianceDateError;
    this.endDatePickerButton = endDatePickerButton;
    this.ambianceDatePickerButton = ambianceDatePickerButton;
    this.tvFuture = tvFuture;
    this.tvFuture1 = tvFuture1;
    this.tvSelectedStatus = tvSelectedStatus;
    this.startDateError = startDateError;
    this.startDatePickerButton = startDatePickerButton;
    this.txtTitle = txtTitle;
    this.txtTitle1 = txtTitle1;
  }

  /**
   * Abstract, so the subclass chooses how the new model is stored and when the views are rebound.
   */
  public abstract void setViewModel(@Nullable DateRangeViewModel viewModel);

  @Nullable
  public DateRangeViewModel getViewModel() {
    return viewModel;
  }
}
