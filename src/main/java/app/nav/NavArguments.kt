package app.nav

import android.os.Bundle
import androidx.navigation.NavBackStackEntry

/**
 * The arguments one screen hands to the next: the navigation actions put them into the current entry just before
 * they navigate, and the destination reads them from the entry below it (its previous entry). They are kept in the
 * entry's SavedStateHandle, because NavBackStackEntry.arguments returns a fresh copy on each call, so values put
 * into it are lost.
 */
fun NavBackStackEntry.navArguments(): Bundle =
    savedStateHandle.get<Bundle>("navArguments") ?: Bundle().also { savedStateHandle["navArguments"] = it }
