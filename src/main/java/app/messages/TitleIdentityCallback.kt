/*
 * Adapts a title and identity callback to a three-argument one, always passing 1 third; a null
 * callback does nothing.
 */
package app.messages

class TitleIdentityCallback(private val callback: ((String, String, Int) -> Unit)?) : (String, String) -> Unit {
    override fun invoke(title: String, identityUUID: String) {
        callback?.invoke(title, identityUUID, 1)
    }
}
