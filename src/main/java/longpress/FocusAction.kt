/*
 * Exposes h0.a0_2.f as a Boolean callback that always returns true.
 */
package longpress

internal class FocusAction(private val handler: h0.a0_2) : () -> Boolean {
	override fun invoke(): Boolean {
		handler.f()
		return true
	}
}
