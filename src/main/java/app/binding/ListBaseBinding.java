/*
 * Abstract data-binding base for a list layout with a RecyclerView, an image and a title text. The
 * constructor forwards the component, the root and the observed-field count to ViewDataBinding,
 * and stores the three views for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;

    public ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView, ImageView imageView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.titleText = titleText;
    }

}
