/*
 * Shows an event location on a Google map, with the location's name and address drawn over it.
 * LocationMapView owns one MapView and ties it to the screen's lifecycle through an observer. It
 * tracks the fine-location permission and passes it to MapContent, which uses it to turn the
 * my-location layer on or off. If the permission request is denied, a dialog points the user to
 * app settings. Otherwise, when the model's prompt 22 state is false, a directions dialog appears
 * after a short delay and is cleared through refreshHelpPrompt(22).
 */
package io.pellario.tbc.ui.upcoming.date

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NearMe
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import components.RoundIconButton
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.ktx.awaitMap
import app.topbar.showAlertDialog as AlertDialog
import components.openAppSettings
import io.pellario.tbc.R
import io.pellario.tbc.model.EventLocation
import io.pellario.tbc.viewmodel.OnboardingViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.material.Text as AppText
import ui.theme.AppTypography.headlineSmall as HeadlineStyle
import ui.theme.AppTypography.subheadingBold as SubheadStyle
import ui.theme.ThemeColors.resolveColor as appColor

@Composable
fun LocationMapView(location: EventLocation, model: OnboardingViewModel?, ) {
    val context = LocalContext.current

    // Remembered so every recomposition reuses the same MapView instance, which is also what the
    // AndroidView factory in MapContent returns.
    val mapView = remember { MapView(context).apply { id = R.id.map } }
    val lifecycleObserver = rememberMapLifecycleObserver(mapView)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle, so if the owner changes, the observer is removed from the old
    // lifecycle before it is added to the new one; onDispose also detaches it when this composable
    // leaves.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(lifecycleObserver)
        onDispose { lifecycle.removeObserver(lifecycleObserver) }
    }

    TakeDownMapViewOnLeave(mapView, lifecycle)

    // Read from the system only once, at first composition; after that, only the permission
    // launcher's result changes it.
    var hasFinePermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        )
    }

    var showPreciseDialog by remember { mutableStateOf(false) }
    var showSettingsDialog by remember { mutableStateOf(false) }

    // A denial sets the flag to false and raises the precise-location dialog, so the user is sent
    // toward settings instead of being asked again silently.
    val requestLocation = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { fineLocationGranted: Boolean ->
        if (fineLocationGranted) {
            hasFinePermission = true
        } else {
            hasFinePermission = false
            showPreciseDialog = true
        }
    }

    // Keyed on model, so it runs again only when a different model instance is passed; with a null
    // model the directions dialog never appears.
    LaunchedEffect(model) {
        if (model != null && !model.helpPrompt22State.value) {
            // Waits 300 ms before raising the directions dialog.
            delay(300)
            showSettingsDialog = true
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first inside the Box, so the permission button and the text columns below are
        // layered on top of the map.
        MapContent(mapView, location, hasFinePermission)

        Column(modifier = Modifier.fillMaxSize()) {
            // The locate button exists only while fine permission is missing; once it is granted
            // the button disappears and MapContent enables the my-location layer.
            if (!hasFinePermission) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    RoundIconButton(
                        modifier = Modifier
                            .padding(top = 16.dp, end = 12.dp)
                            .size(40.dp),
                        icon = Icons.Outlined.NearMe,
                        iconSize = 20.dp,
                        onClick = { requestLocation.launch(Manifest.permission.ACCESS_FINE_LOCATION) },
                    )
                }
            }
        }

        Column(modifier = Modifier.fillMaxSize()) {
            AppText(
                modifier = Modifier.padding(top = 64.dp, bottom = 2.dp),
                text = location.name,
                color = MaterialTheme.colors.primary,
                style = HeadlineStyle,
            )
            AppText(
                text = location.address,
                color = MaterialTheme.colors.primary,
                style = SubheadStyle,
            )
            // Takes all the space left in the full-height column, which keeps the name and address
            // pinned near the top.
            Spacer(modifier = Modifier.weight(1f))
        }
    }

    // Both flags can be true at once, but the precise-location dialog wins and the directions
    // dialog waits until it is dismissed.
    if (showPreciseDialog) {
        val title: String
        val msg: String
            // On API 31 and higher the user can grant only approximate location, so that case gets
            // precise-location wording; both branches otherwise build the same settings dialog.
            if (Build.VERSION.SDK_INT >= 31) {
                title = stringResource(R.string.NO_PRECISE_LOCATION_ACCESS_TITLE)
                msg = stringResource(R.string.NO_PRECISE_LOCATION_ACCESS_MESSAGE)

                AlertDialog(
                    title = title,
                    message = msg,
                    onDismiss = { showPreciseDialog = false },
                    onConfirm = {
                        showPreciseDialog = false
                        openAppSettings(context)
                    },
                    confirmText = stringResource(R.string.SETTINGS),
                    dismissText = stringResource(R.string.CANCEL),
                )
            } else {
                title = stringResource(R.string.NO_LOCATION_ACCESS_TITLE)
                msg = stringResource(R.string.NO_LOCATION_ACCESS_MESSAGE)

                AlertDialog(
                    title = title,
                    message = msg,
                    onDismiss = { showPreciseDialog = false },
                    onConfirm = {
                        showPreciseDialog = false
                        openAppSettings(context)
                    },
                    confirmText = stringResource(R.string.SETTINGS),
                    dismissText = stringResource(R.string.CANCEL),
                )
            }
    } else if (showSettingsDialog) {
        // Confirming calls refreshHelpPrompt(22) on the model if there is one, then hides the
        // dialog.
        AlertDialog(
            title = stringResource(R.string.MAP_DIRECTIONS_TITLE),
            message = stringResource(R.string.MAP_DIRECTIONS_MESSAGE, location.name),
            onConfirm = {
                model?.refreshHelpPrompt(22)
                showSettingsDialog = false
            },
        )
    }
}

