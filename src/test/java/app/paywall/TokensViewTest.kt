/*
 * Renders TokensView over a TokensViewModel built on a PaymentRepository, then writes the view
 * model's state directly and checks what the screen shows. Before any tokens are set, no balance
 * label is shown. Free and paid counts of 2 and 3 show as a total of 5 with the plural label, and
 * a total of 1 takes the singular label. Setting hasError shows the load-failure text.
 */
package app.paywall

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.repository.HelpPromptStore
import app.repository.PaymentRepository
import io.pellario.tbc.R
import io.pellario.tbc.model.DateTokens
import io.pellario.tbc.viewmodel.TokensViewModel
import network.api.ReferralApi
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import java.time.LocalDateTime
import java.util.Locale

/** The token balance is the free plus the paid tokens; a failed load shows the error instead. */
@RunWith(RobolectricTestRunner::class)
class TokensViewTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val viewModel = TokensViewModel(
        PaymentRepository(
            Retrofit.Builder().baseUrl("http://localhost/").build().create(ReferralApi::class.java),
            HelpPromptStore(context)
        )
    )

    /**
     * The view shows labels upper-cased, so the expected text is the resource string upper-cased
     * under the default locale.
     */
    private fun label(id: Int) = context.getString(id).uppercase(Locale.getDefault())

    @Test
    fun balanceAddsFreeAndPaidTokens() {
        compose.setContent { TokensView(null, null, viewModel, null) }
        // No balance label is shown while dateTokens holds no value.
        compose.onNodeWithText(label(R.string.TOKENS)).assertDoesNotExist()

        val now = LocalDateTime.now()
        viewModel.dateTokens.value = DateTokens("tokens-1", "identity-1", 2, 3, now, now)
        // The third and fourth fields, 2 and 3, are shown as a single total of 5.
        compose.onNodeWithText("5").assertExists()
        compose.onNodeWithText(label(R.string.TOKENS)).assertExists()

        viewModel.dateTokens.value = DateTokens("tokens-1", "identity-1", 1, 0, now, now)
        // A total of 1 + 0 = 1 takes the singular label.
        compose.onNodeWithText(label(R.string.TOKEN)).assertExists()

        viewModel.hasError.value = true
        compose.onNodeWithText(context.getString(R.string.TOKENS_LOAD_FAILURE)).assertExists()
    }
}
