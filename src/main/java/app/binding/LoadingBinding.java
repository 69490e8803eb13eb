/*
 * Abstract data-binding base for a loading view: a Lottie animation with title, message and detail
 * texts, plus a bindable ProductDetailViewModel field. There is no setter or getter here, so
 * subclasses and callers read and write mViewModel directly.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import checkout.ProductDetailViewModel;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LoadingBinding extends ViewDataBinding {

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @Bindable
  public ProductDetailViewModel mViewModel;

  public LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView loadingAnimation, TextView messageText, TextView titleText,
      TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingAnimation = loadingAnimation;
    this.messageText = messageText;
    this.titleText = titleText;
    this.detailText = detailText;
  }
}
