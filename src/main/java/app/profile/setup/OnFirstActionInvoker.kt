/*
 * Returns a callback that runs the preferences action, or does nothing when callbacks or that
 * action is null.
 */
package app.profile.setup

@Suppress("FunctionName")
internal fun OnFirstActionInvoker(callbacks: SettingsNavActions?): () -> Unit = {
  callbacks?.preferencesAction?.invoke()
}
