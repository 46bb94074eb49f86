package app.audio.ui2

/**
 * Forwards a title and identity pair to an optional callback; a null callback makes it a no-op.
 */
class TitleSelectionCallback(private val titleCallback: ((String, String) -> Unit)?) :
    (String, String) -> Unit {
    override fun invoke(title: String, identityUUID: String) {
        titleCallback?.invoke(title, identityUUID)
    }
}
