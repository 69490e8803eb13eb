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
 * Base holder for adapter_product_list. A concrete subclass does the binding, and these fields are
 * set once in the constructor.
 */
public abstract class ProductListBinding extends ViewDataBinding {
	@NonNull
	public final VideoProductBinding headerBinding;
	@NonNull
	public final ProgressBar progressBar;
	@NonNull
	public final RecyclerView productList;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final TextView priceText;
	@NonNull
	public final TextView salePriceText;
	@NonNull
	public final TextView ratingText;
	@NonNull
	public final TextView countText;

	/**
	 * headerBinding is the binding of an included layout, not a view.
	 */
	public ProductListBinding(Object _bindingComponent, View _root, int _localFieldCount
		, VideoProductBinding headerBinding
		, ProgressBar progressBar
		, RecyclerView productList
		, TextView titleText
		, TextView subtitleText
		, TextView priceText
		, TextView salePriceText
		, TextView ratingText
		, TextView countText
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.headerBinding = headerBinding;
		this.progressBar = progressBar;
		this.productList = productList;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.priceText = priceText;
		this.salePriceText = salePriceText;
		this.ratingText = ratingText;
		this.countText = countText;
	}

	@NonNull
	public static ProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		androidx.databinding.DataBindingUtil.getDefaultComponent();
		// Delegates with no binding component.
		return inflate(inflater, root, attachToRoot, null);
	}
	@NonNull
	public static ProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// The layout must produce a ProductListBinding, or this cast throws.
		return (ProductListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_product_list, root, attachToRoot, bindingComponent);
	}

}
