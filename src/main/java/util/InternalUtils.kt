package util

import okhttp3.ResponseBody
import java.io.File
import java.io.IOException

object InternalUtils {
    /**
     * Writes the downloaded body to file. A failed write deletes the partial file and returns false.
     */
    fun saveStreamToFile(file: File, body: ResponseBody): Boolean =
        try {
            body.byteStream().use { input -> file.outputStream().use { output -> input.copyTo(output) } }
            true
        } catch (e: IOException) {
            file.delete()
            false
        }
}
