/*
 * Binds the help screen layout to typed fields without data binding: each view is found by id
 * once, and later code reads the fields instead of searching the view tree. inflate builds the
 * tree and passes its root to bind. bind looks up every required child in a fixed order and either
 * constructs the holder with all of them or throws, naming the first id it could not find. The
 * root must be a RelativeLayout, and getRoot hands it back to the caller to install.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

/**
 * Immutable holder: every field is final and set only by the constructor, so one instance always
 * refers to views from a single inflation.
 */
public final class HowCanWeHelpBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView faqList;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView canadaLabel;

  @NonNull
  public final AppCompatTextView canadaPhone;

  @NonNull
  public final AppCompatTextView contactUsLabel;

  @NonNull
  public final AppCompatTextView customerServiceLabel;

  @NonNull
  public final AppCompatTextView emailUsLabel;

  @NonNull
  public final AppCompatTextView faqLabel;

  @NonNull
  public final AppCompatTextView internationalLabel;

  @NonNull
  public final AppCompatTextView internationalPhone;

  @NonNull
  public final AppCompatTextView monFriLabel;

  @NonNull
  public final AppCompatTextView monFriTime;

  @NonNull
  public final AppCompatTextView satLabel;

  @NonNull
  public final AppCompatTextView satTime;

  @NonNull
  public final AppCompatTextView sunLabel;

  @NonNull
  public final AppCompatTextView sunTime;

  @NonNull
  public final AppCompatTextView unitedStatesLabel;

  @NonNull
  public final AppCompatTextView unitedStatesPhone;

  @NonNull
  public final View dividerLine;

  /**
   * Stores references only; bind is the caller that ensures each argument is non-null before
   * construction.
   */
  public HowCanWeHelpBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton closeButton, @NonNull ConstraintLayout parentLayout,
      @NonNull RecyclerView faqList, @NonNull AppCompatTextView titleText,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView canadaLabel,
      @NonNull AppCompatTextView canadaPhone, @NonNull AppCompatTextView contactUsLabel,
      @NonNull AppCompatTextView customerServiceLabel, @NonNull AppCompatTextView emailUsLabel,
      @NonNull AppCompatTextView faqLabel, @NonNull AppCompatTextView internationalLabel,
      @NonNull AppCompatTextView internationalPhone, @NonNull AppCompatTextView monFriLabel,
      @NonNull AppCompatTextView monFriTime, @NonNull AppCompatTextView satLabel,
      @NonNull AppCompatTextView satTime, @NonNull AppCompatTextView sunLabel,
      @NonNull AppCompatTextView sunTime, @NonNull AppCompatTextView unitedStatesLabel,
      @NonNull AppCompatTextView unitedStatesPhone, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.parentLayout = parentLayout;
    this.faqList = faqList;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.canadaLabel = canadaLabel;
    this.canadaPhone = canadaPhone;
    this.contactUsLabel = contactUsLabel;
    this.customerServiceLabel = customerServiceLabel;
    this.emailUsLabel = emailUsLabel;
    this.faqLabel = faqLabel;
    this.internationalLabel = internationalLabel;
    this.internationalPhone = internationalPhone;
    this.monFriLabel = monFriLabel;
    this.monFriTime = monFriTime;
    this.satLabel = satLabel;
    this.satTime = satTime;
    this.sunLabel = sunLabel;
    this.sunTime = sunTime;
    this.unitedStatesLabel = unitedStatesLabel;
    this.unitedStatesPhone = unitedStatesPhone;
    this.dividerLine = dividerLine;
  }

  /**
   * Returns the RelativeLayout that bind received, which is also the view inflate created.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowCanWeHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, because
    // LayoutInflater.inflate would otherwise return the parent instead of the new layout root;
    // parent is still used to resolve the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_how_can_we_help, parent, false);
    // When attachToParent is true, parent is dereferenced here, so callers must pass a non-null
    // parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflation paths end in bind, so a layout missing a required id fails at this point
    // rather than later.
    return bind(root);
  }

  /**
   * Never returns null: it throws NullPointerException when any required child view is absent, and
   * ClassCastException if rootView is not a RelativeLayout.
   */
  @NonNull
  public static HowCanWeHelpBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it still names the view that
    // failed.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // without nested ifs; since the block ends in a return, the code after it runs only through a
    // break.
    missingId: {
      id = R.id.imgBtnBack;
      // findChildViewById searches the views under rootView and yields null when no view carries
      // the id; its generic result means a view of another class with this id fails at the
      // assignment with ClassCastException.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imgBtnCross;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This id comes from the com.melrifen.ui resource class, not the app's own R. Renaming the
      // view in the layout means changing this reference too.
      id = com.melrifen.ui.R.id.parent;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewFaq;
      RecyclerView faqList = ViewBindings.findChildViewById(rootView, id);
      if (faqList == null) {
        break missingId;
      }

      id = R.id.tVTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCanada;
      AppCompatTextView canadaLabel = ViewBindings.findChildViewById(rootView, id);
      if (canadaLabel == null) {
        break missingId;
      }

      id = R.id.tvCanadaCall;
      AppCompatTextView canadaPhone = ViewBindings.findChildViewById(rootView, id);
      if (canadaPhone == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      AppCompatTextView contactUsLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLabel == null) {
        break missingId;
      }

      id = R.id.tvCustomerService;
      AppCompatTextView customerServiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceLabel == null) {
        break missingId;
      }

      id = R.id.tvEmailUs;
      AppCompatTextView emailUsLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailUsLabel == null) {
        break missingId;
      }

      id = R.id.tvFaq;
      AppCompatTextView faqLabel = ViewBindings.findChildViewById(rootView, id);
      if (faqLabel == null) {
        break missingId;
      }

      id = R.id.tvInternational;
      AppCompatTextView internationalLabel = ViewBindings.findChildViewById(rootView, id);
      if (internationalLabel == null) {
        break missingId;
      }

      id = R.id.tvInternationalCall;
      AppCompatTextView internationalPhone = ViewBindings.findChildViewById(rootView, id);
      if (internationalPhone == null) {
        break missingId;
      }

      id = R.id.tvMonFri;
      AppCompatTextView monFriLabel = ViewBindings.findChildViewById(rootView, id);
      if (monFriLabel == null) {
        break missingId;
      }

      id = R.id.tvMonFriTime;
      AppCompatTextView monFriTime = ViewBindings.findChildViewById(rootView, id);
      if (monFriTime == null) {
        break missingId;
      }

      id = R.id.tvSat;
      AppCompatTextView satLabel = ViewBindings.findChildViewById(rootView, id);
      if (satLabel == null) {
        break missingId;
      }

      id = R.id.tvSatTime;
      AppCompatTextView satTime = ViewBindings.findChildViewById(rootView, id);
      if (satTime == null) {
        break missingId;
      }

      id = R.id.tvSun;
      AppCompatTextView sunLabel = ViewBindings.findChildViewById(rootView, id);
      if (sunLabel == null) {
        break missingId;
      }

      id = R.id.tvSunTime;
      AppCompatTextView sunTime = ViewBindings.findChildViewById(rootView, id);
      if (sunTime == null) {
        break missingId;
      }

      id = R.id.tvUnitedStates;
      AppCompatTextView unitedStatesLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitedStatesLabel == null) {
        break missingId;
      }

      id = R.id.tvUnitedStatesCall;
      AppCompatTextView unitedStatesPhone = ViewBindings.findChildViewById(rootView, id);
      if (unitedStatesPhone == null) {
        break missingId;
      }

      id = R.id.viewDivLine;
      // Declared as plain View, so a view of any type carrying this id satisfies the lookup.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout root is a
      // RelativeLayout.
      return new HowCanWeHelpBinding((RelativeLayout) rootView, backButton, closeButton,
          parentLayout, faqList, titleText, toolbar, canadaLabel, canadaPhone, contactUsLabel,
          customerServiceLabel, emailUsLabel, faqLabel, internationalLabel, internationalPhone,
          monFriLabel, monFriTime, satLabel, satTime, sunLabel, sunTime, unitedStatesLabel,
          unitedStatesPhone, dividerLine);
    }
    // Example: if tvSat is absent, the sixteen earlier lookups succeed, id is left at R.id.tvSat,
    // and the message ends with that id's full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // that catch a specific type must catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
