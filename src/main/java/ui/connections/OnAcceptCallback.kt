package ui.connections

/**
 * Passes `true` to the join-waitlist callback.
 */
class OnAcceptCallback(
  private val callbacks: NavActions?
) : Function0<Unit> {

  override fun invoke() {
    // Nothing happens when callbacks or its openJoinWaitlist member is null.
    callbacks?.openJoinWaitlist?.invoke(true)
  }
}
