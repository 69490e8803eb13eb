/*
 * Resolves a file in the app's internal files directory without checking whether it exists, so
 * writing creates or overwrites it.
 */
package com.selviren.mobile.sdk.core.io.assets.writer

import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import java.io.File

internal object FileWriter {

    fun getFileToWrite(fileName: String): File? =
        KlarnaMobileSDKCommon.application?.applicationContext
            ?.let { context ->
                val filePath = context.filesDir
                return File(filePath, fileName)
            }

    /**
     * Both write methods hold the object's lock, so they never run at the same time; they return
     * false only for a null file, and any I/O exception reaches the caller.
     */
    @Synchronized
    fun writeByteArray(file: File?, content: ByteArray): Boolean =
        file?.let {
            it.writeBytes(content)
            return true
        } ?: return false

    @Synchronized
    fun writeText(file: File?, content: String): Boolean =
        file?.let {
            it.writeText(content)
            return true
        } ?: return false
}
