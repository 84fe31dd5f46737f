/*
 * Runs root, hook-framework and instrumentation heuristics plus a signing-certificate check,
 * bundles the results in a Report and logs it at warning or debug level. The proc-file, package
 * and signature checks catch their exceptions and fall back to false. Report.suspicious combines
 * only the three detection flags, and callers read signatureValid on its own.
 */
package com.quaritra.tvsepay.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Debug
import android.util.Log
import java.io.File
import java.security.MessageDigest

object DeviceSecurity {
    private const val TAG = "DeviceSecurity"

    data class Report(
        val hasSuBinary: Boolean = false,
        val hasXposed: Boolean = false,
        val hasFrida: Boolean = false,
        val signatureValid: Boolean = true
    ) {
        /**
         * signatureValid does not feed this flag, so a mismatched certificate alone leaves it
         * false.
         */
        val suspicious: Boolean get() = hasSuBinary || hasXposed || hasFrida
    }

    fun analyze(context: Context): Report {
        // quick heuristics
        val suBinary = checkForSuBins()
        val xposed = detectXposedOrHooks(context)
        val frida = detectFridaAgent()
        // The computed certificate digest must equal this hex text, ignoring case, for
        // signatureValid to be true.
        val signatureValid = verifySignature(context, expectedCertSha256Hex = "REPLACE_WITH_YOUR_RELEASE_CERT_SHA256")

        val report = Report(
            hasSuBinary = suBinary,
            hasXposed = xposed,
            hasFrida = frida,
            signatureValid = signatureValid
        )
        if (report.suspicious) {
            Log.w(TAG, "Security flags detected: $report")
        } else {
            Log.d(TAG, "DeviceSecurity OK: $report")
        }
        return report
    }

    private fun isDebuggerAttached(): Boolean {
        if (Debug.isDebuggerConnected()) return true
        try {
            val status = File("/proc/self/status").readText()
            val tracerLine = status.lineSequence().firstOrNull { it.startsWith("TracerPid:") }
            // A status line such as "TracerPid:\t1234" splits on ':' into "\t1234", trims to 1234
            // and counts as traced; 0 means no tracer.
            val tracerPid = tracerLine?.split(':')?.get(1)?.trim()?.toIntOrNull()
            if (tracerPid != null && tracerPid > 0) return true
        } catch (_: Exception) {}
        return false
    }

    private fun checkForSuBins(): Boolean {
        val paths = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/vendor/bin/su", "/su/bin/su")
        // A path counts only if the file both exists and is executable by this process.
        return paths.any { File(it).exists() && File(it).canExecute() }
    }

    private fun detectXposedOrHooks(context: Context): Boolean {
        // check for Xposed class availability
        return try {
            // If the class resolves, it is loaded in this process and the check returns true
            // without scanning installed packages.
            Class.forName("de.robv.android.xposed.XposedBridge")
            true
        } catch (t: Throwable) {
            // check common Xposed packages installed
            val suspicious = listOf(
                "de.robv.android.xposed.installer",
                "io.va.exposed",
                "com.saurik.substrate",
                "org.lsposed.manager"
            )
            try {
                // Matches installed package names exactly against the list; a query failure counts
                // as no match.
                context.packageManager.getInstalledPackages(0).any { pkg -> suspicious.contains(pkg.packageName) }
            } catch (_: Exception) { false }
        }
    }

    private fun detectFridaAgent(): Boolean {
        try {
            // The memory map is lowercased so any marker matches in any case, for example a mapped
            // library path containing "frida".
            val maps = File("/proc/self/maps").readText().lowercase()
            val markers = listOf("frida", "gum-js-loop", "gadget")
            if (markers.any { maps.contains(it) }) return true
        } catch (_: Exception) {}
        return false
    }

    private fun verifySignature(context: Context, expectedCertSha256Hex: String): Boolean {
        return try {
            val pm = context.packageManager
            val packageName = context.packageName
            // Yields SigningInfo on API 28 and above and PackageInfo below; the result is cast
            // back under the same version test below.
            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo ?: return false
            } else {
                val pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                pi
            }

            var certs: Array<Signature>? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val signingInfo = signatures as android.content.pm.SigningInfo
                // Only the first certificate of whichever array is chosen gets hashed.
                certs = if (signingInfo.hasMultipleSigners()) signingInfo.apkContentsSigners else signingInfo.signingCertificateHistory
            } else {
                val pi = signatures as android.content.pm.PackageInfo
                certs = pi.signatures
            }

            val sigBytes = certs?.firstOrNull()?.toByteArray() ?: return false
            val digest = MessageDigest.getInstance("SHA-256").digest(sigBytes)
            // Each byte becomes two lowercase hex digits, so the 32-byte SHA-256 digest gives 64
            // characters.
            val hex = digest.joinToString("") { "%02x".format(it) }
            return hex.equals(expectedCertSha256Hex, ignoreCase = true)
        } catch (e: Exception) {
            // Any lookup or cast failure is logged and reported as an invalid signature.
            Log.e(TAG, "Signature verification failed", e)
            return false
        }
    }
}
