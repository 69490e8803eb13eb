/*
 * Abstract data binding base holding a photo image view and a remove control typed only as View;
 * the subclass passes both through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the views of the item_add_photo layout that AddPhotoAdapter reads.
 */
public abstract class ItemAddPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final View imgRemovePhoto;

  protected ItemAddPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView imgPhoto
      , View imgRemovePhoto
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPhoto = imgPhoto;
    this.imgRemovePhoto = imgRemovePhoto;
  }
}
