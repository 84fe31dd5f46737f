/*
 * Extension functions on Fragment and AppCompatActivity register activity-result launchers for
 * camera capture and content picking, and pass what comes back to caller callbacks. Each one calls
 * registerForActivityResult inside a try block. If registration throws, the stack trace is printed
 * and onCantHandleAction runs. Several variants copy or re-encode the result into a new file under
 * getInternalStoragePath, named from the current time in milliseconds. As androidx requires, these
 * must be called before the host reaches STARTED, and the returned launcher is launched later with
 * a target Uri or a MIME type string.
 */
package com.quaritra.tvsepay.util.extension

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.quaritra.tvsepay.util.extension.resultextensions.TakePicture
import java.io.File
import java.util.Calendar

/**
 * Registers the TakePicture contract, whose launcher takes the Uri the camera writes to. The
 * callback runs only when the camera reports success, so onImageCaptured only ever receives true,
 * and a cancelled capture does nothing.
 */
fun Fragment.takePicture(
    onCantHandleAction: () -> Unit = {},
    onImageCaptured: (Boolean) -> Unit
): ActivityResultLauncher<Uri> {
    lateinit var result: ActivityResultLauncher<Uri>
    try {
        result = registerForActivityResult(ActivityResultContracts.TakePicture()) {
            if (it) {
                onImageCaptured(it)
            }
        }
    } catch (e: Exception) {
        // Registration throws, for example IllegalStateException, when it is called after the
        // lifecycle has reached STARTED.
        e.printStackTrace()
        onCantHandleAction()
    }
    return result
}

/**
 * Same as the Fragment version, registered against the activity's result registry.
 */
