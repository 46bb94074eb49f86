/*
 * Gives e2.d_2(0, a() minus y1.z_2.c(f_3)), or null when a() is null.
 */
package longpress

internal object SelectionEndOffsetMapper : (Any) -> e2.d_2? {
	override fun invoke(handler: Any): e2.d_2? {
		val state = handler as h0.x_2
		val dragStartOffset = state.a()?.toInt()
		return dragStartOffset?.let { e2.d_2(0, it - y1.z_2.c(state.f_3)) }
	}
}
