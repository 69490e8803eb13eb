package app.mimelor

import android.os.Bundle
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.view.fragments.SaleClearanceFragment
import com.elvatix.torrid.view.fragments.WebViewFragment

/**
 * The deals' details page (the static content's deals-details URL) in a web view over the deals
 * screen; without that URL nothing opens.
 */
fun showDealsDetailsDialog(fragment: SaleClearanceFragment) {
    val url = MyApplication.staticContent?.dealsDetailsURL ?: return
    val manager = fragment.activity?.supportFragmentManager ?: return
    val details = WebViewFragment()
    details.arguments = Bundle().apply { putString("url", url) }
    details.show(manager, "web_view")
}
