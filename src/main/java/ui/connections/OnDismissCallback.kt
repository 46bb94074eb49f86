package ui.connections

/**
 * Passes `false` to the join-waitlist callback.
 */
class OnDismissCallback(
  private val callbacks: NavActions?
) : Function0<Unit> {

  /**
   * Nothing happens when callbacks or its openJoinWaitlist member is null.
   */
  override fun invoke() {
    callbacks?.openJoinWaitlist?.invoke(false)
  }
}
