package ui.connections

/**
 * A single shared instance. Invoking it has no effect and cannot throw.
 */
object NoOpAction : () -> Unit {
  // Intentionally does nothing.
  override fun invoke() {
  }
}
