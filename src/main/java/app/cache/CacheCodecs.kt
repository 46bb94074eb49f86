/*
 * Pairs each cached model with a saver that turns a CacheEntryList into a JSON string and a loader
 * that turns the string back. Each object implements the function type by delegating to a lambda,
 * so it can be passed wherever a plain (T) -> String or (String) -> T is expected. Savers encode
 * with the default Json, while loaders decode with cacheJson, which skips keys the model does not
 * declare.
 */
package app.cache

import io.pellario.tbc.model.AnswerList
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.ConnectionDates
import io.pellario.tbc.model.Conversations
import io.pellario.tbc.model.EventCities
import io.pellario.tbc.model.EventCountries
import io.pellario.tbc.model.EventDate
import io.pellario.tbc.model.EventRegions
import io.pellario.tbc.model.ReferralCode
import io.pellario.tbc.model.S3URL
import io.pellario.tbc.model.Settings
import io.pellario.tbc.model.UpcomingEvents
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserProfileStaticQuestions
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.repository.cache.CacheEntryList
import kotlinx.serialization.json.Json

/*
 * The cache files' encoders and decoders that have no file of their own: entries as JSON, decoding
 * skipping keys the model does not declare.
 */
private val cacheJson = Json { ignoreUnknownKeys = true }

/**
 * Encodes with the default Json rather than cacheJson; the two settings differ only when decoding,
 * so the written text is the same.
 */
object AnswerListSaver : (CacheEntryList<AnswerList>) -> String by ({ list: CacheEntryList<AnswerList> -> Json.encodeToString(list) })
/**
 * Fields written under an older model and later removed are skipped, but malformed JSON or a
 * missing required field still makes decodeFromString throw.
 */
object AnswerListLoader : (String) -> CacheEntryList<AnswerList> by ({ content: String -> cacheJson.decodeFromString<CacheEntryList<AnswerList>>(content) })

object ConnectionDateSaver : (CacheEntryList<ConnectionDate>) -> String by ({ list: CacheEntryList<ConnectionDate> -> Json.encodeToString(list) })
/**
 * The same pairing as above, for single connection dates.
 */
object ConnectionDateLoader : (String) -> CacheEntryList<ConnectionDate> by ({ content: String -> cacheJson.decodeFromString<CacheEntryList<ConnectionDate>>(content) })

object ConnectionDatesSaver : (CacheEntryList<ConnectionDates>) -> String by ({ list: CacheEntryList<ConnectionDates> -> Json.encodeToString(list) })
/**
 * Kept apart from the single-date pair: each reads and writes a list of its own model type.
 */
object ConnectionDatesLoader : (String) -> CacheEntryList<ConnectionDates> by ({ content: String -> cacheJson.decodeFromString<CacheEntryList<ConnectionDates>>(content) })

object EventCitiesSaver : (CacheEntryList<EventCities>) -> String by ({ list: CacheEntryList<EventCities> -> Json.encodeToString(list) })
object EventCitiesLoader : (String) -> CacheEntryList<EventCities> by ({ content: String -> cacheJson.decodeFromString<CacheEntryList<EventCities>>(content) })

object EventCountriesSaver : (CacheEntryList<EventCountries>) -> String by ({ list: CacheEntryList<EventCountries> -> Json.encodeToString(list) })
object EventCountriesLoader : (String) -> CacheEntryList<EventCountries> by ({ content: String -> cacheJson.decodeFromString<CacheEntryList<EventCountries>>(content) })

object EventDateSaver : (CacheEntryList<EventDate>) -> String by ({ list: CacheEntryList<EventDate> -> Json.encodeToString(list) })
object EventDateLoader : (String) -> CacheEntryList<EventDate> by ({ content: String -> cacheJson.decodeFromString<CacheEntryList<EventDate>>(content) })

object EventRegionsSaver : (CacheEntryList<EventRegions>) -> String by ({ list: CacheEntryList<EventRegions> -> Json.encodeToString(list) })
object EventRegionsLoader : (String) -> CacheEntryList<EventRegions> by ({ content: String -> cacheJson.decodeFromString<CacheEntryList<EventRegions>>(content) })

object SettingsSaver : (CacheEntryList<Settings>) -> String by ({ list: CacheEntryList<Settings> -> Json.encodeToString(list) })
object SettingsLoader : (String) -> CacheEntryList<Settings> by ({ content: String -> cacheJson.decodeFromString<CacheEntryList<Settings>>(content) })

object UpcomingEventsSaver : (CacheEntryList<UpcomingEvents>) -> String by ({ list: CacheEntryList<UpcomingEvents> -> Json.encodeToString(list) })
object UpcomingEventsLoader : (String) -> CacheEntryList<UpcomingEvents> by ({ content: String -> cacheJson.decodeFromString<CacheEntryList<UpcomingEvents>>(content) })

object UserProfileStaticQuestionsSaver : (CacheEntryList<UserProfileStaticQuestions>) -> String by ({ list: CacheEntryList<UserProfileStaticQuestions> -> Json.encodeToString(list) })
object UserProfileStaticQuestionsLoader : (String) -> CacheEntryList<UserProfileStaticQuestions> by ({ content: String -> cacheJson.decodeFromString<CacheEntryList<UserProfileStaticQuestions>>(content) })

object UserPublicProfileSaver : (CacheEntryList<UserPublicProfile>) -> String by ({ list: CacheEntryList<UserPublicProfile> -> Json.encodeToString(list) })
object UserPublicProfileLoader : (String) -> CacheEntryList<UserPublicProfile> by ({ content: String -> cacheJson.decodeFromString<CacheEntryList<UserPublicProfile>>(content) })

/**
 * Has only a saver here; a string written by it is not read back by any loader in this file.
 */
object ConversationsSaver : (CacheEntryList<Conversations>) -> String by ({ list: CacheEntryList<Conversations> -> Json.encodeToString(list) })

/**
 * Also save-only here, like ConversationsSaver.
 */
object UserProfileSaver : (CacheEntryList<UserProfile>) -> String by ({ list: CacheEntryList<UserProfile> -> Json.encodeToString(list) })

/**
 * S3URL entries stored under this variant's name; the loader reads them back with cacheJson like
 * the others.
 */
object EventAnswersListVariantSaver : (CacheEntryList<S3URL>) -> String by ({ list: CacheEntryList<S3URL> -> Json.encodeToString(list) })
object EventAnswersListVariantLoader : (String) -> CacheEntryList<S3URL> by ({ content: String -> cacheJson.decodeFromString<CacheEntryList<S3URL>>(content) })

/**
 * Builds a new Json from ReferralCodeJsonConfig on each call instead of using cacheJson, so
 * referral codes decode under that configuration alone.
 */
object ReferralCodeCacheDecoder : (String) -> CacheEntryList<ReferralCode> by ({ content: String ->
    Json(builderAction = ReferralCodeJsonConfig).decodeFromString<CacheEntryList<ReferralCode>>(content)
})
