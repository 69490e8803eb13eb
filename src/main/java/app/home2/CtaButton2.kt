package app.home2

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.elvatix.torrid.model.apmlience.CtaLink

/** A CMS call-to-action: the link's text in the link's style; a tap hands the link on. */
@SuppressLint("ViewConstructor")
class CtaButton2(context: Context, private val link: CtaLink) : AppCompatTextView(context) {

    init {
        text = link.ctaText
        applyTextStyle(link)
    }

    fun setOnCtaClick(onClick: (CtaLink) -> Unit): CtaButton2 {
        setOnClickListener { onClick(link) }
        return this
    }
}
