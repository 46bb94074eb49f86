/*
 * Function object that forwards both strings to an optional callback; a null callback makes
 * invoking it do nothing.
 */
package app.audio.ui2

class ForwardTitleIdentityAction(private val callback: ((String, String) -> Unit)?) : (String, String) -> Unit {
    override fun invoke(title: String, identityUUID: String) {
        callback?.invoke(title, identityUUID)
    }
}
