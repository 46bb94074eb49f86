package ui.connections

/**
 * A single shared instance, so every use passes the same object.
 */
object EmptyAction : () -> Unit {
  // Intentionally does nothing.
  override fun invoke() {
  }
}
