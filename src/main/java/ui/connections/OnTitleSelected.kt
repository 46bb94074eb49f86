package ui.connections

/**
 * Forwards the selected report title to the report-connection callback.
 */
class OnTitleSelected(
  private val callbacks: NavActions?
) : Function2<String, String, Unit> {

  override fun invoke(
    title: String,
    unused: String
  ) {
    // Only the title is forwarded; the second argument never reaches the callback.
    callbacks?.openReportConnection?.invoke(title, 1)
  }
}
