/*
 * View binding for a merge layout that shows rewards progress with three button views, an
 * indicator, a group and several texts. inflate adds the layout's views into the given parent and
 * then binds that parent. bind looks up eleven children in a fixed order and throws on the first
 * one missing. The constructor is private and is called only from bind, so every instance has all
 * eleven views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the view_rewards_progress layout, which RewardsProgressBar inflates into itself.
 */
public final class RewardsProgressBinding implements ViewBinding {
  /**
   * Private, unlike the other fields. Callers reach it through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View topButton;

  @NonNull
  public final View middleButton;

  @NonNull
  public final View bottomButton;

  @NonNull
  public final TextView currentPoints;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View indicator;

  /**
   * A ConstraintLayout Group is found by id like the others, and setting its visibility affects
   * the views it references.
   */
  @NonNull
  public final Group landingGroup;

  @NonNull
  public final TextView detailsLink;

  @NonNull
  public final TextView earnMessage;

  @NonNull
  public final TextView maxPointsText;

  @NonNull
  public final TextView rewardsAvailableText;

  private RewardsProgressBinding(@NonNull View rootView, @NonNull View topButton, @NonNull View middleButton, @NonNull View bottomButton, @NonNull TextView currentPoints, @NonNull ProgressBar progressBar, @NonNull View indicator, @NonNull Group landingGroup, @NonNull TextView detailsLink, @NonNull TextView earnMessage, @NonNull TextView maxPointsText, @NonNull TextView rewardsAvailableText) {
    this.rootView = rootView;
    this.topButton = topButton;
    this.middleButton = middleButton;
    this.bottomButton = bottomButton;
    this.currentPoints = currentPoints;
    this.progressBar = progressBar;
    this.indicator = indicator;
    this.landingGroup = landingGroup;
    this.detailsLink = detailsLink;
    this.earnMessage = earnMessage;
    this.maxPointsText = maxPointsText;
    this.rewardsAvailableText = rewardsAvailableText;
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
  public static RewardsProgressBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The check runs before inflating, so a null parent fails with the name "parent" instead of
    // failing inside LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent, which a merge layout needs because it has
    // no root of its own.
    inflater.inflate(R.layout.view_rewards_progress, parent);
    // bind searches the whole parent, so a parent that already holds a view with one of these ids
    // may yield that view.
    return bind(parent);
  }

  @NonNull
  public static RewardsProgressBinding bind(@NonNull View rootView) {
    // Checks run top to bottom and id tracks the current one, so only the first missing view is
    // reported.
    int id;
    missingId: {
      id = R.id.topButton;
      View topButton = ViewBindings.findChildViewById(rootView, id);
      if (topButton == null) {
        break missingId;
      }

      id = R.id.middleButton;
      View middleButton = ViewBindings.findChildViewById(rootView, id);
      if (middleButton == null) {
        break missingId;
      }

      id = R.id.bottomButton;
      View bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.currentPoints;
      TextView currentPoints = ViewBindings.findChildViewById(rootView, id);
      if (currentPoints == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.landingGroup;
      Group landingGroup = ViewBindings.findChildViewById(rootView, id);
      if (landingGroup == null) {
        break missingId;
      }

      id = R.id.detailsLink;
      TextView detailsLink = ViewBindings.findChildViewById(rootView, id);
      if (detailsLink == null) {
        break missingId;
      }

      id = R.id.earnMessage;
      TextView earnMessage = ViewBindings.findChildViewById(rootView, id);
      if (earnMessage == null) {
        break missingId;
      }

      id = R.id.maxPointsText;
      TextView maxPointsText = ViewBindings.findChildViewById(rootView, id);
      if (maxPointsText == null) {
        break missingId;
      }

      id = R.id.rewardsAvailableText;
      TextView rewardsAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAvailableText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new RewardsProgressBinding(rootView, topButton, middleButton, bottomButton, currentPoints, progressBar, indicator, landingGroup, detailsLink, earnMessage, maxPointsText, rewardsAvailableText);
    }
    // For example, if progressBar is missing, id still equals R.id.progressBar and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
