/*
 * Shows a list whose first row is a fixed header and whose remaining rows are one per order, so
 * every order row at adapter position p reads order p - 1. The header's "here" link swaps the home
 * container for an order lookup screen. Tapping an order row adds an order details screen on top
 * of the list and passes it that order's number. Both navigation paths cast the constructor's
 * context to AppCompatActivity, so the adapter must be built with an activity context.
 */
package app.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.FindOrdersBinding
import app.binding.MyOrdersItemBinding
import app.ui.loadImage
import app.ui.setVisible
import com.google.android.material.imageview.ShapeableImageView
import com.elvatix.torrid.model.Order
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.AccountOrderDetailsFragment
import com.elvatix.torrid.view.fragments.OrderLookUpFragment
import com.torrid.android.R

class OrderListAdapter(
    private val context: Context,
    private var orders: ArrayList<Order>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only position 0 gets this type, so the header row is present even when there are no orders.
     */
    private var headerViewType = 0
    private val orderViewType = 1

    // Reports item clicks with the adapter position and view type
    fun RecyclerView.ViewHolder.listen(event: (Int, Int) -> Unit): RecyclerView.ViewHolder {
        // The position is read when the click happens, not when the row is bound, so a row that
        // has moved still reports where it is now.
        itemView.setOnClickListener {
            event.invoke(adapterPosition, itemViewType)
        }
        return this
    }

    fun setOrders(orders: List<Order>?) {
        // Copies the given orders into a fresh list instead of keeping the caller's list; null
        // leaves an empty list, so only the header remains.
        this.orders = ArrayList()
        orders?.let {
            this.orders?.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * One extra row for the header, e.g. 3 orders give 4 rows and a null list gives 1.
     */
    override fun getItemCount() = (orders?.size ?: 0) + 1

    override fun getItemViewType(position: Int) = if (position == 0) headerViewType else orderViewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OrderViewHolder -> {
                // Shifts past the header; getOrNull returns null instead of throwing when no order
                // exists at that index.
                orders?.getOrNull(position - 1)?.let { order ->
                    holder.orderNumber.text = order.orderNo
                    // A missing creation date sets the text to null, which leaves the date field
                    // blank.
                    holder.orderDate.text = order.creationDate?.let {
                        GlobalFunctions.formatDate("MM/dd/yyyy", it, "M/d/yyyy")
                    }
                    holder.orderAmount.text = order.formattedTotal
                    holder.orderStatus.text = order.status
                    // The badge counts the images beyond the thumbnail and is shown only when
                    // there is more than one, e.g. 4 images show "+3".
                    holder.itemCountLayout.setVisible((order.productImages?.size ?: 0) > 1)
                    holder.productsCount.text = "+${(order.productImages?.size ?: 0) - 1}"
                    order.productImages?.firstOrNull()?.let {
                        holder.productImage.loadImage(imageUrl = it.image)
                    }
                }
            }

            is FindOrdersViewHolder -> {
                // The header's word "here" becomes a link whose tap replaces the home container
                // with the lookup screen and puts it on the back stack, so Back returns here.
                GlobalFunctions.setLinkSpans(holder.findOrdersText, Pair("here", View.OnClickListener {
                    (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.fragment_in, R.anim.exit,
                            R.anim.exit, R.anim.fragment_out
                        )
                        .replace(R.id.rlHomeWithNavBar, OrderLookUpFragment(),
                            context.getString(R.string.fragment_id_order_lookup))
                        .addToBackStack(context.getString(R.string.fragment_id_order_lookup))
                        .commit()
                }))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == headerViewType) {
            FindOrdersViewHolder(FindOrdersBinding.inflate(inflater, parent, false))
        } else {
            // The click handler is attached once per created holder and reads the position at tap
            // time; the list is kept underneath because the details screen is added rather than
            // swapped in.
            OrderViewHolder(MyOrdersItemBinding.inflate(inflater, parent, false)).listen { pos, _ ->
                if (pos == RecyclerView.NO_POSITION) return@listen
                (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.fragment_in, R.anim.exit,
                        R.anim.exit, R.anim.fragment_out
                    )
                    .add(R.id.rlHomeWithNavBar, AccountOrderDetailsFragment()
                        .apply {
                            arguments = Bundle().apply {
                                // pos - 1 undoes the header offset, as in binding.
                                putString("order_number", orders?.get(pos - 1)?.orderNo.toString())
                            }
                        }, context.getString(R.string.fragment_id_account_order))
                    .addToBackStack(context.getString(R.string.fragment_id_account_order))
                    .commit()
            }
        }
    }

    /**
     * Holds the header text that receives the link span.
     */
    class FindOrdersViewHolder(view: FindOrdersBinding) : RecyclerView.ViewHolder(view.root) {
        var findOrdersText: TextView = view.tvFindOrders
    }

    /**
     * Caches the order row's views so binding does not look them up again.
     */
    class OrderViewHolder(view: MyOrdersItemBinding) : RecyclerView.ViewHolder(view.root) {
        var productImage: ShapeableImageView = view.imgProduct
        var productsCount: TextView = view.orderProductsCount
        var itemCountLayout: ConstraintLayout = view.orderItemCountLayout
        var orderNumber: TextView = view.orderNumber
        var orderDate: TextView = view.orderDate
        var orderAmount: TextView = view.orderAmount
        var orderStatus: TextView = view.orderStatus
    }
}
