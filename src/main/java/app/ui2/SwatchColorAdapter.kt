/*
 * Binds a row of color swatches in one of three layouts (product list, older product detail or
 * refreshed product detail) and reports the chosen color to a ColorChangingListener. setSwatches
 * loads the data and, for the list layout, works out how many colors are hidden and may append a
 * blank tile that shows that count at index swatchLimit. Taps go through the listen extension to
 * onItemClicked, which filters them by layout and then calls changeColor; changeColor notifies the
 * listener and redraws every row. The detail layouts are drawn by bindColorSwatch.
 */
package app.ui2

import com.elvatix.torrid.utils.getScreenWidth
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.api3.ColorChangingListener
import app.ui.hide
import app.ui.setFixedWidth
import app.ui.show
import com.bumptech.glide.Glide
import com.elvatix.torrid.model.MulticolorSwatchModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R
import androidx.core.content.ContextCompat

class SwatchColorAdapter(
    private val context: Context,
    private val listener: ColorChangingListener,
    private val adapterViewType: SwatchViewType
) : BaseSwatchAdapter() {

    companion object {
        /**
         * Kept in the companion object, so it is shared by every instance, and the last call to
         * updateSwatchLimit from any adapter wins.
         */
        private var swatchLimit = 5
    }

    fun updateSwatchLimit() {
            // Narrow screens, up to 1080 as getScreenWidth measures them, show 4 swatches before
            // the count tile; wider screens show 5.
            swatchLimit = if (getScreenWidth(context) <= 1080) {
                4
            } else {
                5
            }

    }
    enum class SwatchViewType {
        PLP,
        PDP_OLD,
        PDP_REFRESH
    }

    private var selectedIndex: Int = 0

    private var swatches = ArrayList<MulticolorSwatchModel>()
    private var swatchClicked: Boolean? = false
    var extraCount : Int? = 0


    /**
     * Null, negative and empty-list cases do nothing. A position of RecyclerView.NO_POSITION (-1),
     * which comes from a tap on a detached holder, is dropped by the index >= 0 check.
     */
    fun changeColor(newIndex: Int?) {
        if (swatches.isNotEmpty()) {
            newIndex?.let { index ->
                if (index >= 0) {
                    // The listener receives the index together with that swatch's plpItemSelected
                    // value.
                    listener.changingColor(index, swatches[index].plpItemSelected)
                    selectedIndex = index
                    notifyDataSetChanged()
                }
            }
        }
    }



    /**
     * Holds the list layout's views. Each state method sets the background and the strike icon
     * together, so a recycled holder does not keep a previous row's look.
     */
    class PlpSwatchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val colorImage: ImageView = view.findViewById(R.id.imgViewColor)
        val strikeImage: ImageView = view.findViewById(R.id.imgViewStrike)
        val colorLabel: TextView = view.findViewById(R.id.txtViewColor)
        val parentLayout: RelativeLayout = view.findViewById(R.id.relativePlpColorParent)

        fun resetState() {
            parentLayout.background = null
            strikeImage.hide()
        }

        fun showNotAvailableSelected() {
            parentLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_swatch_na_selected_color)
            strikeImage.show()
        }

        fun showNotAvailable() {
            parentLayout.background = null
            strikeImage.show()
        }

        fun showSelected() {
            parentLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_plp_color)
            strikeImage.hide()
        }
    }

    /**
     * Holds the detail layouts' views. The parent, spacing and pricing views are declared nullable
     * because not every inflated layout has to contain those ids.
     */
    class ColorSwatchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val colorImage: ImageView = view.findViewById(R.id.imgViewColor)
        val selectedImage: ImageView = view.findViewById(R.id.imgViewSelected)
        val strikeImage: ImageView = view.findViewById(R.id.imgViewStrike)
        val parentLayout: ConstraintLayout? = view.findViewById(R.id.relPDpRefreshColorParent)
        val spacingView: View? = view.findViewById(R.id.viewSpacing)
        val pricingText: TextView? = view.findViewById(R.id.txtPricing)

        fun resetState() {
            selectedImage.visibility = View.GONE
            strikeImage.hide()
        }

        fun showSelectedStrike() {
            selectedImage.visibility = View.VISIBLE
            strikeImage.show()
        }

        fun showStrike() {
            selectedImage.visibility = View.GONE
            strikeImage.show()
        }

        fun showSelected() {
            selectedImage.visibility = View.VISIBLE
            strikeImage.hide()
        }
    }

    // ============ Click handling ============

    private fun onItemClicked(
        holder: RecyclerView.ViewHolder,
        event: (position: Int, viewType: Int) -> Unit,
        view: View?
    ) {
        // In the list layout, a tap on an already selected swatch is ignored. Any other tap still
        // reaches the event, including a tap on the count tile at index swatchLimit; the count
        // tile only skips setting swatchClicked.
        if (adapterViewType == SwatchViewType.PLP) {
            if (GlobalFunctions.isIndexValid(this.swatches, holder.bindingAdapterPosition) && swatches[holder.bindingAdapterPosition].isSwatchSelected == true) {
                return
            } else if (holder.bindingAdapterPosition != swatchLimit) {
                swatchClicked = true
            }
        } else {
            // The detail layouts ignore taps when there is only one color to choose.
            if (itemCount == 1) {
                return
            }
        }
        event.invoke(
            holder.bindingAdapterPosition,
            holder.itemViewType
        )
    }

    /**
     * Installs the click listener and returns the same holder, so onCreateViewHolder can create,
     * wire and return the holder in one expression.
     */
    private fun RecyclerView.ViewHolder.listen(
        event: (position: Int, viewType: Int) -> Unit
    ): RecyclerView.ViewHolder {
        itemView.setOnClickListener {
            onItemClicked(
                this,
                event,
                it
            )
        }
        return this
    }

    // ============ Overrides ============

    override fun getItemCount(): Int {
        return swatches.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The layout is chosen by adapterViewType, not by the viewType argument, so one adapter
        // always produces one holder type.
        return when (adapterViewType) {
            SwatchViewType.PLP -> {
                // Refreshes the shared swatchLimit each time a list holder is created.
                updateSwatchLimit()
                val v = inflater.inflate(R.layout.adapter_plp_color_swatch, parent, false)
                 PlpSwatchViewHolder(v).listen { position, _ ->
                     changeColor(position)
                }
            }
            SwatchViewType.PDP_OLD -> {
                val v = inflater.inflate(R.layout.adapter_color, parent, false)
                 ColorSwatchViewHolder(v).listen { position, _ ->
                    changeColor(position)
                }
            }
            else -> {
                val v = inflater.inflate(R.layout.adapter_pdprefresh_color_swatch, parent, false)
                ColorSwatchViewHolder(v).listen { position, _ ->
                    if (GlobalFunctions.isIndexValid(swatches, position) && !swatches[position].isAddBlankSwatch) {
                        changeColor(position)
                    }
                }

            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast to PlpSwatchViewHolder relies on onCreateViewHolder having built list holders
        // for this adapter type.
        if (adapterViewType == SwatchViewType.PLP) {
            // Glide loads the swatch image cropped to a circle, even for the count tile, whose
            // image is then hidden below.
            Glide.with(context)
                .load(swatches[position].swatchUrl)
                .circleCrop()
                .into((holder as PlpSwatchViewHolder).colorImage)
            // Turns the row at index swatchLimit into the count tile when there is a non-zero
            // extra count. Example: with a limit of 5 and an extraCount of 7, the row at index 5
            // shows the extra-items string with 7, and its image is hidden.
            if (((extraCount != 0 && extraCount != null) && position == swatchLimit) ) {
                holder.colorLabel.visibility = View.VISIBLE
                holder.parentLayout.setFixedWidth()
                holder.colorLabel.text =
                    context.getString(R.string.plp_color_adapter_extra_items, extraCount.toString())
                holder.colorImage.visibility = View.GONE
            } else {
                // Both visibilities are reset here because a recycled holder may previously have
                // been the count tile.
                holder.colorLabel.visibility = View.GONE
                holder.colorImage.visibility = View.VISIBLE

            }
            when {
                // Order matters: greyed-and-selected must be checked before either flag alone, or
                // the combined state would never show.
                swatches[position].isSwatchGreyedOut == true && swatches[position].isSwatchSelected == true -> {
                    holder.showNotAvailableSelected()
                }

                swatches[position].isSwatchGreyedOut == true -> {
                    holder.showNotAvailable()
                }

                swatches[position].isSwatchSelected == true -> {
                    holder.showSelected()
                }

                else -> {
                    holder.resetState()
                }
            }

            // Greyed-out swatches are drawn slightly transparent.
            holder.colorImage.alpha = when (swatches[position].isSwatchGreyedOut) {
                true -> 0.8F
                else -> 1.0F
            }
        } else {
            // The detail layouts pass the whole list to bindColorSwatch.
            bindColorSwatch(
                holder as ColorSwatchViewHolder,
                context,
                swatches,
                position
            )
        }
    }

    /**
     * Greys out the first swatch whose color name matches the specified one and refreshes that item.
     *
     * @param colorName The color name to target.
     * @param isGreyedOut Only `true` changes the matching swatch; any other value leaves the swatches as they are.
     */
    fun setGreyedOutByColor(colorName: String?, isGreyedOut: Boolean?) {
        // An empty list returns without any refresh.
        if (swatches.isEmpty()) return
        // Compares with ==, so a null colorName matches the first swatch whose name is also null.
        val position: Int = swatches.indexOfFirst {
           it.colorName == colorName
        }
        if (isGreyedOut == true && position != -1) {
            swatches[position].isSwatchGreyedOut = isGreyedOut
        }
        notifyItemChanged(position)
    }

    fun setSwatches(list: List<MulticolorSwatchModel>) {
        // A new list is built, so appending the count tile below does not change the caller's
        // list.
        this.swatches = ArrayList()
        this.swatches.addAll(list)
        if (adapterViewType == SwatchViewType.PLP) {
            updateSwatchLimit()
            val screenWidth = getScreenWidth(context)
            // cTotalSwatchCount is read from the first swatch only and is used as the total for
            // the whole product.
            val totalSwatch = this.swatches.firstOrNull()?.cTotalSwatchCount
            this.extraCount =
            if (screenWidth <= 1080 && this.swatches.size == 5) {
                 val availableSwatch = this.swatches.firstOrNull()?.cTotalSwatchCount
                if (availableSwatch != 0) {
                    this.swatches.firstOrNull()?.cTotalSwatchCount?.minus(this.swatches.size - 1)
                } else {
                    this.swatches.size.minus(this.swatches.size - 1)
                }
            } else {
                // Otherwise extraCount is the total minus the number of swatches received, for
                // example 12 - 5 = 7 on a wide screen. A null total gives null, which hides the
                // count.
                this.swatches.firstOrNull()?.cTotalSwatchCount?.minus(
                    this.swatches.size
                )
            }
            val uid = this.swatches.firstOrNull()?.plpItemSelected
            // The tile is appended only when the list exactly fills swatchLimit. On a narrow
            // screen with 5 swatches, no tile is added and the fifth swatch serves as the tile.
            // The tile carries the first swatch's plpItemSelected, so tapping it passes that value
            // to the listener.
            if ((totalSwatch != null && totalSwatch > swatchLimit) && (this.swatches.size == swatchLimit) && (extraCount != 0 && extraCount != null)) {
                // Adding Empty object to show extra count in swatch
                this.swatches.add(MulticolorSwatchModel("","","","","",false,false, uid, 0 ))
            }
        }
        // The list is replaced wholesale, so every row is redrawn.
        notifyDataSetChanged()
    }
}
