/*
 * No-op callback for places that require a handler, such as TermsPreviewLambda.
 */
package app.waitlist

object EmptyAction : () -> kotlin.Unit {
  public override fun invoke() {
  }
}
