/*
 * Empty lambda used as showAlertDialog's default dismiss action.
 */
package app.topbar

internal val NoOpDismiss: () -> Unit = {}
