package longpress

/**
 * Calls [g0.k1_2.c] on the first down, then waits until that pointer is no
 * longer pressed and calls [g0.k1_2.b].
 */
internal class DetectPreDragSuspend(private val gestureHandler: g0.k1_2) {

	suspend operator fun n1.c_2.invoke() {
		val down = w.c1_2.c(this, false)
		val position = down.c
		gestureHandler.c()
		// Loops while any change with the down pointer's id still reports it pressed; b() runs
		// once it is released.
		do {
			val event = Z()
		} while (event.a.any { n1.q.a(it.a, down.a) && it.d })
		gestureHandler.b()
	}
}
