/*
 * Calls h0.a0_2.d(true) and always returns true.
 */
package longpress

internal class SetTrueAction(private val handler: h0.a0_2) : () -> Boolean {
	override fun invoke(): Boolean {
		handler.d(true)
		return true
	}
}