/**
 * The lint warning is suppressed because isMyLocationEnabled needs location permission; the caller
 * passes showLocation as true only after fine permission is granted.
 */
@SuppressLint("MissingPermission")
@Composable
fun MapContent(mapView: MapView, location: EventLocation, showLocation: Boolean) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Nothing here changes this value, so every update moves the camera to zoom 15.75.
    val zoom = remember { mutableStateOf(15.75f) }

    // Both colors are resolved during composition and captured by the update lambda below.
    val strokeColor = appColor(21).toAndroidColor()
    val fillColor = MaterialTheme.colors.primary.toAndroidColor()

    AndroidView(
        factory = { mapView },
        update = { googleMapView ->
            scope.launch {
                // Initialization comes before awaitMap so the map is ready before the camera and
                // circle are set.
                MapsInitializer.initialize(context)
                val googleMap = googleMapView.awaitMap()
                googleMap.isMyLocationEnabled = showLocation

                val position = LatLng(location.latitude, location.longitude)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, zoom.value))
                // Clearing first removes the circles from earlier updates, so after addCircle
                // exactly one 100 m circle remains.
                googleMap.clear()
                googleMap.addCircle(
                    CircleOptions()
                        .center(position)
                        .radius(100.0)
                        .strokeColor(strokeColor)
                        .fillColor(fillColor)
                )
            }
        }
    )
}

/** Converts a Compose color into an Android color int. */
fun ComposeColor.toAndroidColor(): Int {

    // The masks keep only one byte each, so the sign of the arithmetic shift does not matter; for
    // 0x80FF0000, a=128, r=255, g=0 and b=0, and Color.argb rebuilds the same int.
    val a = (toArgb() shr 24) and 0xFF
    val r = (toArgb() shr 16) and 0xFF
    val g = (toArgb() shr 8)  and 0xFF
    val b = toArgb() and 0xFF

    return Color.argb(a, r, g, b)
}
