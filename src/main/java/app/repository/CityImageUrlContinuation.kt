package app.repository

import data.network.fetch2
import io.pellario.tbc.model.S3URL

suspend fun MediaRepository.getCityImageURL(city: String): Resource<S3URL> {
	val nameWithSize = "${city}_169"
	// The prefix keeps city keys apart from country keys in the shared mediaUrlCache; "Paris"
	// gives "city.image.Paris_169".
	val cacheKey = "city.image." + nameWithSize
	return fetch2<S3URL>(
		op = "getEventImageURL",
		fetch = { mediaService.getCityImage(nameWithSize) },
		cache = mediaUrlCache,
		cacheKey = cacheKey,
		ttlMs = 0L,
		extract = { it.message?.let { url -> S3URL(url = url) } },
	)
}
