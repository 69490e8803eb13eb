/*
 * Base binding for a layout with a single RecyclerView, kept as a final field, plus a public
 * product list view model field that can be assigned directly.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import checkout.ProductListViewModel2;

public abstract class RecyclerListBinding extends ViewDataBinding {
    
    public final RecyclerView recyclerView;
    public ProductListViewModel2 viewModel;
    
    public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    
}
