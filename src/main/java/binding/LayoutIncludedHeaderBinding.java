/*
 * Binds the layout_included_header layout. Its children are text inputs with their TextInputLayout
 * wrappers, several TextViews, a RadioGroup, a RadioButton and two RecyclerViews. bind looks up
 * all twenty in a fixed order and stores each in a public final field. The first one not found
 * stops the search and produces a NullPointerException naming its ID. inflate only builds the view
 * tree and passes it to bind, so both entry points share the same checks.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.torrid.android.R;

/**
 * View binding for the layout_included_header layout, which the checkout screens include.
 */
public final class LayoutIncludedHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Each EditText field has a TextInputLayout field that is found separately under its own ID.
   * bind checks only that both exist, not that one sits inside the other.
   */
  @NonNull
  public final EditText edtReviewTitle;

  @NonNull
  public final TextInputLayout tilReviewTitle;

  @NonNull
  public final EditText edtMyReview;

  @NonNull
  public final TextInputLayout tilMyReview;

  @NonNull
  public final TextView tvCharacterNeeded;

  @NonNull
  public final EditText edtDisplayName;

  @NonNull
  public final TextInputLayout tilDisplayName;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final TextInputLayout tilEmail;

  /**
   * rgMember and rbRecommended are looked up independently, so bind succeeds whether or not
   * rbRecommended is inside rgMember.
   */
  @NonNull
  public final RadioGroup rgMember;

  @NonNull
  public final TextView tvMemberError;

  @NonNull
  public final TextView tvProductReviewError;

  @NonNull
  public final RecyclerView rvAddPhoto;

  @NonNull
  public final RecyclerView rvProductReview;

  @NonNull
  public final TextView tvReviewTerms;

  @NonNull
  public final RadioButton rbRecommended;

  /**
   * Only bind calls this constructor, with twenty-one non-null views in field order. Adding a view
   * means changing the fields, this signature and the call in bind together.
   */
  private LayoutIncludedHeaderBinding(@NonNull View rootView, @NonNull EditText edtReviewTitle, @NonNull TextInputLayout tilReviewTitle, @NonNull EditText edtMyReview, @NonNull TextInputLayout tilMyReview, @NonNull TextView tvCharacterNeeded, @NonNull EditText edtDisplayName, @NonNull TextInputLayout tilDisplayName, @NonNull EditText edtFirstName, @NonNull TextInputLayout tilFirstName, @NonNull EditText edtLastName, @NonNull TextInputLayout tilLastName, @NonNull EditText edtEmail, @NonNull TextInputLayout tilEmail, @NonNull RadioGroup rgMember, @NonNull TextView tvMemberError, @NonNull TextView tvProductReviewError, @NonNull RecyclerView rvAddPhoto, @NonNull RecyclerView rvProductReview, @NonNull TextView tvReviewTerms, @NonNull RadioButton rbRecommended) {
    this.rootView = rootView;
    this.edtReviewTitle = edtReviewTitle;
    this.tilReviewTitle = tilReviewTitle;
    this.edtMyReview = edtMyReview;
    this.tilMyReview = tilMyReview;
    this.tvCharacterNeeded = tvCharacterNeeded;
    this.edtDisplayName = edtDisplayName;
    this.tilDisplayName = tilDisplayName;
    this.edtFirstName = edtFirstName;
    this.tilFirstName = tilFirstName;
    this.edtLastName = edtLastName;
    this.tilLastName = tilLastName;
    this.edtEmail = edtEmail;
    this.tilEmail = tilEmail;
    this.rgMember = rgMember;
    this.tvMemberError = tvMemberError;
    this.tvProductReviewError = tvProductReviewError;
    this.rvAddPhoto = rvAddPhoto;
    this.rvProductReview = rvProductReview;
    this.tvReviewTerms = tvReviewTerms;
    this.rbRecommended = rbRecommended;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the inflated root; a null parent is fine unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_included_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludedHeaderBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; because it is set before each search, the code after the
    // block can report exactly which view was missing.
    int id;
    missingId: {
      id = R.id.edtReviewTitle;
      // The generic lookup is cast to the local's type. A view with this ID but another class
      // throws ClassCastException here rather than taking the missing-view path.
      EditText edtReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtReviewTitle == null) {
        break missingId;
      }

      id = R.id.tilReviewTitle;
      TextInputLayout tilReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilReviewTitle == null) {
        break missingId;
      }

      id = R.id.edtMyReview;
      EditText edtMyReview = ViewBindings.findChildViewById(rootView, id);
      if (edtMyReview == null) {
        break missingId;
      }

      id = R.id.tilMyReview;
      TextInputLayout tilMyReview = ViewBindings.findChildViewById(rootView, id);
      if (tilMyReview == null) {
        break missingId;
      }

      id = R.id.tvCharacterNeeded;
      TextView tvCharacterNeeded = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacterNeeded == null) {
        break missingId;
      }

      id = R.id.edtDisplayName;
      EditText edtDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (edtDisplayName == null) {
        break missingId;
      }

      id = R.id.tilDisplayName;
      TextInputLayout tilDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tilDisplayName == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      EditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.tilFirstName;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      EditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.rgMember;
      RadioGroup rgMember = ViewBindings.findChildViewById(rootView, id);
      if (rgMember == null) {
        break missingId;
      }

      id = R.id.tvMemberError;
      TextView tvMemberError = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberError == null) {
        break missingId;
      }

      id = R.id.tvProductReviewError;
      TextView tvProductReviewError = ViewBindings.findChildViewById(rootView, id);
      if (tvProductReviewError == null) {
        break missingId;
      }

      id = R.id.rvAddPhoto;
      RecyclerView rvAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvAddPhoto == null) {
        break missingId;
      }

      id = R.id.rvProductReview;
      RecyclerView rvProductReview = ViewBindings.findChildViewById(rootView, id);
      if (rvProductReview == null) {
        break missingId;
      }

      id = R.id.tvReviewTerms;
      TextView tvReviewTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTerms == null) {
        break missingId;
      }

      id = R.id.rbRecommended;
      // rbRecommended is the last check, so when it alone is absent, every earlier view has
      // already been found and is then dropped.
      RadioButton rbRecommended = ViewBindings.findChildViewById(rootView, id);
      if (rbRecommended == null) {
        break missingId;
      }

      // This is reached only when all twenty lookups returned views. Many arguments share a type,
      // so a swapped pair would still compile; the order must match the constructor.
      return new LayoutIncludedHeaderBinding(rootView, edtReviewTitle, tilReviewTitle, edtMyReview, tilMyReview, tvCharacterNeeded, edtDisplayName, tilDisplayName, edtFirstName, tilFirstName, edtLastName, tilLastName, edtEmail, tilEmail, rgMember, tvMemberError, tvProductReviewError, rvAddPhoto, rvProductReview, tvReviewTerms, rbRecommended);
    }
    // Example: a layout that lacks tilEmail but has everything before it fails at the thirteenth
    // lookup. id is then R.id.tilEmail, and the message names that entry whatever else is missing
    // after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
