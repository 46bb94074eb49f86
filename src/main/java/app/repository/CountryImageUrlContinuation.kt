package app.repository

import data.network.fetch2
import io.pellario.tbc.model.S3URL

suspend fun MediaRepository.getCountryImageURL(countryCode: String): Resource<S3URL> {
	val nameWithSize = "${countryCode}_169"
	// The prefix keeps country keys apart from city keys in the shared mediaUrlCache; "FR" gives
	// "country.image.FR_169".
	val cacheKey = "country.image." + nameWithSize
	return fetch2<S3URL>(
		op = "getEventImageURL",
		fetch = { mediaService.getCountryImage(nameWithSize) },
		cache = mediaUrlCache,
		cacheKey = cacheKey,
		ttlMs = 0L,
		extract = { it.message?.let { url -> S3URL(url = url) } },
	)
}
