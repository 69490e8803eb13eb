package binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import checkout.SignInViewModel;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Base holder for the views of the layout that ProgressLottieBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class SplashBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @Nullable
  protected SignInViewModel mViewModel;

  protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LottieAnimationView progressBar
      , RelativeLayout rootLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable SignInViewModel signInViewModel);

  @Nullable
  public SignInViewModel getViewModel() {
    return mViewModel;
  }
}
