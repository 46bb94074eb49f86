/*
 * Holds a URL together with its start and end offsets.
 */
package app.messages

data class LinkData(
    val url: String,
    val start: Int,
    val end: Int
)
