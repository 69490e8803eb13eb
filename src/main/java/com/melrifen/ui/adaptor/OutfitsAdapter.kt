/*
 * Binds a list of outfits to classic collage items and, at construction, registers under viewId
 * with TemplateRefreshObservable so that refresh can later swap the list and the config. Sizes are
 * computed once from collageSize. Each bind applies those sizes, reports a view to the optional
 * listener and the tracker, and installs a click handler that reports the click and may open the
 * product list screen. refresh replaces the data and then redraws every row.
 */
package com.melrifen.ui.adaptor

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.tracking.engagements.Event
import com.melrifen.styliticsdata.tracking.engagements.UIComponent
import com.melrifen.styliticsdata.util.WidgetRefreshObservable
import com.melrifen.ui.R
import com.melrifen.ui.model.ClassicConfig
import com.melrifen.ui.model.OutfitInfo
import com.melrifen.ui.utils.ClassicListener
import com.melrifen.ui.utils.ClickListenerUtils
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.OutfitsTemplate
import com.melrifen.ui.utils.ProductListScreenManager
import com.melrifen.ui.utils.ProductListScreenTemplate
import com.melrifen.ui.utils.TemplateRefreshObservable
import com.melrifen.ui.utils.TemplateRefreshObserver
import com.melrifen.ui.utils.TrackOutfits
import com.melrifen.ui.utils.TrackingUtility
import com.melrifen.ui.utils.WidgetType
import com.melrifen.ui.utils.collageDimens
import com.melrifen.ui.utils.getExtraInfo
import com.melrifen.ui.utils.onWidgetRefresh
import com.melrifen.ui.utils.productContainerDimens
import com.melrifen.ui.utils.requestId
import com.melrifen.ui.viewholder.ClassicViewHolder

/**
 * OutfitAdapter adapter class extending RecyclerView.Adapter to bind outfit data
 *
 * @property outfits the outfit data
 * @property outfitsTemplate the classic template model to bind the data with viewHolder layout
 * @property displayProductListFromSDK whether the SDK opens the product list screen when an outfit is clicked
 */

internal class OutfitsAdapter(
    private var outfits: List<Outfit>,
    private val outfitsTemplate: OutfitsTemplate,
    private val displayProductListFromSDK: Boolean,
    private val productListScreenTemplate: ProductListScreenTemplate?,
    collageSize: Int,
    viewId: String
) : RecyclerView.Adapter<ClassicViewHolder>(), TemplateRefreshObserver {
    private var classicListener: ClassicListener? = null

    private val trackOutfits = TrackOutfits()

    private val collageDimens = collageDimens(collageSize)

    /**
     * Derived from the second value of collageDimens, so the product container always follows the
     * collage size given at construction.
     */
    private val productContainerDimens = productContainerDimens(collageDimens.second)

    init {
        TemplateRefreshObservable.register(viewId, this)
    }

    override fun onBindViewHolder(holder: ClassicViewHolder, position: Int) {
        // For any non-Classic template the holder gets no sizing, no data and no click handler,
        // and no view event is tracked.
        if (outfitsTemplate is OutfitsTemplate.Classic) {
            holder.setSizeToViews(collageDimens, productContainerDimens)

            val outfit = outfits[position]
            // classicListener stays null until classicListener() is called, so rows bound before
            // then send nothing to the host.
            classicListener?.onView?.invoke(
                OutfitInfo(
                    outfit = outfit,
                    position = position
                )
            )

            trackOutfits.track(
                Event.VIEW,
                outfit,
                position,
                outfit.getExtraInfo(UIComponent.COLLAGE)
            )
            holder.bind(
                outfit,
                outfitsTemplate,
                collageDimens.second
            )

            // The handler captures the outfit and position of this bind. Because refresh calls
            // notifyDataSetChanged, rows are rebound and the captured values follow the new list.
            holder.itemView.setOnClickListener { v ->
                ClickListenerUtils.preventMultipleClick(v)
                classicListener?.onClick?.invoke(
                    OutfitInfo(
                        outfit = outfit,
                        position = position
                    )
                )
                trackOutfits.track(
                    Event.CLICK,
                    outfit,
                    position,
                    outfit.getExtraInfo(UIComponent.COLLAGE)
                )
                // The listener and click tracking above run whether or not this flag is set. Only
                // opening the screen depends on it.
                if (displayProductListFromSDK) {
                    ProductListScreenManager.openProductListScreen(
                        v.context,
                        outfit,
                        productListScreenTemplate
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassicViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_classic, parent, false)
        return ClassicViewHolder(view)
    }

    override fun getItemCount(): Int {
        return outfits.size
    }

    override fun onViewRecycled(holder: ClassicViewHolder) {
        super.onViewRecycled(holder)
        // Clears the children added to relativeLayout so a reused holder does not show the
        // previous outfit's views alongside the new ones.
        holder.relativeLayout.removeAllViews()
    }

    /**
     * Update data.
     *
     * @param outfits
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun refresh(outfits: Outfits?, config: IWidgetConfig?) {
        // A null outfits leaves the current list in place, but any config is still applied and the
        // list still redraws.
        outfits?.let { updateBundles ->
            updateBundles.onWidgetRefresh(this.outfits).takeIf {
                // onWidgetRefresh compares against the old list, so it must run before the
                // assignment below replaces it. Observers are notified only for a non-empty
                // result.
                it.isNotEmpty()
            }?.also { displayWidgets ->
                WidgetRefreshObservable.onWidgetDataRefresh(displayWidgets)
            }
            this.outfits = updateBundles.list
            // If there is no request id, no widget type is recorded.
            updateBundles.requestId()?.also {
                TrackingUtility.addWidgetType(it, WidgetType.CLASSIC)
            }
        }
        config?.also {
            // A config is applied only when the template is Classic and the config is a
            // ClassicConfig. Any other pairing is ignored.
            if (outfitsTemplate is OutfitsTemplate.Classic && it is ClassicConfig){
                outfitsTemplate.classicConfig = it
            }
        }
        // Every row is redrawn because the item count and the config may both have changed.
        notifyDataSetChanged()
    }

    /**
     * Passing null detaches the host's callbacks for later binds and clicks.
     */
    fun classicListener(classicListener: ClassicListener?) {
        this.classicListener = classicListener
    }
}
