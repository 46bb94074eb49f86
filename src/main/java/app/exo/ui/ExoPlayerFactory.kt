package app.exo.ui

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import g7.d0_2
import g7.g_2
import g7.m0_2
import g7.t0_2
import g7.x_2
import g7.z0_2
import g8.n_2
import g8.u_2
import java.util.ArrayList
import java.util.Collections
import v8.p_2
import v8.r_2

@Composable
fun rememberExoPlayer(
    sourceUrl: String,
    playWhenReady: Boolean
): PopUpConfig {
    val context: Context = LocalContext.current
    // Keyed on context only, so a new sourceUrl does not rebuild the player.
    val player = remember(context) {
        val builder = z0_2.a_2(context)
        // the builder may only be used once
        w8.a_2.g(!builder.q)
        builder.q = true
        z0_2(builder).apply {
            val mediaSource = getMediaSource(context, sourceUrl)
            // replace the current playlist with the single media source
            T()
            val impl = this.c
            val mediaSources: List<n_2> = Collections.singletonList(mediaSource)
            impl.a()
            impl.b()
            impl.q++
            val snapshots = impl.j
            if (!snapshots.isEmpty()) {
                val size = snapshots.size
                // Removing from the end keeps the remaining indices valid during the loop.
                for (index in size - 1 downTo 0) {
                    impl.j.removeAt(index)
                }
                impl.u = impl.u.c(size)
            }
            val holders = ArrayList<m0_2.c_2>()
            for (index in mediaSources.indices) {
                val holder = m0_2.c_2(mediaSources[index], impl.k)
                holders.add(holder)
                // snapshots is the same list as impl.j, so these entries feed the timeline built
                // below.
                snapshots.add(index, x_2.a_2(holder.a.n, holder.b))
            }
            impl.u = impl.u.f(holders.size)
            val timeline = t0_2(impl.j, impl.u)
            if (!timeline.p() && -1 >= timeline.f) {
                throw d0_2()
            }
            val startIndex = timeline.a(impl.p)
            val maskedInfo = impl.M(impl.v, timeline, impl.K(timeline, startIndex, -9223372036854775807L))
            var state = maskedInfo.d
            // Unless startIndex is -1 or state is 1, state becomes 2 for an index inside a
            // non-empty timeline, else 4; e.g. startIndex 0 with timeline.f 1 gives 2.
            if (startIndex != -1 && state != 1) {
                state = if (!timeline.p() && startIndex < timeline.f) 2 else 4
            }
            val updatedInfo = maskedInfo.g(state)
            val startPosition = g_2.a(-9223372036854775807L)
            val shuffleOrder = impl.u
            val internal = impl.g
            // Carries the same holders, shuffle order and start index that built the timeline
            // above.
            val message = g7.z_2.a_2(holders, shuffleOrder, startIndex, startPosition)
            internal.v.i(17, message).sendToTarget()
            impl.O(updatedInfo, false, 4, 0, 1, false)
            d()
        }
    }
    // The view and the returned PopUpConfig share the same remembered player.
    AndroidView(factory = PlayerViewFactory(player, playWhenReady))
    return remember(player) { PopUpConfig(player) }
}

private fun getMediaSource(context: Context, sourceUrl: String): u_2 {
    val userAgent = getUserAgent(
        context, context.packageName
    )

    val dataSourceFactory = p_2(
        context, userAgent
    )

    val extractorsFactory = m7.f()
    val loadErrorHandlingPolicy = r_2()

    val mediaItemBuilder = g7.f0_2.b_2()
    // Uri.parse accepts any string without validating it.
    mediaItemBuilder.b = Uri.parse(sourceUrl)

    // 1048576 is 1024 × 1024.
    return u_2(
        mediaItemBuilder.a(), dataSourceFactory,
        extractorsFactory,
        l7.i_2.a,
        loadErrorHandlingPolicy,
        1048576
    )
}

private fun getUserAgent(context: Context, applicationName: String): String {
    // "?" remains if the lookup fails; a null versionName shows as "null", e.g. "pkg/null
    // (Linux;Android 12) ExoPlayerLib/2.13.3".
    var packageVersion: String? = "?"
    try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        packageVersion = info.versionName
    } catch (ignored: PackageManager.NameNotFoundException) {
    }
    return (applicationName + "/" + packageVersion
            + " (Linux;Android " + Build.VERSION.RELEASE
            + ") " + "ExoPlayerLib/2.13.3")
}
