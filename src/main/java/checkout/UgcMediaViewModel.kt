/*
 * Holds the state for browsing and uploading user-generated media in checkout. fetchPage appends
 * each fetched page of curated items to items and reports the outcome as a status string on
 * priceEvents, clearing busy and refreshing on every outcome. Picked media go from
 * buildMediaContent into addProduct, which appends to productList and mirrors the entry into
 * mediaList. Each list is published through a one-slot replay flow. removeByUniqueId and reset
 * take entries back out of both lists. uploadMedia sends a file on the IO dispatcher, and
 * submitMedia sends a payload from the caller's coroutine.
 */
package checkout

import androidx.lifecycle.viewModelScope
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.elvatix.torrid.model.BvUgcMediaUploadRequestModel
import com.elvatix.torrid.model.MediaContent
import com.elvatix.torrid.model.UploadedImage
import com.elvatix.torrid.model.UploadedVideo
import com.elvatix.torrid.model.bvcuralate.BvCuralateApiModel
import com.elvatix.torrid.model.bvcuralate.Items
import com.elvatix.torrid.model.bvcuralate.MediaSubmitResponse
import com.elvatix.torrid.utils.GlobalFunctions
import app.network.ResponseListener
import app.analytics2.TealiumTracker
import app.auth.UgcMediaRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.time.Instant

class UgcMediaViewModel : BaseViewModel(), ResponseListener {
    /**
     * Created on the first getApi call, so the repository singleton is not fetched until a request
     * is made.
     */
    private val apiLazy = lazy { UgcMediaRepository.getInstance() }
    fun getApi(): UgcMediaRepository = apiLazy.value
    var loading: Boolean = false
    // Set once the listing has scrolled to an item with no next page.
    var endOfList: Boolean = false
    var lastResponse: BvCuralateApiModel? = null

    /**
     * Grows by one page on each successful fetchPage; nothing in this class clears it, so pages
     * pile up in fetch order.
     */
    var items: ArrayList<Items>? = ArrayList<Items>()

    var errorMessage = ""
    var nextCursor: String? = ""

    /**
     * A replay of one lets a screen that starts collecting late still get the latest product list.
     */
    internal val productState = MutableSharedFlow<List<MediaContent>>(1)
    val productFlow: SharedFlow<List<MediaContent>> = productState
    val productList: MutableList<MediaContent> = mutableListOf()
    var pageName: String? = ""
    var lastAction: String? = ""
    internal val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    var selectedProductId: String? = ""
    var selectedProductName: String? = ""

    var refreshing: Boolean = false
    var busy: Boolean = false
    // The list screens read the same flags under these names.
    @set:JvmName("setIsRefreshing")
    var isRefreshing: Boolean by this::refreshing
    @set:JvmName("setIsBusy")
    var isBusy: Boolean by this::busy

    fun trackEvent(eventName: String, productId: String?, productName: String?) {
        // A null page, name or id becomes an empty string, and the name and id are each sent as a
        // one-element array.
        val payload = mapOf(
            "page_name" to (pageName ?: ""),
            "product_name" to arrayOf(productName ?: ""),
            "product_id" to arrayOf(productId ?: "")
        )
        TealiumTracker.trackEvent(eventName, payload)
    }


    fun trackProductEvent(eventName: String, index: Int, pageName: String?, action: String?) {
        // Uses the pageName argument, not the property, and sends one name and one id per product
        // of items[index]. The index must lie within items, and a product with no name or id
        // contributes an empty string at its position.
        val payload = mapOf(
            "page_name" to (pageName ?: ""),
            "product_name" to items?.get(index)?.products?.map { it.name ?: "" }?.toTypedArray(),
            "product_id" to items?.get(index)?.products?.map { it.metadata?.productId ?: "" }?.toTypedArray(),
            "event_action" to (action ?: "")
        )
        TealiumTracker.trackEvent(eventName, payload)
    }

    fun uploadMedia(uri: Uri?, contextType: String?, context: Context?, video: Bitmap?) {
        // Returns without uploading when context or uri is null or the uri cannot be turned into a
        // file.
        val file: File = GlobalFunctions.getFileFromUri(context ?: return, uri ?: return) ?: return
        // Falls back to a generic binary type when the resolver reports no type.
        val mimeType = context?.contentResolver?.getType(uri) ?: "application/octet-stream"
        val fileType = mimeType.toMediaTypeOrNull()
        val requestFile = file.asRequestBody(fileType)
        val multipartBody =
            MultipartBody.Part.createFormData("mediaItem", file.name, requestFile)

        // The upload runs on the IO dispatcher; UploadImageCoroutine receives the context type
        // (empty if null), the multipart part, this model and the bitmap.
        viewModelScope.launch(
            Dispatchers.IO,
            block = UploadImageCoroutine(contextType.orEmpty(), multipartBody, this, video)
        )
    }

    fun addMediaContent(
        bitmap: Bitmap?, uniqueId: String?, isDeleted: Boolean?, productId: String?,
        type: String?, productName: String?
    ) {
        // Only an explicit true removes; null and false both add.
        if (isDeleted != true) {
            // Arguments land in crossed fields: type goes to imgUrl, productId to type, and
            // productName to uniqueId. addProduct passes its item's fields in the matching crossed
            // order, so the copy in mediaList keeps the item's values.
            val newContent = MediaContent(
                imgUrl = type,
                type = productId,
                curalateMediaId = uniqueId,
                uniqueId = productName,
                bitmap = bitmap,
            )
            mediaList.add(newContent)
        } else {
            // Matches on productName because that is the argument stored as uniqueId when adding.
            mediaList.removeIf { it.uniqueId == productName }
        }
        // Emits the mutable list itself, so later edits to mediaList also change what the replay
        // slot holds.
        mediaState.tryEmit(mediaList)
    }

