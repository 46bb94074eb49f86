/*
 * Screen with a top app bar that has a close button wired to dismissAction. While the map is null
 * it shows a centred LoadingIndicator. Once the map is present it fills a LazyColumn from the map,
 * which goes to StaticPromptListBuilder along with onClick. A non-null empty map still takes the
 * list branch.
 */
package app.settings.edit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.topbar.AlphaFade as LoadingIndicator
import app.topbar.NavigationIcon
import app.topbar.topAppBar
import io.pellario.tbc.R
import io.pellario.tbc.model.UserProfileStaticPrompt
import java.util.SortedMap

@Composable
fun PromptList(map: SortedMap<String, UserProfileStaticPrompt>?, onClick: (String) -> Unit, dismissAction: () -> Unit) {
    Scaffold(
        topBar = {
            topAppBar(stringResource(R.string.SELECT_PROMPT_TITLE), navButtonType = NavigationIcon.CLOSE, navButtonAction = dismissAction)
        }
    ) {
        // Null means the prompts have not arrived, so the loading branch is drawn instead of the
        // list.
        when (map) {
            null -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The 1 : 2.75 weights split the free height, placing the indicator about 27%
                    // of the way down (1 / 3.75), above centre.
                    Spacer(modifier = Modifier.weight(1f))
                    LoadingIndicator(Modifier.size(50.dp).padding(4.dp), strokeWidth = 2.dp, visible = true)
                    Spacer(modifier = Modifier.weight(2.75f))
                }
            }
            else -> {
                LazyColumn(Modifier.fillMaxSize()) {
                    // The builder is created and then invoked at once with this LazyListScope to
                    // add its items.
                    StaticPromptListBuilder(map, onClick)(this)
                }
            }
        }
    }
}