fun AppCompatActivity.takePicture(
    onCantHandleAction: () -> Unit = {},
    onImageCaptured: (Boolean) -> Unit
): ActivityResultLauncher<Uri> {

    lateinit var result: ActivityResultLauncher<Uri>
    try {
        result = registerForActivityResult(ActivityResultContracts.TakePicture()) {
            if (it) {
                onImageCaptured(it)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        onCantHandleAction()
    }
    return result
}

/**
 * Registers the CaptureVideo contract, whose launcher takes the Uri the video is written to.
 * onVideoCaptured fires only on success, with true.
 */
fun Fragment.captureVideo(
    onCantHandleAction: () -> Unit = {},
    onVideoCaptured: (Boolean) -> Unit
): ActivityResultLauncher<Uri> {
    lateinit var result: ActivityResultLauncher<Uri>
    try {
        result = registerForActivityResult(ActivityResultContracts.CaptureVideo()) {
            if (it) {
                onVideoCaptured(it)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        onCantHandleAction()
    }
    return result
}

/**
 * Activity counterpart of the Fragment captureVideo, with the same success-only callback.
 */
fun AppCompatActivity.captureVideo(
    onCantHandleAction: () -> Unit = {},
    onVideoCaptured: (Boolean) -> Unit
): ActivityResultLauncher<Uri> {
    lateinit var result: ActivityResultLauncher<Uri>
    try {
        result = registerForActivityResult(ActivityResultContracts.CaptureVideo()) {
            if (it) {
                onVideoCaptured(it)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        onCantHandleAction()
    }
    return result
}

/**
 * Uses the project's own TakePicture contract, whose output is read as a map holding a Boolean
 * under "result" and the target Uri under "uri". The photo is decoded within maxWidth and
 * maxHeight, then saved as a new PNG.
 */
fun AppCompatActivity.takePictureAndCompress(
    maxWidth: Int,
    maxHeight: Int,
    onCantHandleAction: () -> Unit = {},
    onImageCaptured: (File) -> Unit
): ActivityResultLauncher<Uri> {
    lateinit var result: ActivityResultLauncher<Uri>
    try {
        result = registerForActivityResult(TakePicture()) {
            // The unchecked cast requires the contract to always put a Boolean under "result".
            if (it["result"] as Boolean) {
                // For example, if timeInMillis is 1234, the file becomes <internal path>/1234.png.
                val file =
                    File(getInternalStoragePath?.path + "/" + Calendar.getInstance().timeInMillis + ".png")

                // The Uri is rebuilt from the string form of the map value.
                val uri = Uri.parse(it["uri"].toString())
                // If getBitmap returns null, nothing is saved and onImageCaptured is not called.
                uri.getBitmap(this, maxWidth, maxHeight)
                    ?.let { bitmap -> bitmap.save(file, Bitmap.CompressFormat.PNG); onImageCaptured(file) }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        onCantHandleAction()
    }
    return result
}


/**
 * Fragment counterpart of the activity version; it reaches the activity through the nullable
 * activity property.
 */
fun Fragment.takePictureAndCompress(
    maxWidth: Int,
    maxHeight: Int,
    onCantHandleAction: () -> Unit = {},
    onImageCaptured: (File) -> Unit
): ActivityResultLauncher<Uri> {
    lateinit var result: ActivityResultLauncher<Uri>
    try {
        result = registerForActivityResult(TakePicture()) {
            if (it["result"] as Boolean) {
                val file =
                    File(activity?.getInternalStoragePath?.path + "/" + Calendar.getInstance().timeInMillis + ".png")

                val uri = Uri.parse(it["uri"].toString())
               // While the fragment has no activity, no decode happens and the callback is
               // skipped.
               activity?.let { it1 ->
                   uri.getBitmap(it1, maxWidth, maxHeight)
                       ?.let { bitmap -> bitmap.save(file, Bitmap.CompressFormat.PNG); onImageCaptured(file) }
               }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        onCantHandleAction()
    }
    return result
}

/**
 * Copies the picked content into a new file named <millis>.<ext>. The extension comes from
 * getExtension on the picked Uri.
 */
fun AppCompatActivity.getContent(
    onCantHandleAction: () -> Unit = {},
    onContentReceived: (File) -> Unit
): ActivityResultLauncher<String> {
    lateinit var result: ActivityResultLauncher<String>
    try {
        result = registerForActivityResult(ActivityResultContracts.GetContent()) {
            // GetContent yields null when the user backs out of the picker, so a cancelled pick
            // ends here without creating a file.
            if (it == null) return@registerForActivityResult
            val ext = it?.getExtension(this)
            val file =
                File(getInternalStoragePath.path + "/" + Calendar.getInstance().timeInMillis + "." + ext)

            it?.toFile(this, file)
            // The callback receives the destination File, not the source Uri.
            onContentReceived(file)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        onCantHandleAction()
    }
    return result
}

/**
 * Unlike the activity version, this hands back the picked Uri as is, with no copy. A cancelled
 * pick (null) is ignored.
 */
fun Fragment.getContent(
    onCantHandleAction: () -> Unit = {},
    onContentReceived: (Uri) -> Unit
): ActivityResultLauncher<String> {
    lateinit var result: ActivityResultLauncher<String>
    try {
        result = registerForActivityResult(ActivityResultContracts.GetContent()) {
            if (it != null) onContentReceived.invoke(it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        onCantHandleAction()
    }
    return result
}

/**
 * Copies each picked Uri into its own file and delivers the whole list in one callback. A
 * cancelled pick gives an empty list, so onContentReceived receives an empty list.
 */
fun AppCompatActivity.getMultipleContent(
    onCantHandleAction: () -> Unit = {},
    onContentReceived: (List<File>) -> Unit
): ActivityResultLauncher<String> {
    lateinit var result: ActivityResultLauncher<String>
    try {
        result = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
            val list = arrayListOf<File>()
            it.forEachIndexed { index, uri ->
                val ext = uri?.getExtension(this)
                val file =
                    File(getInternalStoragePath?.path + "/" + Calendar.getInstance().timeInMillis + "_" + index + "." + ext)
                uri?.toFile(this, file)
                list.add(file)
            }
            onContentReceived(list)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        onCantHandleAction()
    }
    return result
}

/**
 * Same as the activity version, but every context lookup goes through requireActivity, which
 * throws if the fragment is detached when the result arrives.
 */
fun Fragment.getMultipleContent(
    onCantHandleAction: () -> Unit = {},
    onContentReceived: (List<File>) -> Unit
): ActivityResultLauncher<String> {
    lateinit var result: ActivityResultLauncher<String>
    try {
        result = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
            val list = arrayListOf<File>()
            it.forEachIndexed { index, uri ->
                val ext = uri?.getExtension(requireActivity())
                val file =
                    File(requireActivity().getInternalStoragePath?.path + "/" + Calendar.getInstance().timeInMillis + "_" + index + "." + ext)
                uri?.toFile(requireActivity(), file)
                list.add(file)
            }
            onContentReceived(list)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        onCantHandleAction()
    }
    return result
}

/**
 * Hands the callback the string produced by toBase64 on the picked Uri instead of a file. A
 * cancelled pick is ignored.
 */
fun AppCompatActivity.getBase64Content(
    onCantHandleAction: () -> Unit = {},
    onContentReceived: (String) -> Unit
): ActivityResultLauncher<String> {
    lateinit var result: ActivityResultLauncher<String>
    try {
        result = registerForActivityResult(ActivityResultContracts.GetContent()) {
            if (it != null) onContentReceived.invoke(it.toBase64(this))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        onCantHandleAction()
    }
    return result
}

/**
 * Fragment counterpart; the conversion uses requireActivity() as its context.
 */
fun Fragment.getBase64Content(
    onCantHandleAction: () -> Unit = {},
    onContentReceived: (String) -> Unit
): ActivityResultLauncher<String> {
    lateinit var result: ActivityResultLauncher<String>
    try {
        result = registerForActivityResult(ActivityResultContracts.GetContent()) {
            if (it != null) onContentReceived.invoke(it.toBase64(requireActivity()))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        onCantHandleAction()
    }
    return result
}

/**
 * Scales a picked image within maxWidth and maxHeight and saves it as <millis>.png. A failed
 * decode skips both the save and the callback.
 */
fun AppCompatActivity.getImageContentAndCompress(
    maxWidth: Int,
    maxHeight: Int,
    onCantHandleAction: () -> Unit = {},
    onContentReceived: (File) -> Unit
): ActivityResultLauncher<String> {
    lateinit var result: ActivityResultLauncher<String>
    try {
        result = registerForActivityResult(ActivityResultContracts.GetContent()) {
            if (it != null) {
                val file =
                    File(getInternalStoragePath?.path + "/" + Calendar.getInstance().timeInMillis + ".png")

                it.getBitmap(this, maxWidth, maxHeight)
                    ?.let { bitmap -> bitmap.save(file, Bitmap.CompressFormat.PNG); onContentReceived.invoke(file) }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        onCantHandleAction()
    }
    return result
}

/**
 * Unlike the activity version, this one writes through saveAsync with JPEG compression.
 * onContentReceived runs from saveAsync's completion lambda rather than straight after the call,
 * so the file is handed over only from there.
 */
fun Fragment.getImageContentAndCompress(
    maxWidth: Int,
    maxHeight: Int,
    onCantHandleAction: () -> Unit = {},
    onContentReceived: (File) -> Unit
): ActivityResultLauncher<String> {
    lateinit var result: ActivityResultLauncher<String>
    try {
        result = registerForActivityResult(ActivityResultContracts.GetContent()) {
            if (it != null) {
                val file =
                    File(requireActivity().getInternalStoragePath.path + "/" + Calendar.getInstance().timeInMillis + ".png")

                it.getBitmap(requireActivity(), maxWidth, maxHeight)
                    ?.saveAsync(file, Bitmap.CompressFormat.JPEG) {
                        onContentReceived.invoke(file)
                    }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        onCantHandleAction()
    }
    return result
}
