/*
 * Exposes h0.a0_2.h as a Boolean callback that always returns true.
 */
package longpress

internal class InvokeHAction(private val handler: h0.a0_2) : () -> Boolean {
	override fun invoke(): Boolean {
		handler.h()
		return true
	}
}
