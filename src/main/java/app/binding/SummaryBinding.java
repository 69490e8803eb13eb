/*
 * Abstract data-binding base for a summary row. It holds top and bottom RelativeLayout sections,
 * title, subtitle, value and action texts, and a divider view. It has no variables or logic: a
 * subclass passes the views in and the constructor stores each in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {

  @NonNull
  public final TextView actionText;

  /**
   * Typed as plain View, so any view class can fill it.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout bottomSection;

  @NonNull
  public final RelativeLayout topSection;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  public SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout topSection, RelativeLayout bottomSection, TextView titleText,
      TextView subtitleText, TextView valueText, TextView actionText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topSection = topSection;
    this.bottomSection = bottomSection;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.actionText = actionText;
    this.dividerView = dividerView;
  }
}
