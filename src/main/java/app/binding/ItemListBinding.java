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

/**
 * Data-binding base for an item list screen. The nine views are fixed at construction and the view
 * model is set through setViewModel.
 */
abstract public class ItemListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button1;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LottieAnimationView emptyStateLottie;

  @NonNull
  public final ConstraintLayout emptyStateText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final LinearLayout itemSelectedLayout;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tv1;

  /**
   * Stays null until setViewModel runs. Subclasses read it when they evaluate their bindings.
   */
  public AddressBookViewModel mViewModel;

  /**
   * The parameter order differs from the field order: itemSelectedLayout comes first, and itemList
   * comes before emptyStateText. Callers must follow the parameter order.
   */
  public ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemSelectedLayout, AppCompatButton button1, AppCompatButton button2,
      ImageButton closeButton, LottieAnimationView emptyStateLottie, RecyclerView itemList,
      ConstraintLayout emptyStateText, TextView textTitle, TextView tv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.closeButton = closeButton;
    this.emptyStateLottie = emptyStateLottie;
    this.emptyStateText = emptyStateText;
    this.itemList = itemList;
    this.itemSelectedLayout = itemSelectedLayout;
    this.textTitle = textTitle;
    this.tv1 = tv1;
  }

  public abstract void setViewModel(@Nullable AddressBookViewModel viewModel);
}
