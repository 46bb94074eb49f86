/*
 * Looks up a city's image URL from the media service and wraps the response message as an S3URL.
 */
package app.repository

import app.models.Result
import data.network.fetch
import io.pellario.tbc.model.S3URL

suspend fun MediaRepository.getCityImageURL(city: String): Result<S3URL> {
	// For example, city "Paris" requests "Paris_169" and is cached as "city.image.Paris_169".
	val nameWithSize = "${city}_169"
	val cacheKey = "city.image." + nameWithSize
	return fetch(
		tag = "getEventImageURL",
		block = { mediaService.getCityImage(nameWithSize) },
		cache = mediaUrlCache,
		cacheKey = cacheKey,
		cacheMinutes = 0L,
		mapper = { it.message?.let { url -> S3URL(url = url) } },
	)
}
