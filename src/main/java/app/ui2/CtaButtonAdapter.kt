/*
 * Renders call-to-action buttons from CTAButtons, styling each with colors parsed from the model,
 * and routes a tap by the button's action to a product page, a product list or a web dialog. Click
 * listeners are attached once, when a holder is created, and find their button through the
 * holder's adapter position at tap time. Screen changes replace the rlHomeWithNavBar container
 * through the Context, which must therefore be an AppCompatActivity, and are added to the back
 * stack. The web page opens as a dialog from one fragment instance kept for the adapter's
 * lifetime.
 */
package app.ui2

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdapterButtonBinding
import com.elvatix.torrid.model.CTAButtons
import com.elvatix.torrid.model.LHNCategoriesModel
import com.elvatix.torrid.view.fragments.ProductListMasterFragment
import com.elvatix.torrid.view.fragments.WebViewFragment
import com.elvatix.torrid.view.fragments.pdp.ProductDetailFragment
import com.torrid.android.R

//region Adapter

class CtaButtonAdapter(
    val context: Context,
    var buttons: ArrayList<CTAButtons>,
    private val name: String?
) :
    RecyclerView.Adapter<CtaButtonAdapter.CtaViewHolder>() {
    /**
     * The same instance serves every webview tap, which is what lets the isAdded check below stop
     * a second copy from opening.
     */
    private val webFragment = WebViewFragment()

    /**
     * Wires the whole row to event, passing the position and view type read at click time, and
     * returns the holder so the call chains onto its construction.
     */
    fun <T> T.attachClickListener(event: (position: Int, type: Int) -> Unit): T where T : RecyclerView.ViewHolder {
        itemView.setOnClickListener {
            event(adapterPosition, itemViewType)
        }
        return this
    }

    override fun getItemCount(): Int {
        return buttons.size
    }

    private fun handleCtaClick(position: Int, type: Int) {
        // The action is matched after lowercasing, so PDP and pdp both open a product page; a null
        // or unlisted action does nothing.
        when (buttons[position].action?.lowercase()) {
            "pdp" -> {
                val productDetailFragmentID = ProductDetailFragment()
                val bundle = Bundle()
                bundle.putString("item_id", "")
                // actionValue is passed on as the product id to open.
                bundle.putString("product_id", buttons[position].actionValue)
                productDetailFragmentID.arguments = bundle

                (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.fragment_in,
                        R.anim.exit,
                        R.anim.exit,
                        R.anim.fragment_out
                    )
                    .replace(
                        R.id.rlHomeWithNavBar,
                        productDetailFragmentID,
                        context.getString(R.string.fragment_id_product_detail)
                    )
                    .addToBackStack(context.getString(R.string.fragment_id_product_detail))
                    .commit()
            }

            "plp" -> {
                val lhnCategoriesModel = LHNCategoriesModel()
                // An explicit name wins; otherwise it is built from actionValue, so
                // new_arrivals_view becomes "new arrivals " with a trailing space, and a null
                // actionValue gives an empty name.
                lhnCategoriesModel.name =
                    name ?: (buttons[position].actionValue?.replace("_", " ")?.replace("view", "")
                        ?: "")
                // actionValue also serves as the category id.
                lhnCategoriesModel.id = (buttons[position].actionValue)
                val productsListMasterFragmentID = ProductListMasterFragment()
                val bundle = Bundle()
                bundle.putSerializable("categories", lhnCategoriesModel)
                productsListMasterFragmentID.arguments = bundle

                (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.fragment_in,
                        R.anim.exit,
                        R.anim.exit,
                        R.anim.fragment_out
                    )
                    .replace(
                        R.id.rlHomeWithNavBar,
                        productsListMasterFragmentID,
                        context.getString(R.string.fragment_id_product_list)
                    )
                    .addToBackStack(context.getString(R.string.fragment_id_product_list))
                    .commit()
            }

            "webview" -> {
                // Skips the tap while the dialog from an earlier tap is still attached, since the
                // one shared instance cannot be shown twice.
                if (!webFragment.isAdded && !webFragment.isVisible) {
                    val bundle = Bundle()
                    bundle.putString("url", buttons[position].actionValue)
                    webFragment.arguments = bundle

                    webFragment.show(
                        (context as AppCompatActivity).supportFragmentManager,
                        "web_view"
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CtaViewHolder {
        // Attaching here rather than in onBindViewHolder gives each holder a single listener
        // however often it is rebound.
        return CtaViewHolder(
            AdapterButtonBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, /* attachToParent= */false
            )
        ).attachClickListener { position, type -> handleCtaClick(position, type) }
    }

    override fun onBindViewHolder(holder: CtaViewHolder, position: Int) {
        val button = buttons[position]
        holder.titleView.text = button.buttonTitle

        // A color that fails to parse is skipped on its own, so that view keeps its earlier or
        // recycled value.
        try {
            // toString turns a null color into the text "null", which parseColor rejects, so a
            // missing text color also ends in the catch.
            holder.titleView.setTextColor(Color.parseColor(button.buttonTextColor.toString()))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {

            // A null or empty border color is skipped without parsing, leaving the background as
            // it was.
            if (!button.buttonBorderColor.isNullOrEmpty())
                holder.buttonBackground.setBackgroundColor(
                    Color.parseColor(
                        button.buttonBorderColor.toString()
                    )
                )

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            holder.innerBackground.setBackgroundColor(Color.parseColor(button.buttonColor.toString()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //endregion
    //region ViewHolder
    class CtaViewHolder(view: AdapterButtonBinding) : RecyclerView.ViewHolder(view.root) {
        /**
         * Views are looked up from the binding once per holder, so binds only set values on them.
         */
        val titleView: TextView = view.tvBtnTitle
        val buttonBackground: RelativeLayout = view.rlBtnBG
        val innerBackground: RelativeLayout = view.rlBtnBGInner
    }
}
//endregion
