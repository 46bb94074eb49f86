/*
 * Creates and remembers an ExoPlayer for one progressive media URL in Compose, shows it through an
 * AndroidView, and releases it when it leaves composition or the URL changes. The player is
 * prepared inside remember, so preparation runs once for each pair of context and URL.
 * getMediaSource builds the source, and getUserAgent supplies the user agent string for its data
 * source.
 */
package app.exo.ui

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy

@Composable
fun rememberExoPlayer(
    sourceUrl: String,
    playWhenReady: Boolean
): ExoPlayer {
    val context: Context = LocalContext.current
    // Keyed on context and sourceUrl, so a new sourceUrl rebuilds the player.
    val player = remember(context, sourceUrl) {
        ExoPlayer.Builder(context).build().apply {
            // Preparation starts as soon as the source is set, before any view is attached.
            val mediaSource = getMediaSource(context, sourceUrl)
            // replace the current playlist with the single media source
            setMediaSource(mediaSource)
            prepare()
        }
    }
    // The view and the dispose effect share the same remembered player.
    key(player) { AndroidView(factory = PlayerViewFactory(player, playWhenReady)) }
    // Keyed on the same player, so the old instance is released when remember produces a new one,
    // and also when the composable leaves composition.
    DisposableEffect(player) { onDispose { player.release() } }
    return player
}

private fun getMediaSource(context: Context, sourceUrl: String): MediaSource {
    val userAgent = getUserAgent(
        context, context.packageName
    )

    val dataSourceFactory = DefaultDataSourceFactory(
        context, userAgent
    )

    val extractorsFactory = DefaultExtractorsFactory()
    val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()

    val mediaItemBuilder = MediaItem.Builder()
    mediaItemBuilder.setUri(Uri.parse(sourceUrl))

    // DRM is turned off for this source, and loading checks whether to continue every 1048576
    // bytes, which is 1 MiB.
    return ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
        .setDrmSessionManagerProvider { DrmSessionManager.DRM_UNSUPPORTED }
        .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
        .setContinueLoadingCheckIntervalBytes(1048576)
        .createMediaSource(mediaItemBuilder.build())
}

private fun getUserAgent(context: Context, applicationName: String): String {
    // Stays "?" when the package lookup fails.
    var packageVersion: String? = "?"
    try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        packageVersion = info.versionName
    } catch (ignored: PackageManager.NameNotFoundException) {
    }
    // With package app.demo, version 1.2 and Android 13, this gives app.demo/1.2 (Linux;Android
    // 13) ExoPlayerLib/2.13.3.
    return (applicationName + "/" + packageVersion
            + " (Linux;Android " + Build.VERSION.RELEASE
            + ") " + "ExoPlayerLib/2.13.3")
}
