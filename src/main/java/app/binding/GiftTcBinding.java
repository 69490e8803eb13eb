/*
 * Holds the root and sixteen child views of the gift layout, reached through two entry points.
 * inflate creates R.layout.layout_gift_tcash_treward and passes the new root to bind. bind looks
 * up each child by id in a fixed order. It then either constructs the holder or throws with the
 * name of the first missing id. getRoot hands back the same root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


/**
 * All fields are final and assigned once; the holder never changes view state itself.
 */
public final class GiftTcBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton applyGiftTcButton;

  public final AppCompatButton giftItButton;

  public final TextInputEditText giftEmailInput;

  public final ImageView giftBackArrow;

  public final ImageView giftIcon;

  public final ImageView tcCloseButton;

  /**
   * This is the Material TextInputLayout container, found under its own id and separate from
   * giftEmailInput.
   */
  public final TextInputLayout giftEmailLayout;

  public final TextView enterEmailForGiftText;

  public final TextView giftSuccessText;

  public final TextView recipientEmailText;

  public final TextView recipientNameText;

  public final TextView tcTitleText;

  public final TextView disclaimerText;

  public final TextView invalidEmailText;

  public final TextView invalidGiftingText;

  public final TextView youreGiftText;

  /**
   * Assigns the references as given; only bind makes sure none of them is null.
   */
  public GiftTcBinding(ConstraintLayout rootView,
      AppCompatButton applyGiftTcButton, AppCompatButton giftItButton,
      TextInputEditText giftEmailInput, ImageView giftBackArrow,
      ImageView giftIcon, ImageView tcCloseButton,
      TextInputLayout giftEmailLayout, TextView enterEmailForGiftText,
      TextView giftSuccessText, TextView recipientEmailText,
      TextView recipientNameText, TextView tcTitleText,
      TextView disclaimerText, TextView invalidEmailText,
      TextView invalidGiftingText, TextView youreGiftText) {
    this.rootView = rootView;
    this.applyGiftTcButton = applyGiftTcButton;
    this.giftItButton = giftItButton;
    this.giftEmailInput = giftEmailInput;
    this.giftBackArrow = giftBackArrow;
    this.giftIcon = giftIcon;
    this.tcCloseButton = tcCloseButton;
    this.giftEmailLayout = giftEmailLayout;
    this.enterEmailForGiftText = enterEmailForGiftText;
    this.giftSuccessText = giftSuccessText;
    this.recipientEmailText = recipientEmailText;
    this.recipientNameText = recipientNameText;
    this.tcTitleText = tcTitleText;
    this.disclaimerText = disclaimerText;
    this.invalidEmailText = invalidEmailText;
    this.invalidGiftingText = invalidGiftingText;
    this.youreGiftText = youreGiftText;
  }

  /**
   * Returns the root exactly as passed to bind, typed as ConstraintLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching, so the root gets no layout params from
   * a parent.
   */
  public static GiftTcBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, because parent.addView is called on
   * it.
   */
  public static GiftTcBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params. inflate then returns the new root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.layout_gift_tcash_treward, parent, false);
    if (attachToParent) {
      // With attachToParent false the view stays detached and the caller must add it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view is found by id in turn, and the first null result ends the block and leads to the
   * error below.
   */
  public static GiftTcBinding bind(View rootView) {
    // Keeps the last id tried, so the error names the view that is missing.
    int id;
    missingId: {
      id = R.id.btnApplyGiftTC;
      // A view found under this id but of another class throws ClassCastException, not the
      // missing-view error.
      AppCompatButton applyGiftTcButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (applyGiftTcButton == null) {
        break missingId;
      }

      id = R.id.btnGiftIt;
      AppCompatButton giftItButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (giftItButton == null) {
        break missingId;
      }

      id = R.id.edtGiftEmail;
      // Cast to the Material TextInputEditText, so a plain EditText with this id fails the cast.
      TextInputEditText giftEmailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (giftEmailInput == null) {
        break missingId;
      }

      id = R.id.gift_back_arrow;
      ImageView giftBackArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftBackArrow == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      ImageView giftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.imgBtnTCClose;
      ImageView tcCloseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tcCloseButton == null) {
        break missingId;
      }

      id = R.id.inputGiftEmail;
      TextInputLayout giftEmailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftEmailLayout == null) {
        break missingId;
      }

      id = R.id.tVEnter_email_for_gift_tc;
      TextView enterEmailForGiftText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterEmailForGiftText == null) {
        break missingId;
      }

      id = R.id.tVGiftSuccess;
      TextView giftSuccessText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftSuccessText == null) {
        break missingId;
      }

      id = R.id.tVRecipientEmail;
      TextView recipientEmailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recipientEmailText == null) {
        break missingId;
      }

      id = R.id.tVRecipientName;
      TextView recipientNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recipientNameText == null) {
        break missingId;
      }

      id = R.id.title_tc_layout;
      TextView tcTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tcTitleText == null) {
        break missingId;
      }

      id = R.id.tvDisclaimerTcGifting;
      TextView disclaimerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.tvInvalidEmailGiftCard;
      TextView invalidEmailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (invalidEmailText == null) {
        break missingId;
      }

      id = R.id.tvInvalidGifting;
      TextView invalidGiftingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (invalidGiftingText == null) {
        break missingId;
      }

      id = R.id.you_re_gift;
      TextView youreGiftText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (youreGiftText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root cast needs a ConstraintLayout at
      // the top of the layout.
      return new GiftTcBinding((ConstraintLayout) rootView, applyGiftTcButton, giftItButton,
          giftEmailInput, giftBackArrow, giftIcon, tcCloseButton, giftEmailLayout,
          enterEmailForGiftText, giftSuccessText, recipientEmailText, recipientNameText, tcTitleText,
          disclaimerText, invalidEmailText, invalidGiftingText, youreGiftText);
    }
    // Example: if title_tc_layout is absent, the block exits with id = R.id.title_tc_layout and
    // the message ends with its package:id/title_tc_layout name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of both inflate and bind see it without a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
