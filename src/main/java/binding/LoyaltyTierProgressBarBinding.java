/*
 * Fills a custom view with the children of a merge layout and keeps typed references to them. The
 * caller passes itself as parent to inflate, the layout's views become that parent's children, and
 * bind then looks up the thirteen required views under it in a fixed order. Because a merge layout
 * has no top view of its own, the parent doubles as the root, and no inflate overload without a
 * parent exists. A missing view ends binding with a NullPointerException naming that view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the view_loyalty_tier_progress_bar layout, which LoyaltyTierProgressBar inflates into itself.
 */
public final class LoyaltyTierProgressBarBinding implements ViewBinding {
  /**
   * For this layout the root is the parent passed to inflate, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView insiderText;

  @NonNull
  public final ImageView insiderStar;

  @NonNull
  public final TextView loyalistText;

  @NonNull
  public final ImageView loyalistStar;

  @NonNull
  public final ProgressBar loyalistProgressBar;

  @NonNull
  public final LinearLayout loyalistProgressLabel;

  @NonNull
  public final TextView loyalistProgressText;

  @NonNull
  public final TextView vipText;

  @NonNull
  public final ImageView vipStar;

  @NonNull
  public final ProgressBar vipProgressBar;

  @NonNull
  public final LinearLayout vipProgressLabel;

  @NonNull
  public final TextView vipProgressText;

  @NonNull
  public final TextView spendMessageText;

  private LoyaltyTierProgressBarBinding(@NonNull View rootView, @NonNull TextView insiderText, @NonNull ImageView insiderStar, @NonNull TextView loyalistText, @NonNull ImageView loyalistStar, @NonNull ProgressBar loyalistProgressBar, @NonNull LinearLayout loyalistProgressLabel, @NonNull TextView loyalistProgressText, @NonNull TextView vipText, @NonNull ImageView vipStar, @NonNull ProgressBar vipProgressBar, @NonNull LinearLayout vipProgressLabel, @NonNull TextView vipProgressText, @NonNull TextView spendMessageText) {
    this.rootView = rootView;
    this.insiderText = insiderText;
    this.insiderStar = insiderStar;
    this.loyalistText = loyalistText;
    this.loyalistStar = loyalistStar;
    this.loyalistProgressBar = loyalistProgressBar;
    this.loyalistProgressLabel = loyalistProgressLabel;
    this.loyalistProgressText = loyalistProgressText;
    this.vipText = vipText;
    this.vipStar = vipStar;
    this.vipProgressBar = vipProgressBar;
    this.vipProgressLabel = vipProgressLabel;
    this.vipProgressText = vipProgressText;
    this.spendMessageText = spendMessageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge: its views are added to the parent, which becomes the root.
   */
  @NonNull
  public static LoyaltyTierProgressBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
    // before the inflater sees it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout requires; each call
    // appends another set of children, and after repeated calls the lookups in bind return the
    // first copy found.
    inflater.inflate(R.layout.view_loyalty_tier_progress_bar, parent);
    // Binding against parent works because the merged views now sit inside it.
    return bind(parent);
  }

  @NonNull
  public static LoyaltyTierProgressBarBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so breaking out of the block reports the first of the
    // thirteen views that is missing.
    int id;
    missingId: {
      id = R.id.insiderText;
      TextView insiderText = ViewBindings.findChildViewById(rootView, id);
      if (insiderText == null) {
        break missingId;
      }

      id = R.id.insiderStar;
      ImageView insiderStar = ViewBindings.findChildViewById(rootView, id);
      if (insiderStar == null) {
        break missingId;
      }

      id = R.id.loyalistText;
      TextView loyalistText = ViewBindings.findChildViewById(rootView, id);
      if (loyalistText == null) {
        break missingId;
      }

      id = R.id.loyalistStar;
      ImageView loyalistStar = ViewBindings.findChildViewById(rootView, id);
      if (loyalistStar == null) {
        break missingId;
      }

      id = R.id.loyalistProgressBar;
      ProgressBar loyalistProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loyalistProgressBar == null) {
        break missingId;
      }

      id = R.id.loyalistProgressLabel;
      LinearLayout loyalistProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (loyalistProgressLabel == null) {
        break missingId;
      }

      id = R.id.loyalistProgressText;
      TextView loyalistProgressText = ViewBindings.findChildViewById(rootView, id);
      if (loyalistProgressText == null) {
        break missingId;
      }

      id = R.id.vipText;
      TextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      id = R.id.vipStar;
      ImageView vipStar = ViewBindings.findChildViewById(rootView, id);
      if (vipStar == null) {
        break missingId;
      }

      id = R.id.vipProgressBar;
      ProgressBar vipProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vipProgressBar == null) {
        break missingId;
      }

      id = R.id.vipProgressLabel;
      LinearLayout vipProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipProgressLabel == null) {
        break missingId;
      }

      id = R.id.vipProgressText;
      TextView vipProgressText = ViewBindings.findChildViewById(rootView, id);
      if (vipProgressText == null) {
        break missingId;
      }

      id = R.id.spendMessageText;
      TextView spendMessageText = ViewBindings.findChildViewById(rootView, id);
      if (spendMessageText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new LoyaltyTierProgressBarBinding(rootView, insiderText, insiderStar, loyalistText, loyalistStar, loyalistProgressBar, loyalistProgressLabel, loyalistProgressText, vipText, vipStar, vipProgressBar, vipProgressLabel, vipProgressText, spendMessageText);
    }
    // The parent's resources turn the failing id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
