/*
 * Zero-argument callback that opens country selection; null callbacks or action do nothing.
 */
package ui.connections

/**
 * Invokes the select-country callback.
 */
class OnActionCallback(
  private val callbacks: NavActions?
) : Function0<Unit> {

  override fun invoke() {
    callbacks?.openSelectCountry?.invoke()
  }
}
