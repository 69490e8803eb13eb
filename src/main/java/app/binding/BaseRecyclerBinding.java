/*
 * Abstract data-binding base that passes its arguments to ViewDataBinding and keeps the one
 * RecyclerView it is given as a final public field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {

    public BaseRecyclerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    // region Final Data Members
    public final RecyclerView recyclerView;
    // endregion

}
