/*
 * Holds the three views of a web-view screen, a close button, a Lottie loader and the WebView,
 * which the subclass passes in once it has found them, plus a nullable view model. The subclass
 * implements setViewModel, so storing the model and asking for a rebind are its job; getViewModel
 * only returns the protected field.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import checkout.HtmlPageViewModel;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Base holder for the views of the layout that WebViewBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class WebViewBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton crossButton;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final WebView webView;

  @Nullable
  protected checkout.BaseViewModel viewModel;

  protected WebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageButton crossButton
      , LottieAnimationView loader
      , WebView webView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crossButton = crossButton;
    this.loader = loader;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable checkout.BaseViewModel viewModel);

  @Nullable
  public checkout.BaseViewModel getViewModel() {
    return viewModel;
  }
}
