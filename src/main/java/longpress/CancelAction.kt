/*
 * Adapts g0.k1_2 to a no-argument function that forwards to onCancel.
 */
package longpress

internal class CancelAction(private val callback: g0.k1_2) : () -> Unit {
	override fun invoke() {
		callback.onCancel()
	}
}
