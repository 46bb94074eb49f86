/*
 * Bridges two callback interfaces to other code: decoder queries go straight to DecoderRegistry
 * and purchase updates to the orchestrator companion. The companion holds helpers that keep no
 * state of their own and only change a StringBuilder or composer the caller passes in. They map
 * small ordinals to indexes or names, mix hashes, build strings, encode a cache list through a
 * serializer resolved at runtime, and run a title or row-policy lookup between two composer.e
 * calls.
 */
package app.messages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import billing.PurchaseUpdatesListener
import com.android.billingclient.api.BillingResult
import com.revenuecat.purchases.PurchasesOrchestrator
import decoder.DecoderRegistry
import decoder.DecoderSelector
import io.pellario.tbc.model.Conversation
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KTypeProjection
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

class ComposeUtils : PurchaseUpdatesListener, DecoderSelector {
    @Throws(DecoderRegistry.QueryException::class)
    override fun decoderInfos(mimeType: String, secure: Boolean, tunneling: Boolean): List<*> {
        return DecoderRegistry.decoderInfos(mimeType, secure, tunneling)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<*>) {
        // The receiver is always null, so this call always fails.
        (null as PurchasesOrchestrator.Companion?)!!.a(billingResult, purchases)
    }

    companion object {
        /**
         * Maps 1..5 to 0..4, e.g. 3 gives 2L; any other input throws NullPointerException.
         */
        @JvmStatic
        fun ordinalToIndex(i: Int): Long {
            if (i == 1) {
                return 0L
            }
            if (i == 2) {
                return 1L
            }
            if (i == 3) {
                return 2L
            }
            if (i == 4) {
                return 3L
            }
            if (i != 5) {
                throw NullPointerException()
            }
            return 4L
        }

        /**
         * Int arithmetic wraps on overflow; e.g. value 5, seed 1, multiplier 31 gives (5 + 1) * 31
         * = 186, since a small non-negative Long hashes to itself.
         */
        @JvmStatic
        fun mixHash(value: Long, seed: Int, multiplier: Int): Int {
            return (value.hashCode() + seed) * multiplier
        }

        @JvmStatic
        fun encodeCacheList(
            elementClass: Class<*>,
            listClass: Class<*>,
            module: SerializersModule,
            json: Json.Default,
            list: CacheEntryList<*>,
        ): String {
            // Builds the type listClass<elementClass> with an invariant argument and looks up its
            // serializer in module, which throws if none is registered.
            return json.encodeToString(
                module.serializer(Reflection.typeOf(listClass, KTypeProjection.invariant(Reflection.typeOf(elementClass)))),
                list
            )
        }

        @JvmStatic
        fun appendInt(s: String, i: Int): String {
            return StringBuilder(s).append(i).toString()
        }

        @JvmStatic
        fun concat(s: String, s1: String, s2: String): String {
            return StringBuilder(s).append(s1).append(s2).toString()
        }

        /**
         * Appends to the caller's builder in place, so the builder keeps the added text after this
         * returns; e.g. "id=" with 7 and ";" gives "id=7;".
         */
        @JvmStatic
        fun finish(builder: StringBuilder, i: Int, s: String): String {
            builder.append(i)
            builder.append(s)
            return builder.toString()
        }

        @JvmStatic
        fun conversationTitleInGroup(
            composer: ComposerImpl,
            key: Int,
            profile: UserProfile,
            conversation: Conversation,
            titleComposer: ComposerImpl,
            nextKey: Int,
        ): String {
            // The title lookup runs on the separate titleComposer between composer.e(key) and
            // composer.e(nextKey); moving it outside would change the order of calls that composer
            // sees.
            composer.e(key)
            val title = ConversationLabels.title(profile.identifier(), conversation, titleComposer)
            composer.e(nextKey)
            return title
        }

        @JvmStatic
        fun rowPolicyInGroup(
            composer: Composer,
            key: Int,
            arrangement: Arrangement.Horizontal,
            alignment: Alignment.Vertical,
            policyComposer: Composer,
            nextKey: Int,
        ): MeasurePolicy {
            // Same shape as conversationTitleInGroup: the policy comes from z.c1_2.a with
            // policyComposer, between the two composer.e calls.
            composer.e(key)
            val policy = z.c1_2.a(arrangement, alignment, policyComposer)
            composer.e(nextKey)
            return policy
        }

        @JvmStatic
        fun markChanged(composer: ComposerImpl, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
            // Passes the four flags to composer.U in argument order.
            composer.U(first)
            composer.U(second)
            composer.U(third)
            composer.U(fourth)
        }

        @JvmStatic
        fun varianceName(i: Int): String {
            // Input 2 gives "IN"; anything outside 1..3 yields the text "null", not a null
            // reference.
            if (i == 1) {
                return "INVARIANT"
            }
            if (i == 2) {
                return "IN"
            }
            if (i == 3) {
                return "OUT"
            }
            return "null"
        }
    }
}
