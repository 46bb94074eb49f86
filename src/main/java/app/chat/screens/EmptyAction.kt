package app.chat.screens

/**
 * Action that does nothing.
 */
val EmptyAction: () -> Unit = {}
