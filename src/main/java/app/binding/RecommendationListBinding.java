/*
 * Abstract data binding for a product recommendation row holding an image, a color list, a title
 * and a price. Two inflate overloads create the adapter_recommendation_list layout through
 * ViewDataBinding.inflateInternal and cast the result, and the shorter overload supplies the
 * default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.torrid.android.R;

public abstract class RecommendationListBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView imgViewProduct;
    @NonNull
    public final RecyclerView recyclerViewColor;
    @NonNull
    public final TextView tVProductTitle;
    @NonNull
    public final TextView tVPrice;

    public RecommendationListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ShapeableImageView imgViewProduct, RecyclerView recyclerViewColor, TextView tVProductTitle
            , TextView tVPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgViewProduct = imgViewProduct;
        this.recyclerViewColor = recyclerViewColor;
        this.tVProductTitle = tVProductTitle;
        this.tVPrice = tVPrice;
    }

    @NonNull
    public static RecommendationListBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent, boolean attachToParent) {
        // The default component registered with DataBindingUtil is passed on to the next overload.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecommendationListBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent, boolean attachToParent
            , @Nullable Object component) {
        // inflateInternal inflates and binds in one step and applies attachToParent itself, and
        // the cast requires the layout's binding to be a RecommendationListBinding.
        return ((RecommendationListBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.adapter_recommendation_list, parent, attachToParent
                , component));
    }

}
