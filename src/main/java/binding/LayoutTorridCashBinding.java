/*
 * Holds typed references to the views of a cash panel layout, so callers reach them without
 * repeated id lookups. Callers either inflate the layout through inflate, which then calls bind,
 * or pass an already inflated view to bind directly. bind looks up each required view under the
 * root in a fixed order and stops at the first one that is absent. Three of the views are included
 * layouts. Each of those is wrapped in its own binding class, so its children are reached through
 * that binding. All fields are final and set once by the private constructor, so a binding refers
 * to exactly one inflated view tree.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_torrid_cash_panel layout, which the checkout screens include.
 */
public final class LayoutTorridCashBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; every other field refers to a view
   * inside it.
   */
  @NonNull
  private final View rootView;

  /**
   * Included layout wrapped by LayoutCashTopPanelBinding.bind, which itself throws if that layout
   * lacks any of its own required views; layoutCashAmount and layoutProgress are built the same
   * way.
   */
  @NonNull
  public final LayoutCashTopPanelBinding layoutCashTopPanel;

  @NonNull
  public final RecyclerView rvTorridCash;

  @NonNull
  public final View rLayoutShowMore;

  @NonNull
  public final LinearLayout layoutCashContent;

  @NonNull
  public final TextView txtCashShowMore;

  @NonNull
  public final CompoundButton tVApplyOrRemoveCashSwitch;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final LayoutCashAmountBinding layoutCashAmount;

  @NonNull
  public final LayoutProgressBinding layoutProgress;

  private LayoutTorridCashBinding(@NonNull View rootView, @NonNull LayoutCashTopPanelBinding layoutCashTopPanel, @NonNull RecyclerView rvTorridCash, @NonNull View rLayoutShowMore, @NonNull LinearLayout layoutCashContent, @NonNull TextView txtCashShowMore, @NonNull CompoundButton tVApplyOrRemoveCashSwitch, @NonNull RecyclerView rvRewards, @NonNull LayoutCashAmountBinding layoutCashAmount, @NonNull LayoutProgressBinding layoutProgress) {
    this.rootView = rootView;
    this.layoutCashTopPanel = layoutCashTopPanel;
    this.rvTorridCash = rvTorridCash;
    this.rLayoutShowMore = rLayoutShowMore;
    this.layoutCashContent = layoutCashContent;
    this.txtCashShowMore = txtCashShowMore;
    this.tVApplyOrRemoveCashSwitch = tVApplyOrRemoveCashSwitch;
    this.rvRewards = rvRewards;
    this.layoutCashAmount = layoutCashAmount;
    this.layoutProgress = layoutProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTorridCashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to produce layout parameters
    // from, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTorridCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout parameters; the root
    // is added by hand below so that bind receives the layout's own top view rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_torrid_cash_panel, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTorridCashBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a failed lookup leaves the labeled block with id
    // still naming that view, so the error below reports the first missing one.
    int id;
    missingId: {
      id = R.id.layoutCashTopPanel;
      View layoutCashTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashTopPanel == null) {
        break missingId;
      }
      LayoutCashTopPanelBinding binding_layoutCashTopPanel = LayoutCashTopPanelBinding.bind(layoutCashTopPanel);

      id = R.id.rvTorridCash;
      RecyclerView rvTorridCash = ViewBindings.findChildViewById(rootView, id);
      if (rvTorridCash == null) {
        break missingId;
      }

      id = R.id.rLayoutShowMore;
      View rLayoutShowMore = ViewBindings.findChildViewById(rootView, id);
      if (rLayoutShowMore == null) {
        break missingId;
      }

      id = R.id.layoutCashContent;
      LinearLayout layoutCashContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashContent == null) {
        break missingId;
      }

      id = R.id.txtCashShowMore;
      TextView txtCashShowMore = ViewBindings.findChildViewById(rootView, id);
      if (txtCashShowMore == null) {
        break missingId;
      }

      id = R.id.tVApplyOrRemoveCashSwitch;
      CompoundButton tVApplyOrRemoveCashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tVApplyOrRemoveCashSwitch == null) {
        break missingId;
      }

      id = R.id.rvRewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.layoutCashAmount;
      View layoutCashAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashAmount == null) {
        break missingId;
      }
      LayoutCashAmountBinding binding_layoutCashAmount = LayoutCashAmountBinding.bind(layoutCashAmount);

      id = R.id.layoutProgress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      LayoutProgressBinding binding_layoutProgress = LayoutProgressBinding.bind(layoutProgress);

      // Reached only when all nine lookups found a view, so no field of the result is null.
      return new LayoutTorridCashBinding(rootView, binding_layoutCashTopPanel, rvTorridCash, rLayoutShowMore, layoutCashContent, txtCashShowMore, tVApplyOrRemoveCashSwitch, rvRewards, binding_layoutCashAmount, binding_layoutProgress);
    }
    // Turns the numeric id into its resource name in package:type/entry form so the message names
    // the view; the absence is reported as a NullPointerException instead of letting a null field
    // escape.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
