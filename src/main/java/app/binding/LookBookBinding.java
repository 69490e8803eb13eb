/*
 * Abstract data-binding class for the fragment_look_book layout. It exposes the app bar, back
 * button, loader animation, list, three text views and toolbar as fields. The constructor stores
 * the views a subclass passes in. The two inflate overloads build the layout through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.torrid.android.R;

public abstract class LookBookBinding extends ViewDataBinding {
    
    public final AppBarLayout appBar;
    
    public final ImageButton backButton;
    
    public final LottieAnimationView loader;
    
    public final TextView countText;
    
    public final RecyclerView recyclerView;
    
    public final TextView subtitleText;
    
    public final TextView titleText;
    
    public final Toolbar toolbar;

    
    /**
     * Parameter order differs from field order: recyclerView comes before titleText, subtitleText
     * and countText. Callers must pass views in this parameter order. localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    public LookBookBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, ImageButton backButton, LottieAnimationView loader, RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView countText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.loader = loader;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.toolbar = toolbar;
    }

    public static LookBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the caller's binding component instead of the default one. The cast assumes the binding
     * made for fragment_look_book is a LookBookBinding and throws ClassCastException otherwise.
     * When attachToRoot is true the new view is added to root.
     */
    public static LookBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (LookBookBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_look_book, root, attachToRoot, component);
    }
}
