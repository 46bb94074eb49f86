/*
 * A zero-argument function object whose invocation does nothing.
 */
package app.settings.edit

class NoOpAction : () -> Unit
{
  override fun invoke() { }
}
