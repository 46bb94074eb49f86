/*
 * Declares emptyLambda, a shared callback that takes no arguments and does nothing.
 */
package messenger.ui

val emptyLambda: () -> Unit = {
}
