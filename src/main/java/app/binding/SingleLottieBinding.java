/*
 * Abstract data-binding base for a layout whose only referenced view is a Lottie animation loader;
 * subclasses supply the binding logic.
 */
package app.binding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleLottieBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView loader;

    public SingleLottieBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LottieAnimationView loader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loader = loader;
    }

}
