/*
 * Abstract holder for a web content screen. It holds a header with back and share buttons, a
 * WebView inside a frame container, a progress loader, and a placeholder image, texts and retry
 * button. The constructor stores each view, the view model is read through getViewModel, and
 * subclasses implement setViewModel.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import checkout.CordialMessageViewModel;

public abstract class WebViewBinding2 extends ViewDataBinding {
  public final AppCompatImageButton btnBack;

  public final AppCompatImageButton btnShare;

  public final RelativeLayout layoutHeader;

  public final Button btnRetry;

  public final ProgressBar progressLoader;

  public final LinearLayout layoutContent;

  public final ImageView imgPlaceholder;

  public final TextView txtTitle;

  public final TextView txtSubtitle;

  public final Toolbar toolBar;

  public final FrameLayout frameContainer;

  /**
   * Stored as given; no settings or client are applied to the WebView here.
   */
  public final WebView webView;

  /**
   * Starts null, and getViewModel returns it unchanged.
   */
  public CordialMessageViewModel mViewModel;

  public WebViewBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnBack, AppCompatImageButton btnShare, RelativeLayout layoutHeader,
      Button btnRetry, ProgressBar progressLoader, LinearLayout layoutContent,
      ImageView imgPlaceholder, TextView txtTitle, TextView txtSubtitle, Toolbar toolBar,
      FrameLayout frameContainer, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.layoutHeader = layoutHeader;
    this.btnRetry = btnRetry;
    this.progressLoader = progressLoader;
    this.layoutContent = layoutContent;
    this.imgPlaceholder = imgPlaceholder;
    this.txtTitle = txtTitle;
    this.txtSubtitle = txtSubtitle;
    this.toolBar = toolBar;
    this.frameContainer = frameContainer;
    this.webView = webView;
  }

  /**
   * getViewModel reads mViewModel, so it reflects this setter only if the subclass stores the
   * value into that field.
   */
  public abstract void setViewModel(CordialMessageViewModel viewModel);

  public CordialMessageViewModel getViewModel() {
    return mViewModel;
  }
}
