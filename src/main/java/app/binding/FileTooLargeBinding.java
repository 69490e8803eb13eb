/*
 * Binds an error view with a try-again button and two text views, using plain view binding and no
 * inflate method. Callers inflate the layout themselves and pass its root to bind, which looks up
 * the three children in a fixed order and throws on the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class FileTooLargeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnTryAgain;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvFileTooLarge;

  public FileTooLargeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnTryAgain,
      @NonNull TextView tvErrorTitle, @NonNull TextView tvFileTooLarge) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.tvErrorTitle = tvErrorTitle;
    this.tvFileTooLarge = tvFileTooLarge;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileTooLargeBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // The order is btnTryAgain, tvErrorTitle, tvFileTooLarge, so if both texts are missing the
    // message names tvErrorTitle.
    missingId: {
      id = R.id.btnTryAgain;
      AppCompatButton btnTryAgain = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvFileTooLarge;
      TextView tvFileTooLarge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileTooLarge == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FileTooLargeBinding((ConstraintLayout) rootView, btnTryAgain, tvErrorTitle,
          tvFileTooLarge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
