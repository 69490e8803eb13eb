/*
 * Keeps final references to the views of the account settings layout and to five section bindings,
 * all received once through the protected constructor. The static inflate method builds the
 * binding from the communication preferences layout through ViewDataBinding.inflateInternal. Its
 * result is typed as this abstract class, so callers see only the fields declared here. This class
 * has no model slot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base holder for the views of the layout that AccountSettingsBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class AccountSettingsBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout optInLayout;

  @NonNull
  public final View divLine;

  @NonNull
  public final ImageButton backView;

  @NonNull
  public final ImageButton imgBtnSearch;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final RecyclerView optionsRecycler;

  @NonNull
  public final RecyclerView notifRecycler;

  /**
   * tVTitle and tvTitle further down differ only in letter case and are separate fields of
   * different types; check which one is meant before using either.
   */
  @NonNull
  public final AppCompatTextView tVTitle;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailMessage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;
  /**
   * These five fields use fully qualified types from the binding package, which is a different
   * package from this class's own app.binding.
   */
  @NonNull
  public final binding.LayoutHeaderBinding header;

  @NonNull
  public final binding.LayoutProfileSectionBinding profileSection;

  @NonNull
  public final binding.LayoutAddressSectionBinding addressSection;

  @NonNull
  public final binding.LayoutPaymentSectionBinding paymentSection;

  @NonNull
  public final binding.LayoutCommunicationSectionBinding communicationSection;


  protected AccountSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatButton saveButton
      , ConstraintLayout clParent
      , ConstraintLayout optInLayout
      , View divLine
      , ImageButton backView
      , ImageButton imgBtnSearch
      , LottieAnimationView loader
      , RecyclerView optionsRecycler
      , RecyclerView notifRecycler
      , AppCompatTextView tVTitle
      , Toolbar toolBar
      , TextView tvEmail
      , TextView tvEmailMessage
      , TextView errorText
      , TextView tvSubtitle
      , TextView tvTitle
      , binding.LayoutHeaderBinding header
      , binding.LayoutProfileSectionBinding profileSection
      , binding.LayoutAddressSectionBinding addressSection
      , binding.LayoutPaymentSectionBinding paymentSection
      , binding.LayoutCommunicationSectionBinding communicationSection
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    // The section bindings are stored before the views. The order has no effect because the
    // constructor only stores fields and never reads them.
    this.header = header;
    this.profileSection = profileSection;
    this.addressSection = addressSection;
    this.paymentSection = paymentSection;
    this.communicationSection = communicationSection;
    this.saveButton = saveButton;
    this.clParent = clParent;
    this.optInLayout = optInLayout;
    this.divLine = divLine;
    this.backView = backView;
    this.imgBtnSearch = imgBtnSearch;
    this.loader = loader;
    this.optionsRecycler = optionsRecycler;
    this.notifRecycler = notifRecycler;
    this.tVTitle = tVTitle;
    this.toolBar = toolBar;
    this.tvEmail = tvEmail;
    this.tvEmailMessage = tvEmailMessage;
    this.errorText = errorText;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /** The communication preferences screen (fragment_communication_pref). */
  @NonNull
  public static AccountSettingsBaseBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // No binding component is passed. If attachToRoot is true and root is non-null, LayoutInflater
    // adds the inflated view to root; otherwise root only supplies layout parameters. The generic
    // result is cast to this type at the return, so a layout bound to an unrelated binding class
    // fails there with a ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, com.torrid.android.R.layout.fragment_communication_pref, root,
        attachToRoot, null);
  }
}
