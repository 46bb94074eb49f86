/*
 * Writes a fixed page index into shared state each time it is invoked.
 */
package onboarding

import androidx.compose.runtime.MutableState

/**
 * Stores the selected index; selecting 0 also clears the text and reports the empty value.
 */
class PageIndexResetAction: () -> Unit {
    private lateinit var textState: MutableState<String>
    private val onValueChanged: (String) -> Unit
    private lateinit var pageIndexState: MutableState<Int>
    private var page: Int

    constructor(
        page: Int,
        onValueChanged: (String) -> Unit,
        pageIndexState: MutableState<Int>,
        textState: MutableState<String>
    ) {
        this.page = page
        this.textState = textState
        this.onValueChanged = onValueChanged
        this.pageIndexState = pageIndexState
    }

    override fun invoke() {
        pageIndexState.value = page
        // The check reads the value just written, so it holds only when page is 0; then the text
        // is cleared and the empty string is passed to onValueChanged.
        if (pageIndexState.value == 0) {
            textState.value = ""
            onValueChanged(textState.value)
        }
    }

}
