/*
 * Abstract data-binding base that only holds references to a delivery info layout. These are a
 * Lottie animation, four text views, the root ConstraintLayout and its barrier and guideline
 * helpers. It declares no variables or bindings: a subclass passes the views in and the
 * constructor stores each in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DeliveryInfoBinding extends ViewDataBinding {

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Barrier and Guideline objects position other views inside the ConstraintLayout and draw
   * nothing themselves.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final Barrier barrierStart;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public DeliveryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierStart, Guideline guideline, Barrier barrierEnd,
      LottieAnimationView animationView, ConstraintLayout rootLayout, TextView titleText,
      TextView subtitleText, TextView priceText, TextView dateText) {
    // _localFieldCount tells the base how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierStart = barrierStart;
    this.guideline = guideline;
    this.barrierEnd = barrierEnd;
    this.animationView = animationView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.dateText = dateText;
  }
}
