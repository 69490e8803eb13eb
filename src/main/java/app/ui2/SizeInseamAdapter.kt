/*
 * Lists size or inseam options as tappable rows whose behaviour is switched by the mSizesList code
 * passed in. Each row's click may save the size to ProductDetailCache and then reports the
 * layoutType and position to the SizeSelectionListener. Titles are built from the department
 * values, size variation map and class-code exclusions in MyApplication.keysModelCache, and rows
 * that are not orderable are dimmed when mapsEnabled is on. The adapter keeps no selection state
 * of its own.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api3.SizeSelectionListener
import app.binding.AdapterSelectSizeBinding
import app.ui.dimText
import app.ui.hide
import app.ui.resetPriceStyle
import app.util.ProductDetailCache
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.ProductSizeInseamModel

class SizeInseamAdapter(
    private val context: Context, private val mSizesList: Int,
    private var listOptions: ArrayList<ProductSizeInseamModel>,
    private val listnerSize: SizeSelectionListener, private val isOrderable: Boolean,
    private val productClassCode: String?,
    private val productDeptCode: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return listOptions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            AdapterSelectSizeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SizeInseamViewHolder(binding).listen { pos, _ ->
            if (pos == RecyclerView.NO_POSITION) return@listen
            // Code 2 stores the tapped layoutType in ProductDetailCache before the listener runs;
            // code 3 instead sends the cached inseam as the fourth argument, and every other code
            // sends an empty string.
            if (mSizesList == 2) {
                ProductDetailCache.saveSelectedSize(listOptions[pos].layoutType)
            }

            if (mSizesList != 3) {
                listnerSize.changingSizeAndInseam(mSizesList, listOptions[pos].layoutType, pos, "")
            } else {
                listnerSize.changingSizeAndInseam(
                    mSizesList,
                    listOptions[pos].layoutType, pos, ProductDetailCache.selectedInseam()
                )
            }
        }
    }

    /**
     * Returns the receiver so onCreateViewHolder can attach the handler and return the holder in
     * one expression.
     */
    fun RecyclerView.ViewHolder.listen(
        event: (position: Int, type: Int) -> Unit
    ): RecyclerView.ViewHolder {
        itemView.setOnClickListener {
            // adapterPosition is read at click time, so it is -1 when the row has no adapter
            // position; the handler here ignores clicks with that position.
            event.invoke(adapterPosition, itemViewType)
        }
        return this
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SizeInseamViewHolder
        val productSizeItem = listOptions[position].layoutType
        // The department entry is used only when productDeptCode is non-empty, deptValues is
        // non-empty and an entry's id matches; its value is appended straight after the size, so
        // size "16" with value "W" gives "16W".
        val deptCode = productDeptCode?.takeIf { it.isNotEmpty() }
            ?.let { code -> MyApplication.keysModelCache.deptValues?.takeIf { it.isNotEmpty() }
                ?.firstOrNull { it.id == code } }
        if (deptCode != null) {
            holder.titleView.text = "${productSizeItem}${deptCode.value ?: ""}"
        } else {
            val sizeVariationMap = MyApplication.keysModelCache.variationSizeMap
            val exclusionClasscodeList = MyApplication.keysModelCache.exclusionClassCodeList
            // The variation map label applies only when a class code is given, the exclusion list
            // is loaded and does not contain it, and the map has the size; otherwise the raw size
            // is shown.
            if (!productClassCode.isNullOrEmpty() && exclusionClasscodeList != null
                && !exclusionClasscodeList.contains(productClassCode) && sizeVariationMap != null
                && sizeVariationMap.containsKey(productSizeItem)
            ) {
                val sizeDescription = sizeVariationMap[productSizeItem]?.split(",")
                // A three-part value "A,B,C" becomes "A B | C"; any other part count shows the map
                // value unchanged.
                val sizeDescriptionAppend =
                    if (sizeDescription?.size == 3) "${sizeDescription[0]} ${sizeDescription[1]} | ${sizeDescription[2]}"
                    else sizeVariationMap[productSizeItem]
                holder.titleView.text = sizeDescriptionAppend
            } else {
                holder.titleView.text = productSizeItem
            }
        }
        if (MyApplication.mapsEnabled) {
            if (mSizesList == 2 || mSizesList == 3) {
                // A null isOrderable counts as not orderable here and is dimmed.
                if (listOptions[position].isOrderable != true) {
                    holder.titleView.dimText()
                } else {
                    holder.titleView.resetPriceStyle()
                }
            }
        }
        if (mSizesList == 6 || mSizesList == 5) {
            holder.dividerView.hide()
        }
    }

    class SizeInseamViewHolder(view: AdapterSelectSizeBinding) :
        RecyclerView.ViewHolder(view.root) {
        val titleView: TextView = view.tVTitle
        val dividerView: View = view.viewLine
    }
}
