/*
 * Finds a file by name in the app's internal files directory, returning null when no application
 * is set or the file does not exist; readText holds the object lock.
 */
package com.selviren.mobile.sdk.core.io.assets.reader

import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import java.io.File

internal object FileReader {

    fun getFileToRead(fileName: String): File? =
        KlarnaMobileSDKCommon.application?.applicationContext?.let { context ->
            val filePath = context.filesDir
            val file = File(filePath, fileName)

            if (file.exists()) return file
            return null
        }

    @Synchronized
    fun readText(file: File): String {
        return file.readText()
    }
}
