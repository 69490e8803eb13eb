package vo

import com.torrid.android.R

/** The attribute sets custom views read with obtainStyledAttributes. */
object ResourceAttrIds {
    val indicatorAttrs: IntArray = R.styleable.BottomNavigationViewIndicator
}
