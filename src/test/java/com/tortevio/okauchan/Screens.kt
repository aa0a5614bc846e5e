/*
 * Renders an activity's window to a PNG by asking PixelCopy for a bitmap copy, waiting until its
 * callback has run on the main looper's handler, then compressing the bitmap under target/screens.
 */
package com.tortevio.okauchan

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import com.evvorix.neodaysdk.testing.SdkTestSupport
import java.io.File

/** Copies [activity]'s window (as the hardware renderer draws it) into target/screens/[name].png. */
fun writeScreen(activity: Activity, name: String): File {
    val root = activity.window.decorView
    // coerceAtLeast(1) keeps createBitmap from throwing when the decor view has not been laid out
    // yet and so has width or height 0.
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    var copied = false
    PixelCopy.request(activity.window, bitmap, { copied = true }, Handler(Looper.getMainLooper()))
    SdkTestSupport.idleUntil { copied }
    val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}
