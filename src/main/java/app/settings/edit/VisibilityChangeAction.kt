/*
 * A function object that, when invoked, calls onChange with the index and visibility values the
 * states hold at that moment.
 */
package app.settings.edit

import androidx.compose.runtime.MutableState
import io.pellario.tbc.model.Visibility

class VisibilityChangeAction(
  private val onChange: ( Int, Visibility ) -> Unit,
  private val indexState: MutableState<Int>,
  private val visibilityState: MutableState<Visibility>,
) : () -> Unit {
  override fun invoke() {
    onChange(
      indexState.value,
      visibilityState.value,
    )
  }
}
