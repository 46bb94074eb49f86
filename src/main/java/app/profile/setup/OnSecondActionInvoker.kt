/*
 * Returns a callback that runs the account action, or does nothing when callbacks or that action
 * is null.
 */
package app.profile.setup

@Suppress("FunctionName")
internal fun OnSecondActionInvoker(callbacks: SettingsNavActions?): () -> Unit = {
  callbacks?.accountAction?.invoke()
}
