/*
 * Looks up a country's image URL from the media service, keeping it in the shared media URL cache.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.S3URL

suspend fun MediaRepository.getCountryImageURL(countryCode: String): Result<S3URL> {
	val nameWithSize = "${countryCode}_169"
	// The "country.image." prefix keeps these keys apart from city keys in the same cache.
	val cacheKey = "country.image." + nameWithSize
	return fetch(
		tag = "getEventImageURL",
		block = { mediaService.getCountryImage(nameWithSize) },
		cache = mediaUrlCache,
		cacheKey = cacheKey,
		cacheMinutes = 0L,
		mapper = { it.message?.let { url -> S3URL(url = url) } },
	)
}
