package com.elvatix.torrid.catalog

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppSession
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.view.activities.BaseActivity
import com.elvatix.torrid.view.activities.LoginActivity
import com.elvatix.torrid.view.fragments.HomeFragment
import com.elvatix.torrid.view.fragments.SearchFragment
import com.torrid.android.R

/** What a shopper does on the way to the catalog: the start, the search icon, a typed search. */
object Shopper {

    /** From the launcher icon to the home tab: a returning user who skips sign-in ("start browsing"). */
    fun startBrowsing(): BaseActivity {
        AppSession.isOnboardingRequired = false
        Phone.launch()
        val login = Phone.open(Phone.nextScreen()) as LoginActivity
        login.findViewById<View>(R.id.btnStartBrowsing).performClick()
        val base = Phone.open(Phone.nextScreen()) as BaseActivity
        Phone.pumpUntil("the home tab") { find(base, HomeFragment::class.java)?.view?.findViewById<View>(R.id.searchIcon) != null }
        return base
    }

    /** Taps the home tab's search icon, types the term and presses the keyboard's search key. */
    fun search(base: BaseActivity, term: String): SearchFragment {
        find(base, HomeFragment::class.java)!!.requireView().findViewById<View>(R.id.searchIcon).performClick()
        Phone.pumpUntil("the search screen") { find(base, SearchFragment::class.java)?.view != null }
        val search = find(base, SearchFragment::class.java)!!
        val input = search.requireView().findViewById<EditText>(R.id.searchInput)
        input.setText(term)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return search
    }

    /** The newest fragment of that class anywhere in the activity, child fragments included. */
    fun <T : Fragment> find(activity: FragmentActivity, type: Class<T>): T? {
        fun walk(fm: FragmentManager): T? {
            for (f in fm.fragments.reversed()) {
                if (type.isInstance(f)) return type.cast(f)
                if (f.isAdded) walk(f.childFragmentManager)?.let { return it }
            }
            return null
        }
        return walk(activity.supportFragmentManager)
    }

    /** The visible texts under a view. */
    fun texts(v: View?): List<String> {
        val out = ArrayList<String>()
        fun walk(x: View) {
            if (x.visibility != View.VISIBLE) return
            if (x is android.widget.TextView && !x.text.isNullOrBlank()) out.add(x.text.toString().trim())
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        v?.let { walk(it) }
        return out
    }

    /** Taps the row at that position of a list. */
    fun tapRow(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
}
