/*
 * Holds the views of the row_card_banner layout as a data binding: a card root, a banner image, a
 * frame and a container. Both static inflate methods end in ViewDataBinding.inflateInternal with
 * that layout ID, using either a given binding component or the default one from DataBindingUtil.
 * The four view fields are final, so they are set once in the constructor and never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.torrid.android.R;

public abstract class CardBannerRowBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final LinearLayout bannerContainer;

  /**
   * Hands the component, root and local field count to ViewDataBinding and keeps the four views as
   * given; no check here ties them to root.
   */
  public CardBannerRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardRoot, ImageView bannerImage, FrameLayout bannerFrame,
      LinearLayout bannerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.bannerImage = bannerImage;
    this.bannerFrame = bannerFrame;
    this.bannerContainer = bannerContainer;
  }

  @NonNull
  public static CardBannerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up and passed on.
    Object component = DataBindingUtil.getDefaultComponent();
    // Delegates with the looked-up default component, which reaches inflateInternal.
    return inflate(inflater, root, attachToRoot, component);
  }

  /**
   * Inflates row_card_banner with the given binding component.
   */
  @NonNull
  public static CardBannerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the return type; the binding object comes from inflateInternal,
    // and it is attached to root only when attachToRoot is true.
    return ViewDataBinding.<CardBannerRowBinding>inflateInternal(inflater, R.layout.row_card_banner, root, attachToRoot, component);
  }
}
