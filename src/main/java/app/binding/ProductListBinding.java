/*
 * Holds typed references to the views of the product list row layout and inflates that layout
 * through the data binding library. Both inflate overloads end in ViewDataBinding.inflateInternal,
 * which builds the concrete binding for adapter_product_list and returns it cast to this abstract
 * type. Callers then read the public final fields instead of looking views up by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrid.android.R;

/**
 * Abstract, so instances come from inflate or from subclasses; every field is assigned once in the
 * constructor and never changes after that.
 */
public abstract class ProductListBinding extends ViewDataBinding {
	@NonNull
	public final VideoProductBinding layoutProductImage;
	@NonNull
	public final ProgressBar pbPriceProgress;
	@NonNull
	public final RecyclerView recyclerViewColor;
	@NonNull
	public final TextView tVDiscountPrice;
	@NonNull
	public final TextView tVOffer;
	@NonNull
	public final TextView tVOnlineExclusive;
	@NonNull
	public final TextView tVPrice;
	@NonNull
	public final TextView tVProductTitle;
	@NonNull
	public final TextView tVPromotionalMessage;

	/**
	 * layoutProductImage is the binding of an included layout, not a view.
	 */
	public ProductListBinding(Object _bindingComponent, View _root, int _localFieldCount
		, VideoProductBinding layoutProductImage
		, ProgressBar pbPriceProgress
		, RecyclerView recyclerViewColor
		, TextView tVDiscountPrice
		, TextView tVOffer
		, TextView tVOnlineExclusive
		, TextView tVPrice
		, TextView tVProductTitle
		, TextView tVPromotionalMessage
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.layoutProductImage = layoutProductImage;
		this.pbPriceProgress = pbPriceProgress;
		this.recyclerViewColor = recyclerViewColor;
		this.tVDiscountPrice = tVDiscountPrice;
		this.tVOffer = tVOffer;
		this.tVOnlineExclusive = tVOnlineExclusive;
		this.tVPrice = tVPrice;
		this.tVProductTitle = tVProductTitle;
		this.tVPromotionalMessage = tVPromotionalMessage;
	}

	/**
	 * With attachToRoot true and a non-null root, the inflated row is added to root; a null root
	 * means no parent layout params are applied.
	 */
	@NonNull
	public static ProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates with the default binding component.
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// The cast holds only when inflateInternal produces a binding of this type for
		// adapter_product_list.
		return (ProductListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_product_list, root, attachToRoot, bindingComponent);
	}

}