    internal val mediaState = MutableSharedFlow<List<MediaContent>>(1)
    val mediaFlow: SharedFlow<List<MediaContent>> = mediaState
    val mediaList: MutableList<MediaContent> = mutableListOf()

    suspend fun fetchPage(bvUgcApiInterface: String?, startUrl: String?) {
        getApi().fetchCurated(bvUgcApiInterface.orEmpty(), startUrl.orEmpty(), this).onSuccess { apiResult ->
            if ((apiResult.apiResponse as BvCuralateApiModel?)?.data != null) {
                if (busy == true) {
                    busy = false
                }
                lastResponse = apiResult.apiResponse as BvCuralateApiModel?

                val afterCursor = lastResponse?.paging?.cursors?.after
                // For example, an after cursor of "abc" marks every item in this page with
                // isNextAvailable; a null or empty cursor leaves the flags as received.
                if (!afterCursor.isNullOrEmpty()) {
                    (apiResult.apiResponse as BvCuralateApiModel).data?.items?.forEachIndexed { index, itemObj ->
                        itemObj.isNextAvailable = true
                    }
                }
                (apiResult.apiResponse as BvCuralateApiModel)?.data?.items?.let {
                    items?.addAll(
                        it
                    )
                }
                busy = false
                refreshing = false
                // Screens tell the outcomes apart by the emitted string: success, api_error when
                // data is missing, or error on failure with errorMessage set.
                priceEvents.emit("success_bv_ugc_data")
            } else {
                busy = false
                refreshing = false
                priceEvents.emit("api_error")
            }
        }.onFailure { e ->
            busy = false
            refreshing = false
            errorMessage = e.message.toString()
            priceEvents.emit("error")
        }
    }

    suspend fun submitMedia(pageSource: String?, payload: BvUgcMediaUploadRequestModel?) {
        // A null payload returns before any request and emits nothing.
        getApi().uploadMedia(pageSource.orEmpty(), payload ?: return, this).onSuccess { apiResult ->
            if ((apiResult.apiResponse as MediaSubmitResponse?)?.metadata != null) {
                priceEvents.emit("success_bv_ugc_UPLOAD_MEDIA")
            } else {
                priceEvents.emit("ugc_api_error_submit")

            }
        }.onFailure { e ->
            errorMessage = e.message.toString()
            priceEvents.emit("ugc_error_submit")
        }
    }

    fun emitProducts() {
        productState.tryEmit(productList)
    }

    /**
     * Adds to productList, mirrors the item into mediaList, then publishes the product list;
     * mediaList is published inside addMediaContent.
     */
    internal fun addProduct(item: MediaContent) {
        productList.add(item)
        addMediaContent(
            bitmap = item.bitmap,
            uniqueId = item.curalateMediaId,
            isDeleted = false,
            productId = item.type,
            type = item.imgUrl,
            productName = item.uniqueId
        )
        emitProducts()
    }

    fun removeByUniqueId(uniqueId: String) {
        viewModelScope.launch {
            // Read current emitted lists (may be null)
            val currentMedia = mediaState.replayCache.firstOrNull() ?: emptyList()
            val currentProducts = productState.replayCache.firstOrNull() ?: emptyList()

            if (currentMedia.isNotEmpty() && currentMedia.any { it.uniqueId == uniqueId }) {
                // Removes from a copy and publishes that copy, so collectors get a new list
                // object; the backing list is trimmed too so later emits agree.
                val newMedia = currentMedia.toMutableList().apply {
                    removeIf { it.uniqueId == uniqueId }
                }
                mediaList.removeIf { it.uniqueId == uniqueId }
                mediaState.tryEmit(newMedia)
            }

            // Handles products the same way, independently of whether a media entry matched.
            if (currentProducts.isNotEmpty() && currentProducts.any { it.uniqueId == uniqueId }) {
                val newProducts = currentProducts.toMutableList().apply {
                    removeIf { it.uniqueId == uniqueId }
                }
                productList.removeIf { it.uniqueId == uniqueId }
                productState.tryEmit(newProducts)
            }
        }
    }

    override fun onResponse(response: String?) {
        // Hands the raw response string and this model to EmitErrorType in a coroutine on the view
        // model's scope.
        viewModelScope.launch(block = EmitErrorType(response, this))
    }

    override fun onCleared() {
        super.onCleared()
        // Only the selection is reset here; the lists and flags keep their values.
        selectedProductId = ""
        selectedProductName = ""
    }

    fun reset() {
        // The backing lists are emptied at once, while the empty emissions run later in coroutines
        // on the view model's scope.
        productList.clear()
        mediaList.clear()
        viewModelScope.launch {
            mediaState.tryEmit(emptyList())
        }
        viewModelScope.launch {
            productState.tryEmit(emptyList())
        }
    }

    internal fun buildMediaContent(
        image: UploadedImage?,
        video: UploadedVideo?,
        bitmap: Bitmap?
    ): MediaContent {
        // An image takes precedence when both are given, and the bitmap argument is dropped in
        // that case.
        if (image != null) {
            return MediaContent(
                curalateMediaId = image.id,
                imgUrl = image.original.link,
                type = "Image",
                uniqueId = Instant.now().toEpochMilli().toString(),
                isVideo = false,
                bitmap = null,
            )
        } else {
            // Chosen whenever image is null, even if video is also null, which gives a Video entry
            // with no media id.
            return MediaContent(
                curalateMediaId = video?.id,
                type = "Video",
                uniqueId = Instant.now().toEpochMilli().toString(),
                isVideo = true,
                bitmap = bitmap
            )
        }
    }
}
