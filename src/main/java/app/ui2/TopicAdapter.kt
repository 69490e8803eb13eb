package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.view.fragments.WebViewFragment

/**
 * The help topics on the "How can we help" screen, one text row each; a tap opens the help pages
 * (the static content's helpURL) in the web view sheet.
 */
class TopicAdapter(
    private val activity: FragmentActivity,
    private val topics: List<String>
) : RecyclerView.Adapter<TopicAdapter.TopicViewHolder>() {

    class TopicViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    override fun getItemCount(): Int = topics.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder =
        TopicViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        holder.titleView.text = topics[position]
        holder.titleView.setOnClickListener {
            val fragment = WebViewFragment()
            fragment.arguments = Bundle().apply {
                putString("url", MyApplication.staticContent?.helpURL)
            }
            fragment.show(activity.supportFragmentManager, "web_view")
        }
    }
}
