/*
 * Holds the four views of the size and fit guide screen, one of them a WebView, and a slot for its
 * view model. The subclass passes the found views to the protected constructor, which stores each
 * in a public final field. setViewModel, which the subclass must supply, stores the view model,
 * and getViewModel returns it, null until one is set.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import checkout.CrossClickViewModel3;

/**
 * Base holder for the views of the fragment_size_fit_guide layout that SizeFitGuideFragment reads.
 */
public abstract class FragmentSizeFitGuideBinding extends ViewDataBinding {
  @NonNull
  public final View learnMoreView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View sizeFitView;

  @NonNull
  public final WebView webView;

  @Nullable
  protected CrossClickViewModel3 mViewModel;

  protected FragmentSizeFitGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
      , View learnMoreView
      , View loadingView
      , View sizeFitView
      , WebView webView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.learnMoreView = learnMoreView;
    this.loadingView = loadingView;
    this.sizeFitView = sizeFitView;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable CrossClickViewModel3 viewModel);

  @Nullable
  public CrossClickViewModel3 getViewModel() {
    return mViewModel;
  }
}
