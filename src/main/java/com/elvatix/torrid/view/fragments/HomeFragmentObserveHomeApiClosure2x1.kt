/*
 * Applies a global banner response to HomeFragment's header. Non-null banners are saved to
 * AppSession.sfccBanners and passed to the header adapter. The header list and root are made
 * visible even when banners is null, and the arrow state is updated last.
 */
package com.elvatix.torrid.view.fragments

import android.view.View
import app.util.AppSession
import com.elvatix.torrid.model.GlobalBannerResponseModel
import kotlinx.coroutines.flow.FlowCollector

class HomeFragmentObserveHomeApiClosure2x1<T>(private val fragment: HomeFragment) :
    FlowCollector<GlobalBannerResponseModel> {
    override suspend fun emit(value: GlobalBannerResponseModel) {
        value.banners?.let { AppSession.sfccBanners = it }
        fragment.binding?.headerBinding?.recyclerViewHeader?.visibility = View.VISIBLE
        fragment.binding?.headerBinding?.root?.visibility = View.VISIBLE
        value.banners?.let {
            fragment.adapterHeader.get()?.setBanners(it)
        }
        fragment.arrowStateSfccGlobalBanner()
    }
}
