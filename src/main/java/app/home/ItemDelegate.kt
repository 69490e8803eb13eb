package app.home

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One row type of a [CompositeAdapter]: it takes the items of [modelClass] and makes and binds
 * their view holders.
 */
abstract class ItemDelegate<T>(val modelClass: Class<T>) {

    fun isForItem(item: Any): Boolean = modelClass.isInstance(item)

    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>)
}
