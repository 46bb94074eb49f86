/*
 * Click handler that passes the report text and first name joined by a space, plus the identity,
 * to reportUserAction, then calls onDismiss.
 */
package app.ui.controls

class ReportUserAction(
    val reportUserAction: (String, String) -> Unit,
    val reportText: String,
    val firstName: String,
    val identityUuid: String,
    val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        reportUserAction(
            "$reportText $firstName",
            identityUuid
        )
        onDismiss()
    }
}
