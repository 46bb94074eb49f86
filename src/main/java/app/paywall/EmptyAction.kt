/*
 * Shared no-op lambda for any place that needs a () -> Unit callback.
 */
package app.paywall

public val emptyAction: () -> Unit = { }
