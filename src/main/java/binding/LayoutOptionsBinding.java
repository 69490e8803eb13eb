/*
 * Binds the layout_options layout by resolving nine required child views and keeping them as
 * public final fields: two LinearLayout containers, two CardViews, two ImageViews and three
 * TextViews. inflate builds the root from the layout resource and passes it to bind. bind looks up
 * each child by id in a fixed order and builds the binding only when all nine are found. Otherwise
 * it throws and names the first one it could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_options layout, which the checkout screens include.
 */
public final class LayoutOptionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Held as a TextView, so the view with this id in the layout must be a TextView or a subclass,
   * or bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView storeSelectButton;

  @NonNull
  public final LinearLayout shipItContainer;

  @NonNull
  public final LinearLayout pickUpContainer;

  @NonNull
  public final TextView shipItLabel;

  /**
   * This is the androidx CardView class, so the layout must use androidx.cardview.widget.CardView
   * or a subclass for both pickUpCard and shipItCard.
   */
  @NonNull
  public final CardView pickUpCard;

  @NonNull
  public final ImageView pickUpIcon;

  @NonNull
  public final TextView pickUpLabel;

  @NonNull
  public final CardView shipItCard;

  @NonNull
  public final ImageView shipItIcon;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned non-null,
   * so each final field stays non-null for the binding's whole life.
   */
  private LayoutOptionsBinding(@NonNull View rootView, @NonNull TextView storeSelectButton, @NonNull LinearLayout shipItContainer, @NonNull LinearLayout pickUpContainer, @NonNull TextView shipItLabel, @NonNull CardView pickUpCard, @NonNull ImageView pickUpIcon, @NonNull TextView pickUpLabel, @NonNull CardView shipItCard, @NonNull ImageView shipItIcon) {
    this.rootView = rootView;
    this.storeSelectButton = storeSelectButton;
    this.shipItContainer = shipItContainer;
    this.pickUpContainer = pickUpContainer;
    this.shipItLabel = shipItLabel;
    this.pickUpCard = pickUpCard;
    this.pickUpIcon = pickUpIcon;
    this.pickUpLabel = pickUpLabel;
    this.shipItCard = shipItCard;
    this.shipItIcon = shipItIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and attaching is left to addView. Because of this, inflate
    // returns the layout's own root rather than the parent, and that root is what bind receives.
    View root = inflater.inflate(R.layout.layout_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a lookup returns null the break leaves id
      // pointing at that view. If pickUpCard and shipItIcon were both missing, the pickUpCard
      // check (fifth of nine) breaks first and only pickUpCard is reported.
      id = R.id.storeSelectButton;
      TextView storeSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectButton == null) {
        break missingId;
      }

      id = R.id.shipItContainer;
      LinearLayout shipItContainer = ViewBindings.findChildViewById(rootView, id);
      if (shipItContainer == null) {
        break missingId;
      }

      id = R.id.pickUpContainer;
      LinearLayout pickUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickUpContainer == null) {
        break missingId;
      }

      id = R.id.shipItLabel;
      TextView shipItLabel = ViewBindings.findChildViewById(rootView, id);
      if (shipItLabel == null) {
        break missingId;
      }

      id = R.id.pickUpCard;
      CardView pickUpCard = ViewBindings.findChildViewById(rootView, id);
      if (pickUpCard == null) {
        break missingId;
      }

      id = R.id.pickUpIcon;
      ImageView pickUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickUpIcon == null) {
        break missingId;
      }

      id = R.id.pickUpLabel;
      TextView pickUpLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickUpLabel == null) {
        break missingId;
      }

      id = R.id.shipItCard;
      CardView shipItCard = ViewBindings.findChildViewById(rootView, id);
      if (shipItCard == null) {
        break missingId;
      }

      id = R.id.shipItIcon;
      ImageView shipItIcon = ViewBindings.findChildViewById(rootView, id);
      if (shipItIcon == null) {
        break missingId;
      }

      return new LayoutOptionsBinding(rootView, storeSelectButton, shipItContainer, pickUpContainer, shipItLabel, pickUpCard, pickUpIcon, pickUpLabel, shipItCard, shipItIcon);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // Throwing here means no partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
