/*
 * Abstract data-binding base for a list screen with save and secondary buttons, a close button, a
 * loading animation, an empty-state layout, a RecyclerView, a selection bar and two text views.
 * The constructor stores each view into its final field, and the view model lives in mViewModel,
 * read back through getViewModel while subclasses decide how setViewModel updates it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.AddressBookViewModel;

import com.airbnb.lottie.LottieAnimationView;

abstract public class ItemListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ConstraintLayout emptyStateText;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final LinearLayout itemSelectedLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tv1;

  /**
   * Nothing in this class assigns it, so getViewModel returns null until a subclass or outside
   * code writes it.
   */
  public AddressBookViewModel mViewModel;

  /**
   * The parameter order differs from the field order: itemSelectedLayout comes first, and itemsList
   * comes before emptyStateText. Callers must follow the parameter order.
   */
  public ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemSelectedLayout, AppCompatButton btnSave, AppCompatButton button2,
      ImageButton closeButton, LottieAnimationView loadingAnimation, RecyclerView itemsList,
      ConstraintLayout emptyStateText, TextView titleText, TextView tv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.button2 = button2;
    this.closeButton = closeButton;
    this.loadingAnimation = loadingAnimation;
    this.emptyStateText = emptyStateText;
    this.itemsList = itemsList;
    this.itemSelectedLayout = itemSelectedLayout;
    this.titleText = titleText;
    this.tv1 = tv1;
  }

  public abstract void setViewModel(@Nullable AddressBookViewModel viewModel);

  /**
   * Returns the field as it stands, with no lock around the read.
   */
  @Nullable
  public AddressBookViewModel getViewModel() {
    return mViewModel;
  }
}
