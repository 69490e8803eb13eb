package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeListBinding
import app.ui.hide
import app.ui.show
import app.ui2.HomeListAdapter
import com.elvatix.torrid.model.HomeComponentsModel

/**
 * The storefront home (or a brand's home) page: one row per home component, with its heading and
 * title over a horizontal list drawn by [HomeListAdapter]. Rows of the brand page add their screens
 * to the back stack and carry the brand's category id; [releaseVideoPlayer] runs before a row
 * navigates away.
 */
class HomeAdapter(
    private val context: Context,
    components: List<Any?>,
    private val addToBackStack: Boolean = false,
    private val recyclerView: RecyclerView? = null,
    private val brandCategoryId: String? = null,
    private val releaseVideoPlayer: (() -> Unit)? = null
) : RecyclerView.Adapter<HomeAdapter.ComponentViewHolder>() {

    private val components = ArrayList<HomeComponentsModel>(components.filterIsInstance<HomeComponentsModel>())
    private var listAdapter: HomeListAdapter? = null

    class ComponentViewHolder(val binding: HomeListBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows [list] in place of the current components. */
    fun updateItems(list: List<Any?>) {
        components.clear()
        components.addAll(list.filterIsInstance<HomeComponentsModel>())
        notifyDataSetChanged()
    }

    /** The last row list bound; its releaseAllPlayers releases every video player of the page. */
    fun getListAdapter(): HomeListAdapter? = listAdapter

    override fun getItemCount(): Int = components.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        val binding = HomeListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.recyclerViewHomeList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        return ComponentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        val component = components[position]
        val binding = holder.binding
        binding.tVHeading.text = component.heading
        binding.tVTitle.text = component.headerText
        if (component.heading.isNullOrEmpty()) binding.tVHeading.hide() else binding.tVHeading.show()
        if (component.headerText.isNullOrEmpty()) binding.tVTitle.hide() else binding.tVTitle.show()
        val adapter = HomeListAdapter(context, component, recyclerView, addToBackStack, brandCategoryId, releaseVideoPlayer)
        listAdapter = adapter
        binding.recyclerViewHomeList.adapter = adapter
    }
}
