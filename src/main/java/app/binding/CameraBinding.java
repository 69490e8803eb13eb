/*
 * Holds typed references to a camera screen's views: the app bar, a card, the capture and switch
 * buttons, a loader animation, the camera preview, the title and the toolbar. It also holds the
 * barcode-scan view model bound to them. A subclass supplies setViewModel and the binding work.
 * This class only stores what its constructor receives.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import checkout.BarcodeScanViewModel;

public abstract class CameraBinding extends ViewDataBinding {
	@NonNull
	public final AppBarLayout appBar;
	@NonNull
	public final CardView cameraCard;
	@NonNull
	public final ImageButton captureButton;
	@NonNull
	public final ImageButton switchCameraButton;
	@NonNull
	public final LottieAnimationView loader;
	@NonNull
	public final PreviewView previewView;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final Toolbar toolbar;
	/**
	 * Stays null until a subclass's setViewModel stores a model, and getViewModel returns whatever
	 * is held here.
	 */
	public BarcodeScanViewModel mViewModel;

	public CameraBinding(Object _bindingComponent, View _root, int _localFieldCount
		, AppBarLayout appBar
		, CardView cameraCard
		, ImageButton captureButton
		, ImageButton switchCameraButton
		, LottieAnimationView loader
		, PreviewView previewView
		, TextView titleText
		, Toolbar toolbar
		) {
		// Passes the binding component, the root view and the count of observed fields to the
		// parent before the view fields are stored.
		super(_bindingComponent, _root, _localFieldCount);
		this.appBar = appBar;
		this.cameraCard = cameraCard;
		this.captureButton = captureButton;
		this.switchCameraButton = switchCameraButton;
		this.loader = loader;
		this.previewView = previewView;
		this.titleText = titleText;
		this.toolbar = toolbar;
	}
	public abstract void setViewModel(@Nullable BarcodeScanViewModel ViewModel);

	public BarcodeScanViewModel getViewModel() {
		return mViewModel;
	}
}
