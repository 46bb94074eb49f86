/*
 * Identifies an image by uuid, with an optional s3URL.
 */
package app.models

data class NetworkImage(
        val uuid: String,
        val s3URL: String?
)
