/*
 * Gives e2.d_2(y1.z_2.c(f_3) minus b(), 0), or null when b() is null.
 */
package longpress

internal object SelectionStartOffsetMapper : (Any) -> e2.d_2? {
	override fun invoke(handler: Any): e2.d_2? {
		val state = handler as h0.x_2
		val dragStartOffset = state.b()?.toInt()
		return dragStartOffset?.let { e2.d_2(y1.z_2.c(state.f_3) - it, 0) }
	}
}
