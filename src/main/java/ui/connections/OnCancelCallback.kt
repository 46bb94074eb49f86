package ui.connections

/**
 * Passes `false` to the join-waitlist callback.
 */
class OnCancelCallback(
  private val callbacks: NavActions?
) : Function0<Unit> {

  override fun invoke() {
    // Nothing happens when callbacks or its openJoinWaitlist member is null.
    callbacks?.openJoinWaitlist?.invoke(false)
  }

}
