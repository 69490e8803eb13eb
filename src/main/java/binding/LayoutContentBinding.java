/*
 * Binds a store view tree with seventeen typed children: text views, a radio button, linear
 * layouts, image views and a RecyclerView. inflate builds the tree and passes it to bind. bind
 * looks the children up in a fixed order and builds the binding only if all of them exist. The
 * binding holds no state beyond the root and these seventeen final references.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_content layout, which the checkout screens include.
 */
public final class LayoutContentBinding implements ViewBinding {
  /**
   * getRoot returns this unchanged; it is the view bind received, not any parent it was attached
   * to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tVStoreAvailability;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStoreAddress;

  /**
   * Found by id as a RadioButton; if the layout puts another view class under this id, bind fails
   * with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final RadioButton rbSelectStore;

  @NonNull
  public final TextView tvSelectStore;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTimings;

  @NonNull
  public final TextView tvStoreDescription;

  @NonNull
  public final LinearLayout layoutStoreDescription;

  @NonNull
  public final LinearLayout layoutTimings;

  @NonNull
  public final ImageView imgTimingArrow;

  @NonNull
  public final ImageView imgDescriptionArrow;

  @NonNull
  public final LinearLayout layoutCall;

  @NonNull
  public final LinearLayout layoutDirections;

  /**
   * Only the RecyclerView itself is bound here; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerViewHeader;

  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final ImageView imgBtnNext;

  /**
   * Private; bind passes the found views in the same order as the fields, so argument positions
   * must stay in step when a field is added or removed.
   */
  private LayoutContentBinding(@NonNull View rootView, @NonNull TextView tVStoreAvailability, @NonNull TextView tvStoreName, @NonNull TextView tvStoreAddress, @NonNull RadioButton rbSelectStore, @NonNull TextView tvSelectStore, @NonNull TextView tvDistance, @NonNull TextView tvTimings, @NonNull TextView tvStoreDescription, @NonNull LinearLayout layoutStoreDescription, @NonNull LinearLayout layoutTimings, @NonNull ImageView imgTimingArrow, @NonNull ImageView imgDescriptionArrow, @NonNull LinearLayout layoutCall, @NonNull LinearLayout layoutDirections, @NonNull RecyclerView recyclerViewHeader, @NonNull ImageView imgBtnBack, @NonNull ImageView imgBtnNext) {
    this.rootView = rootView;
    this.tVStoreAvailability = tVStoreAvailability;
    this.tvStoreName = tvStoreName;
    this.tvStoreAddress = tvStoreAddress;
    this.rbSelectStore = rbSelectStore;
    this.tvSelectStore = tvSelectStore;
    this.tvDistance = tvDistance;
    this.tvTimings = tvTimings;
    this.tvStoreDescription = tvStoreDescription;
    this.layoutStoreDescription = layoutStoreDescription;
    this.layoutTimings = layoutTimings;
    this.imgTimingArrow = imgTimingArrow;
    this.imgDescriptionArrow = imgDescriptionArrow;
    this.layoutCall = layoutCall;
    this.layoutDirections = layoutDirections;
    this.recyclerViewHeader = recyclerViewHeader;
    this.imgBtnBack = imgBtnBack;
    this.imgBtnNext = imgBtnNext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own view comes back; the parent, if any, is used only
    // for layout params.
    View root = inflater.inflate(R.layout.layout_content, parent, false);
    // Attaches by hand when requested; passing true with a null parent fails at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its last value survives the break into the error path.
    int id;
    // Lookups run in field order, and the first null ends the search, so each call reports at most
    // one missing id.
    missingId: {
      id = R.id.tVStoreAvailability;
      // findChildViewById checks only descendants of the root and returns null if the root is not
      // a ViewGroup.
      TextView tVStoreAvailability = ViewBindings.findChildViewById(rootView, id);
      if (tVStoreAvailability == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tvStoreAddress;
      TextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) {
        break missingId;
      }

      id = R.id.rbSelectStore;
      RadioButton rbSelectStore = ViewBindings.findChildViewById(rootView, id);
      if (rbSelectStore == null) {
        break missingId;
      }

      id = R.id.tvSelectStore;
      TextView tvSelectStore = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStore == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvTimings;
      TextView tvTimings = ViewBindings.findChildViewById(rootView, id);
      if (tvTimings == null) {
        break missingId;
      }

      id = R.id.tvStoreDescription;
      TextView tvStoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDescription == null) {
        break missingId;
      }

      id = R.id.layoutStoreDescription;
      LinearLayout layoutStoreDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoreDescription == null) {
        break missingId;
      }

      id = R.id.layoutTimings;
      LinearLayout layoutTimings = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimings == null) {
        break missingId;
      }

      id = R.id.imgTimingArrow;
      ImageView imgTimingArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgTimingArrow == null) {
        break missingId;
      }

      id = R.id.imgDescriptionArrow;
      ImageView imgDescriptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgDescriptionArrow == null) {
        break missingId;
      }

      id = R.id.layoutCall;
      LinearLayout layoutCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutCall == null) {
        break missingId;
      }

      id = R.id.layoutDirections;
      LinearLayout layoutDirections = ViewBindings.findChildViewById(rootView, id);
      if (layoutDirections == null) {
        break missingId;
      }

      // Example: if recyclerViewHeader is missing, fourteen views have already been found and are
      // discarded, id is R.id.recyclerViewHeader, and the two image-button lookups are skipped.
      id = R.id.recyclerViewHeader;
      RecyclerView recyclerViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHeader == null) {
        break missingId;
      }

      id = R.id.imgBtnBack;
      ImageView imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.imgBtnNext;
      ImageView imgBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnNext == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded.
      return new LayoutContentBinding(rootView, tVStoreAvailability, tvStoreName, tvStoreAddress, rbSelectStore, tvSelectStore, tvDistance, tvTimings, tvStoreDescription, layoutStoreDescription, layoutTimings, imgTimingArrow, imgDescriptionArrow, layoutCall, layoutDirections, recyclerViewHeader, imgBtnBack, imgBtnNext);
    }
    // Converts the failing id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, which is the type callers must catch to handle a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
