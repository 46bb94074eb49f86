/*
 * Empty lambda used as showAlertDialog's default confirm action.
 */
package app.topbar

internal val NoOpAction: () -> Unit = {}
