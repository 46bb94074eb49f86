/*
 * Zero-argument callback that invokes the how-does-this-help action; null callbacks or action skip
 * it.
 */
package ui.connections

/**
 * Invokes the how-does-this-help callback.
 */
class OnEditCallback(
  private val callbacks: NavActions?
) : Function0<Unit> {

  override fun invoke() {
    callbacks?.openHowDoesThisHelp?.invoke()
  }
}
