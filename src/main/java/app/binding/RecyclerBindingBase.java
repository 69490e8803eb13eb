/*
 * Abstract data binding base that keeps a RecyclerView and a title TextView from the layout and
 * passes the remaining arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    /**
     * Nullable Boolean left null by the constructor; nothing here reads or writes it.
     */
    public Boolean cachedFlag;

    public RecyclerBindingBase(Object bindingComponent, View root, int localFieldCount,RecyclerView recyclerView,
                               TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
