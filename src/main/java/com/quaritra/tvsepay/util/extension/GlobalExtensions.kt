/*
 * Shared top-level helpers: coroutine launchers that run work on the IO dispatcher and can deliver
 * the result on Main, runners that swallow exceptions, main-looper posting, small equality and
 * null guards, and device and clock readers. The memory helpers share InMemoryCache by key.
 */
package com.quaritra.tvsepay.util.extension

import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.quaritra.tvsepay.util.InMemoryCache
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun async(runnable: () -> Unit) = GlobalScope.launch(Dispatchers.IO) { runnable() }
fun <T> async(param: T, runnable: (param: T) -> Unit) =
    GlobalScope.launch(Dispatchers.IO) { runnable(param) }

/**
 * The result is computed on IO and then handed to a child coroutine on Main, so the returned Job
 * completes only after awaitRunnable has finished.
 */
fun <T> asyncAwait(asyncRunnable: () -> T, awaitRunnable: (param: T) -> Unit) =
    GlobalScope.launch(Dispatchers.IO) {
        val result = asyncRunnable()
        launch(Dispatchers.Main) { awaitRunnable(result) }
    }

fun <T, P> asyncAwait(param:P, asyncRunnable: (param:P) -> T, awaitRunnable: (param: T) -> Unit) =
    GlobalScope.launch(Dispatchers.IO) {
        val result = asyncRunnable(param)
        launch(Dispatchers.Main) { awaitRunnable(result) }
    }


/**
 * Only Exception is caught, so Errors still propagate. The stack trace is printed and execution
 * continues.
 */
fun tryOrIgnore(runnable: () -> Unit) {
    try {
        runnable()
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}

inline fun <T> T.ifIs(valueToCompare: T, block: (T) -> Unit) {
    if (this == valueToCompare) block(this)
}

inline fun <T> T.ifIsNot(valueToCompare: T, block: (T) -> Unit) {
    if (this != valueToCompare) block(this)
}

fun putInMemory(key: String, any: Any?) = InMemoryCache.put(key, any)

/**
 * Because T is reified, the cast is checked at runtime, so a value that is not a T throws here.
 */
inline fun <reified T> Any?.cast(): T = this as T
inline fun <reified T : Any> Any.forceCast(): T = this as T

fun getFromMemory(key: String): Any? = InMemoryCache.get(key)

/**
 * Works like tryOrIgnore, but also reports whether runnable finished without throwing.
 */
fun guardRun(runnable: () -> Unit): Boolean = try {
    runnable(); true
} catch (exception: Exception) {
    exception.printStackTrace();false
}

fun currentDate(): Date = Date(System.currentTimeMillis())

fun loop(till: Int, loop: (i: Int) -> Unit) {
    (0 until till).forEach { loop(it) }
}

fun loopWhile(comparison: () -> Boolean, loop: () -> Unit) {
    while (comparison()) loop()
}

fun runWithDelay(delay: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({ block() }, delay)
}

/**
 * Yields Unit after the block runs, or null when the receiver is null, so an elvis fallback can
 * follow.
 */
inline fun <T> T?.isNotNull(runnable: (t: T) -> Unit): Unit? =
    if (this != null) runnable(this) else null

fun runOnUIThread(runnable: () -> Unit): Boolean = Handler(Looper.getMainLooper()).post { runnable() }

/**
 * An Int divided by a Float gives floating-point division: a level of 45 and a scale of 100 give
 * 0.45.
 */
fun getBatteryLevel(batteryIntent: Intent): Float {
    return batteryIntent.getIntExtra(
        BatteryManager.EXTRA_LEVEL,
        -1
    ) / batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        .toFloat()
}

fun getManufacturer(): String {
    return Build.MANUFACTURER
}

// Trims control characters and spaces, then strips all remaining whitespace
fun getDeviceModel(): String {
    // A null model yields an empty string, and " Pixel 7 " becomes "Pixel7".
    return Build.MODEL?.trim { it <= ' ' }?.replace("\\s*".toRegex(), "").orEmpty()
}

fun getCurrentTimeMillis(): Long {
    return System.currentTimeMillis()
}
