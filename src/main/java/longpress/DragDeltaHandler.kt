package longpress

/**
 * Passes the offset of each drag event on to the observer.
 */
internal class DragDeltaHandler(private val callback: g0.k1_2) : (n1.r_2, c1.c_2) -> Unit  {

	override fun invoke(
		r: n1.r_2,
		offset: c1.c_2
	) {
		// Only offset.a reaches the callback; the pointer change r is ignored.
		val position = offset.a
		callback.d(position)
	}

}
