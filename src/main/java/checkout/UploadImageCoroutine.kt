/*
 * Uploads a multipart file through ApiClient2.apiService and applies the reply to viewModel on its
 * mainDispatcher. A successful reply with a body yields its first image, else its first video,
 * which buildMediaContent wraps with the bitmap and passes to addProduct. Failed replies store the
 * error body in errorMessage and emit "api_error"; thrown exceptions store the message and emit
 * "error" instead.
 */
package checkout

import android.graphics.Bitmap
import app.network.ApiClient2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

class UploadImageCoroutine(
    private val filePath: String,
    private val part: MultipartBody.Part,
    private val viewModel: UgcMediaViewModel,
    private val bitmap: Bitmap?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = ApiClient2.apiService.uploadFile(filePath, part)
            withContext(viewModel.mainDispatcher) {
                if (response.isSuccessful && response.body() != null) {
                    val uploadedResource = response.body()?.data
                    val uploadedImage = uploadedResource?.images?.firstOrNull()
                    // An image wins over a video; a body with neither adds nothing and emits no
                    // event.
                    if (uploadedImage != null) {
                        viewModel.addProduct(viewModel.buildMediaContent(uploadedImage, null, bitmap))
                    }
                    else {
                        val uploadedVideo = uploadedResource?.videos?.firstOrNull()
                        if (uploadedVideo != null) {
                            viewModel.addProduct(viewModel.buildMediaContent(null, uploadedVideo, bitmap))
                        }
                    }
                } else {
                    response.errorBody()?.let {
                        viewModel.errorMessage = it.string()
                    }
                    viewModel.priceEvents.emit("api_error")
                }
            }
        } catch (e: Exception) {
            // A null exception message becomes the text "null".
            viewModel.errorMessage = e.message.toString()
            viewModel.priceEvents.emit("error")
        }
    }

}
