/*
 * Abstract data-binding base for an overlay layout with an icon, title, message, subtitle, action
 * button and footer text. It only forwards the binding arguments to ViewDataBinding and stores the
 * six views in final fields. It declares no variables, so all binding logic belongs to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayBaseBinding extends ViewDataBinding {
  public final AppCompatImageView iconImage;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView subtitleText;

  public final Button actionButton;

  public final TextView footerText;

  public OverlayBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, TextView titleText, TextView messageText,
      TextView subtitleText, Button actionButton, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.footerText = footerText;
  }
}
