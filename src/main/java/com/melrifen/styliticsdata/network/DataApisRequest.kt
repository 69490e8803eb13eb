/*
 * Declares the Retrofit GET endpoints of the data API. Each suspend method returns a
 * NetworkResponse, built by NetworkResponseAdapterFactory, so a caller checks for Success,
 * ApiError or NetworkError. The paths have no leading slash, so they resolve under the base URL's
 * path.
 */
package com.melrifen.styliticsdata.network

import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.model.ReplacementItem
import com.melrifen.styliticsdata.model.galleries.GalleryBundles
import com.melrifen.styliticsdata.model.olp.OutfitLandingPage
import com.melrifen.styliticsdata.model.shoptheset.ShopTheSet
import com.melrifen.styliticsdata.model.styledforyou.StyledForYou
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The data APIs: content for the widgets, and the experiences (A/B) settings.
 */
internal interface DataApisRequest {

    @GET("api/outfits")
    suspend fun outfits(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): NetworkResponse<Outfits>

    @GET("api/dynamic-galleries")
    suspend fun dynamicGalleries(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): NetworkResponse<GalleryBundles>

    /**
     * The answer is parsed as a map from a key to a list of replacement items, not as a model
     * class.
     */
    @GET("api/replacements")
    suspend fun replacements(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): NetworkResponse<Map<String, List<ReplacementItem>>>

    @GET("api/styled-for-you")
    suspend fun styledForYou(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): NetworkResponse<StyledForYou>

    /**
     * The landing page id fills the {id} path segment, and the params still go into the query.
     */
    @GET("api/outfit-landing-page/{id}")
    suspend fun outfitLandingPage(
        @Path("id") id: Int,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): NetworkResponse<OutfitLandingPage>

    @GET("api/shop-the-set")
    suspend fun shopTheSet(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): NetworkResponse<ShopTheSet>

    /**
     * Takes no parameters, and the body is parsed into a loose map of names to values.
     */
    @GET("api/experiences")
    suspend fun experiences(): NetworkResponse<Map<String, Any>>
}
