/*
 * Draws brush in style under a transform built from angle and a fixed 45, then restores state and
 * the size read beforehand.
 */
package longpress

internal class DrawRotatedContent(
	private val angle: Float,
	private val brush: d1.y_2,
	private val style: d1.u_2
) : (f1.c_2) -> Unit {
	override fun invoke(handler: f1.c_2) {
		handler.M0()
		val contextParams = handler.u0()
		val size = contextParams.b()
		contextParams.c().f()
		contextParams.a.g(angle, 0f)
        contextParams.a.d(45f, c1.c_2.b)
		f1.e_2.O(handler, brush, style)
		contextParams.c().s()
		contextParams.a(size)
	}
}
