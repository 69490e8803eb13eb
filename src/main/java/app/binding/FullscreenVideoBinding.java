/*
 * Holds the player view of the fullscreen video dialog. It inflates that layout into a binding
 * cast to this type, using either the default binding component or one the caller supplies.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.torrid.android.R;

public abstract class FullscreenVideoBinding extends ViewDataBinding {
    
    public final StyledPlayerView videoPlayer;
    
    public FullscreenVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            StyledPlayerView videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPlayer = videoPlayer;
    }
    
    public static FullscreenVideoBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever was set through DataBindingUtil, or null if nothing
        // was.
        Object component = DataBindingUtil.getDefaultComponent();
        // Inflates with the default binding component.
        return inflateWithComponent(inflater, root, attachToRoot, component);
    }
    
    public static FullscreenVideoBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Both inflate paths end here, so the layout resource is named in one place.
        return (FullscreenVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fullscreen_video, root,
                attachToRoot, component);
    }
    
}
