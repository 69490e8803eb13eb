package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the views of the layout that PhotoDialogBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class BasePhotoDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCamera;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnGallery;

  @NonNull
  public final Button btnRemovePic;

  @NonNull
  public final TextView tVDialogTitle;

  protected BasePhotoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btnCamera
      , Button btnCancel
      , Button btnGallery
      , Button btnRemovePic
      , TextView tVDialogTitle
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCamera = btnCamera;
    this.btnCancel = btnCancel;
    this.btnGallery = btnGallery;
    this.btnRemovePic = btnRemovePic;
    this.tVDialogTitle = tVDialogTitle;
  }
}
