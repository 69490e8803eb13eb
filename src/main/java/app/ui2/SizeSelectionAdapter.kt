/*
 * Shows size options as checkable chips with one selected size, tracked both by name in
 * selectedSize and by row in selectedPosition. A tap on a new row moves the selection, redraws the
 * old and new rows, and reports the choice to the SizeSelectionListener using mSizesList codes:
 * code 2 saves the size in ProductDetailCache, code 3 adds the cached inseam. setOptions swaps in
 * a new list and relocates the selection by name, and onBindViewHolder checks the chip whose size
 * matches selectedSize, ignoring case, and picks its label from department values, the size
 * variation map or a formatted price.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.api3.SizeSelectionListener
import app.binding.SelectSizeBinding
import app.ui.capitalizeWord
import app.ui.containsDigit
import app.ui.setVisible
import app.util.AppSession
import app.util.ProductDetailCache
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ProductSizeInseamModel
import com.elvatix.torrid.utils.GlobalFunctions
import com.torrid.android.R

class SizeSelectionAdapter(
    private val context: Context,
    private val mSizesList: Int,
    private var listOptions: ArrayList<ProductSizeInseamModel>,
    private val listnerSize: SizeSelectionListener,
    private val productClasscode: String?,
    private val productDeptCode: String?,
    private var selectedSize: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selectedPosition: Int = -1

    override fun getItemCount(): Int {
        return listOptions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            SelectSizeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Taps on the row already selected, on -1 (no adapter position) or beyond the list are
        // ignored, so the listener fires only when the selection changes.
        return SizeSelectionViewHolder(binding).listen { pos, _ ->
            if (selectedPosition != pos && pos < listOptions.size && pos != -1) {
                selectedSize = listOptions[pos].layoutType
                // The previously selected row is redrawn so its chip unchecks, and the new row so
                // it checks, without rebinding the whole list.
                if (selectedPosition != -1 && selectedPosition != pos)
                    notifyItemChanged(selectedPosition)
                selectedPosition = pos
                notifyItemChanged(pos)
                if (mSizesList == 2) {
                    ProductDetailCache.saveSelectedSize(listOptions[pos].layoutType)
                }
                if (mSizesList != 3) {
                    this@SizeSelectionAdapter.listnerSize.changingSizeAndInseam(mSizesList, listOptions[pos].layoutType, pos, "")
                } else {
                    this@SizeSelectionAdapter.listnerSize.changingSizeAndInseam(
                        mSizesList,
                        listOptions[pos].layoutType,
                        pos,
                        ProductDetailCache.selectedInseam()
                    )
                }
            }
        }
    }

    fun RecyclerView.ViewHolder.listen(
        event: (position: Int, type: Int) -> Unit
    ): RecyclerView.ViewHolder {
        itemView.setOnClickListener {
            event.invoke(adapterPosition, itemViewType)
        }
        return this
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setOptions(list: List<ProductSizeInseamModel>) {
        // The list is copied, so later changes to the caller's list do not reach the adapter;
        // selectedPosition becomes -1 when no option matches selectedSize.
        this.listOptions = ArrayList(list)
        selectedPosition = listOptions.indexOfFirst { it.layoutType.equals(selectedSize, true) }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SizeSelectionViewHolder
        val currentSize = listOptions[position].layoutType
        // Binding the matching row also resets selectedPosition to it, keeping the index in step
        // with selectedSize.
        if (currentSize.equals(selectedSize, true)) {
            selectedPosition = position
        }
        if(MyApplication.mapsEnabled){
            // Only an explicit false marks the size unavailable, showing the strike image and
            // inactive border; null counts as orderable. When mapsEnabled is off the background is
            // left as the layout set it.
            val sizeStatus = listOptions[position].isOrderable == false
            val imgSizeStrike = holder.binding.imgSizeStrike
            imgSizeStrike.setVisible(sizeStatus)
            holder.binding.selectSizeText.background =
                ContextCompat.getDrawable(holder.binding.root.context, if (sizeStatus) {
                    R.drawable.bg_cornered_border_inactive
                } else
                    R.drawable.bg_cornered_border_pdp)
        }
    holder.binding.selectSizeText.isChecked = currentSize.equals(selectedSize, true)
        val deptCode = productDeptCode?.takeIf { it.isNotEmpty() }?.let {
            MyApplication.keysModelCache.deptValues?.takeIf { it.isNotEmpty() }?.firstOrNull { it.id == productDeptCode }
        }
        val exclusionClasscodeList = MyApplication.keysModelCache.exclusionClassCodeList
        val sizeVariationMap = MyApplication.keysModelCache.variationSizeMap
        if (deptCode != null) {
            // Code 2 appends the department value to the size; other codes show the size through
            // capitalizeWord without it.
            holder.binding.selectSizeText.text =
                if (mSizesList == 2) ("${currentSize}${deptCode.value ?: ""}") else (currentSize.capitalizeWord())
        } else if(!productClasscode.isNullOrEmpty()
            && exclusionClasscodeList != null && !exclusionClasscodeList.contains(productClasscode)
            && sizeVariationMap != null && sizeVariationMap.containsKey(currentSize)
        ) {
            val sizeDescription = sizeVariationMap[currentSize]?.split(",")
            val sizeDescriptionAppend =
                if (sizeDescription?.size == 3) "${sizeDescription[0]} ${sizeDescription[1]} | ${
                    sizeDescription[2]
                }"
                else sizeVariationMap[currentSize]
            // When the map value is null the text is not set here.
            sizeDescriptionAppend?.let {
                holder.binding.selectSizeText.text = it
            }

        } else {

            // Codes 4 and 6 show the size string formatted with the session price model, and no
            // text when that model is null.
            if (mSizesList == 4 || mSizesList == 6) {
                holder.binding.selectSizeText.text = AppSession.gePriceModel?.let {
                    GlobalFunctions.formatPrice(
                        currentSize, it
                    )
                }
            } else {
                // Sizes containing a digit, such as "14", are shown as given; others pass through
                // capitalizeWord.
                holder.binding.selectSizeText.text =
                    if (!currentSize.containsDigit()) currentSize.capitalizeWord() else currentSize
            }
        }
    }

    class SizeSelectionViewHolder(var binding: SelectSizeBinding) :
        RecyclerView.ViewHolder(binding.root)
}
