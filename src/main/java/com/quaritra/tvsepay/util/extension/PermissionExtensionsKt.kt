/*
 * Extension functions on Fragment and FragmentActivity register permission-request launchers
 * through the AndroidX Activity Result API and route the outcome to one of two callbacks. The
 * caller must register during setup, before the owner reaches STARTED, keep the returned launcher
 * and later call launch with the permission name or names.
 */
package com.quaritra.tvsepay.util.extension

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**Create ActivityResultLauncher to request multiple permissions*/
fun Fragment.askForMultiplePermissions(
    onDenied: () -> Unit = {},
    onPermissionsGranted: () -> Unit = {}
): ActivityResultLauncher<Array<String>> = registerForActivityResult(
    ActivityResultContracts.RequestMultiplePermissions()
) { result ->
    val perms = result.values.map { it }.filter { !it }

    // The result maps each requested permission to its granted flag, and only false flags are
    // kept, so an empty list means nothing was refused. For example, {CAMERA=true, LOCATION=false}
    // leaves [false] and goes to onDenied. An empty result map also lands here.
    if (perms.isEmpty()) {
        onPermissionsGranted()
    } else {
        // One refusal is enough to get here, and the callback is not told which permission was
        // refused.
        onDenied()
    }
}

/**Create ActivityResultLauncher to request multiple permissions*/
fun FragmentActivity.askForMultiplePermissions(
    onDenied: () -> Unit = {},
    onPermissionsGranted: () -> Unit = {}
): ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
) { result ->
    val perms = result.values.map { it }.filter { !it }

    // This is the same all-granted check as the Fragment version.
    if (perms.isEmpty()) {
        onPermissionsGranted()
    } else {
        onDenied()
    }
}

/**Create ActivityResultLauncher to request single permission*/
fun Fragment.askForSinglePermission(
    onDenied: () -> Unit = {},
    onPermissionsGranted: () -> Unit = {}
): ActivityResultLauncher<String> = registerForActivityResult(
    ActivityResultContracts.RequestPermission()
) { result ->
    if (result) {
        // For a single permission, the result is that permission's granted flag.
        onPermissionsGranted()
    } else {
        onDenied()
    }
}

/**Create ActivityResultLauncher to request single permission*/
fun FragmentActivity.askForSinglePermission(
    onDenied: () -> Unit = {},
    onPermissionsGranted: () -> Unit = {}
): ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
) { result ->
    if (result) {
        onPermissionsGranted()
    } else {
        onDenied()
    }
}
