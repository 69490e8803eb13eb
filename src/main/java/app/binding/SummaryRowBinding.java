/*
 * Holds the four views of a summary row and the ProductDetailViewModel it shows, leaving the
 * binding logic to a subclass through setViewModel. The constructor only stores the views and
 * passes component, root and fieldCount to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import checkout.ProductDetailViewModel;

public abstract class SummaryRowBinding extends ViewDataBinding {
	public final ConstraintLayout constraintLayout;
	public final ImageView iconImage;
	public final LinearLayout containerLayout;
	public final TextView titleText;
	/**
	 * Not read or written by this class itself.
	 */
	public ProductDetailViewModel viewModel;

	public SummaryRowBinding(Object component, View root, int fieldCount,
	                         ConstraintLayout constraintLayout,
	                         ImageView iconImage,
	                         LinearLayout containerLayout,
	                         TextView titleText) {
		super(component, root, fieldCount);
		this.constraintLayout = constraintLayout;
		this.iconImage = iconImage;
		this.containerLayout = containerLayout;
		this.titleText = titleText;
	}

	public abstract void setViewModel(ProductDetailViewModel viewModel);
}
