/*
 * Abstract data-binding base for a layout with four buttons and a title text. A subclass
 * constructor passes in views it has already found. The superclass call takes the binding
 * component, the root view and the observed-field count, and then the five views are stored in
 * final fields that never change afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
  @NonNull
  public final Button takePhotoButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button chooseFromGalleryButton;

  @NonNull
  public final Button recordVideoButton;

  @NonNull
  public final TextView titleText;

  public ButtonBarBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Button takePhotoButton, @NonNull Button cancelButton,
      @NonNull Button chooseFromGalleryButton, @NonNull Button recordVideoButton,
      @NonNull TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.takePhotoButton = takePhotoButton;
    this.cancelButton = cancelButton;
    this.chooseFromGalleryButton = chooseFromGalleryButton;
    this.recordVideoButton = recordVideoButton;
    this.titleText = titleText;
  }
}
