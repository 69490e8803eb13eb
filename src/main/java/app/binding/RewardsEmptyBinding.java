/*
 * View-binding holder for the empty rewards layout, built only through bind from an already
 * inflated root. bind looks up four children by id in order and stops at the first absent one,
 * throwing with its resource name. Otherwise it wraps the RelativeLayout root and the four views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class RewardsEmptyBinding {
  public final RelativeLayout rootView;

  public final ImageView rewardsImage;

  public final RelativeLayout noRewardsLayout;

  public final TextView learnMoreText;

  /**
   * Typed as ImageView even though its id begins with txt, so the layout must use an ImageView or
   * a subclass under that id.
   */
  public final ImageView rewardsValueImage;

  public RewardsEmptyBinding(RelativeLayout rootView, ImageView rewardsImage,
      RelativeLayout noRewardsLayout, TextView learnMoreText,
      ImageView rewardsValueImage) {
    this.rootView = rootView;
    this.rewardsImage = rewardsImage;
    this.noRewardsLayout = noRewardsLayout;
    this.learnMoreText = learnMoreText;
    this.rewardsValueImage = rewardsValueImage;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RewardsEmptyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imgTorridRewards;
      ImageView rewardsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsImage == null) {
        break missingId;
      }

      id = R.id.parentNoRewards;
      RelativeLayout noRewardsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (noRewardsLayout == null) {
        break missingId;
      }

      id = R.id.txtLearnMoreGuest;
      TextView learnMoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (learnMoreText == null) {
        break missingId;
      }

      id = R.id.txtRewardsValue;
      ImageView rewardsValueImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsValueImage == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the root is cast to RelativeLayout
      // here.
      return new RewardsEmptyBinding((RelativeLayout) rootView, rewardsImage, noRewardsLayout,
          learnMoreText, rewardsValueImage);
    }
    // Example: if parentNoRewards is missing, id is R.id.parentNoRewards here and the exception
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
