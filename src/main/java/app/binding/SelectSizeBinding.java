/*
 * Binding for a row holding an ImageView, a ConstraintLayout container and a CheckedTextView, with
 * static inflate helpers that create it from the adapter_pdp_select_size layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

/** Binding for adapter_pdp_select_size. */
public abstract class SelectSizeBinding extends ViewDataBinding {
    public final ImageView imgSizeStrike;
    public final ConstraintLayout selectSizeLayout;
    public final CheckedTextView selectSizeText;

    /**
     * Stores the three views passed in; component, root and localFieldCount go to ViewDataBinding
     * unchanged.
     */
    public SelectSizeBinding(Object component, View root, int localFieldCount, ImageView imgSizeStrike, ConstraintLayout selectSizeLayout, CheckedTextView selectSizeText) {
        super(component, root, localFieldCount);
        this.imgSizeStrike = imgSizeStrike;
        this.selectSizeLayout = selectSizeLayout;
        this.selectSizeText = selectSizeText;
    }

    public static SelectSizeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overload below receives the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the layout and returns its binding, and attachToRoot decides
     * whether the new view is added to root. The cast requires that binding to be a
     * SelectSizeBinding subclass.
     */
    public static SelectSizeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SelectSizeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_pdp_select_size, root, attachToRoot, component);
    }
}
