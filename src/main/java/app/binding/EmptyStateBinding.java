/*
 * Holds typed references to a payment screen's views, along with the payment view model. The views
 * are an action button, an icon, a content layout, a card list, an empty-state layout and a
 * message text. Binding logic and setViewModel live in a subclass. This class only keeps the
 * references it is given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.PaymentViewModel;

public abstract class EmptyStateBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatButton actionButton;
	@NonNull
	public final ImageView iconView;
	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final RecyclerView rvCards;
	@NonNull
	public final RelativeLayout emptyState;
	@NonNull
	public final TextView messageText;
	/**
	 * Null until a subclass's setViewModel stores a model, and getViewModel simply returns it.
	 */
	public PaymentViewModel mViewModel;

	public EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount
		, AppCompatButton actionButton
		, ImageView iconView
		, ConstraintLayout contentLayout
		, RecyclerView rvCards
		, RelativeLayout emptyState
		, TextView messageText
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.actionButton = actionButton;
		this.iconView = iconView;
		this.contentLayout = contentLayout;
		this.rvCards = rvCards;
		this.emptyState = emptyState;
		this.messageText = messageText;
	}
	/**
	 * Each concrete subclass decides how a new model updates the views.
	 */
	public abstract void setViewModel(@Nullable PaymentViewModel ViewModel);

	public PaymentViewModel getViewModel() {
		return mViewModel;
	}
}
