/*
 * Declares a Retrofit multipart POST that uploads one file part to a data source's upload path and
 * returns the wrapped UploadResponse, asking for JSON by default.
 */
package app.network

import com.elvatix.torrid.model.UploadResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface UploadApi {
    @Multipart
    @POST("v1/upload/{dataSourceId}")
    suspend fun uploadFile(
        @Path("dataSourceId") dataSourceId: String,
        @Part image: MultipartBody.Part,
        @Header("accept") contentType: String = "application/json",
    ): Response<UploadResponse>

}
