/*
 * Declares a data-binding class for a text banner block with an image, a ConstraintLayout, a video
 * player view and a nested TextBlockBinding for an included layout. Its inflate methods route
 * through inflateInternal with a fixed layout resource. The shorter form passes the default
 * binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.torrid.android.R;

public abstract class TextBannerBlockBinding extends ViewDataBinding {
  /**
   * This is a binding, not a View, so the included layout's views are reached through its own
   * fields.
   */
  @NonNull
  public final TextBlockBinding textBlock;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final StyledPlayerView playerView;

  public TextBannerBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextBlockBinding textBlock, ImageView bannerImage, ConstraintLayout bannerLayout,
      StyledPlayerView playerView) {
    // The nested binding and the views are stored as given, and this class adds no binding logic
    // of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.textBlock = textBlock;
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
    this.playerView = playerView;
  }

  @NonNull
  public static TextBannerBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is passed below.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextBannerBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The layout resource fixes which binding is produced, and the generic type only casts the
    // result to this class.
    return ViewDataBinding.<TextBannerBlockBinding>inflateInternal(inflater, R.layout.layout_text_banner_block, parent, attachToParent, component);
  }
}
