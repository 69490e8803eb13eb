/*
 * Lists MyPointsModel entries as rows of an icon, a title and a description, with a single row
 * type. The list is kept as passed in, so RecyclerView shows changes to it only after the caller
 * notifies the adapter.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.WaysToEarnItemBinding
import com.elvatix.torrid.model.MyPointsModel

class PaymentModeAdapter(val context: Context, val items: ArrayList<MyPointsModel>) :
    RecyclerView.Adapter<PaymentModeAdapter.PaymentViewHolder>() {

    class PaymentViewHolder(view: WaysToEarnItemBinding) : RecyclerView.ViewHolder(view.root) {
        val imageView: ImageView = view.imgPaymentMode
        val paymentModeView: TextView = view.tvPaymentMode
        val expiryView: TextView = view.tvExpiry
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        return PaymentViewHolder(
            WaysToEarnItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        // img is used as a drawable resource id and resolved against the application context, so
        // the activity's theme is not applied to it.
        holder.imageView.setImageDrawable(ContextCompat.getDrawable(context.applicationContext, items[position].img))
        holder.paymentModeView.text = items[position].title
        holder.expiryView.text = items[position].description
    }
}
