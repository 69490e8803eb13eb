/*
 * Lets one observer receive refreshes for any kind of widget data. Each overload has an empty
 * default body, so an implementer overrides only the kinds it shows.
 */
package com.melrifen.ui.utils

import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.model.galleries.GalleryBundles
import com.melrifen.styliticsdata.model.olp.OutfitLandingPage
import com.melrifen.styliticsdata.model.shoptheset.ShopTheSet
import com.melrifen.styliticsdata.model.styledforyou.StyledForYou
import java.text.ParseException

interface TemplateRefreshObserver {
    /**
     * Only this overload declares ParseException, so Java callers must catch it here.
     */
    @Throws(ParseException::class)
    fun refresh(styledForYou: StyledForYou?, widgetConfig: IWidgetConfig?) {
        //Not required
    }

    fun refresh(shopTheSet: ShopTheSet?, widgetConfig: IWidgetConfig?) {
        //Not required
    }

    fun refresh(outfits: Outfits?, widgetConfig: IWidgetConfig?) {
        //Not required
    }

    fun refresh(olp: OutfitLandingPage?, widgetConfig: IWidgetConfig?) {
        //Not required
    }

    fun refresh(galleryBundles: GalleryBundles?, widgetConfig: IWidgetConfig?) {
        //Not required
    }

}
