/*
 * A callable object usable as LazyColumn content: each invocation with a LazyListScope adds
 * exactly one item to it.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.models.Options

class ProfileLazyColumnBlock(
    val viewModel: Options,
    val tabIndex: MutableState<Int>,
    val title: MutableState<String>,
    val scrollOffset: MutableState<Int>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyCol: LazyListScope) {
        // Copying into locals lets the item lambda capture these values rather than the block
        // itself.
        val title = title
        val scrollOffset = scrollOffset
        val viewModel = viewModel
        val tabIndex = tabIndex
        // The single item's content comes from PrivateProfileItem, which receives the same four values.
        lazyCol.item { PrivateProfileItem(viewModel, tabIndex, title, scrollOffset)(this) }
    }
}
