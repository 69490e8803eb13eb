/*
 * Holds typed references to the five views of a selection row layout, plus a GuestSignInViewModel
 * slot; a concrete data binding subclass supplies the views through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.ViewDataBinding;

import checkout.GuestSignInViewModel;

public abstract class SelectionItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton selectButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  /**
   * No getter exists, so callers read this public field directly; it is null until assigned.
   */
  public GuestSignInViewModel mViewModel;

  public SelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton selectButton, TextView titleText, ImageView thumbnailImage,
      TextView subtitleText, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectButton = selectButton;
    this.titleText = titleText;
    this.thumbnailImage = thumbnailImage;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  /**
   * Abstract, so a subclass decides whether the model is stored in mViewModel.
   */
  public abstract void setViewModel(@Nullable GuestSignInViewModel viewModel);
}
