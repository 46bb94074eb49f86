package app.models

/**
 * The outcome of a repository call: Success with its data, or Failure with its error.
 */
sealed class Result<out T>
