/*
 * Streams the content behind an Android content Uri as an OkHttp request body. It asks the
 * ContentResolver for the MIME type and size, and copies the provider's input stream into the sink
 * when the body is written.
 */
package data.network

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import logging.Logger
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class ContentUriRequestBody(
    private val resolver: ContentResolver,
    private val uri: Uri,
) : RequestBody() {
    override fun contentType(): MediaType? {
        return resolver.getType(uri)?.toMediaTypeOrNull()
    }

    override fun contentLength(): Long {
        // Reads the SIZE column from the first row of a query. Null means the provider returned no
        // cursor, in which case the file descriptor's statSize is tried instead.
        val length = resolver.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()
            cursor.getLong(index)
        }

        if (length != null) {
            length.let {
                resolver.query(uri, null, null, null, null)?.use { cursor ->
                    Logger.d("Computed length using contentResolver.query for uri: $uri")
                    val index = cursor.getColumnIndex(OpenableColumns.SIZE)
                    cursor.moveToFirst()
                    return cursor.getLong(index)
                }
            }
        } else {
            resolver.openFileDescriptor(uri, "r")?.use {
                resolver.openFileDescriptor(uri, "r")?.use {
                    return it.statSize
                }
            }
        }
        // -1 tells OkHttp the length is unknown; it is reached when no cursor or descriptor is
        // returned.
        return -1
    }

    override fun writeTo(sink: BufferedSink) {
        // If the resolver opens no stream, nothing is written.
        resolver.openInputStream(uri)?.use { inputStream ->
            sink.writeAll(inputStream.source())
        }
    }
}
