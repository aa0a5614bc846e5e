/*
 * Reads, rotates, scales, compresses, copies and deletes images and files addressed by content
 * Uris, all through the Context's ContentResolver. retrieveBitmapFromUri decodes a stream, then
 * reopens the Uri to read its EXIF orientation and rotates the bitmap to match. scaleBitmap only
 * ever shrinks or keeps a bitmap, and compressBitmap writes JPEG bytes to a target Uri. The object
 * keeps no state, so calls may come in any order, and each call opens and closes its own streams.
 */
package com.evvorix.neodaysdk.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.IOException
import java.io.OutputStream
import kotlin.io.copyTo
import kotlin.math.min

internal object BitmapUtil {

    /**
     * Streams every byte from source to destination; the finally blocks close the destination
     * stream first and then the source, even when opening the destination or copying throws.
     */
    fun copy(source: Uri, destination: Uri, context: Context) {
        val sourceStream = context.contentResolver.openInputStream(source)
            ?: throw java.io.FileNotFoundException("Unable to open Uri: $source")
        try {
            val destinationStream = context.contentResolver.openOutputStream(destination)
                ?: throw java.io.FileNotFoundException("Unable to open Uri: $destination")

            try {
                sourceStream.copyTo(destinationStream)
            } finally {
                destinationStream.close()
            }
        } finally {
            sourceStream.close()
        }
    }

    /**
     * Throws FileNotFoundException when the Uri cannot be opened or its bytes do not decode to a
     * bitmap.
     */
    @Throws(IOException::class)
    fun retrieveBitmapFromUri(uri: Uri, context: Context): Bitmap {
        val stream = context.contentResolver.openInputStream(uri)
            ?: throw java.io.FileNotFoundException("Unable to open Uri: $uri")
        var bitmap = try {
            BitmapFactory.decodeStream(stream)
        } finally {
            stream.close()
        }
        if (bitmap == null) {
            throw java.io.FileNotFoundException("Unable to load bitmap from Uri: $uri")
        }

        // A second stream is needed here because the first one was consumed by decoding and then
        // closed.
        val orientation = getOrientation(context, uri)
        bitmap = when (orientation) {
            // An undefined orientation still goes through a 0-degree rotate, while flipped or
            // transposed EXIF values fall to else and keep the decoded bitmap.
            ExifInterface.ORIENTATION_UNDEFINED -> rotateBitmap(bitmap, 0F)
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap, 90F)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap, 180F)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap, 270F)
            else -> bitmap
        }

        return bitmap
    }

    /**
     * Writes the bitmap as JPEG at a 0 to 100 quality and returns the same bitmap unchanged; if no
     * stream opens, the !! throws and the null-safe flush and close still run.
     */
    fun compressBitmap(bitmap: Bitmap, fileUri: Uri, context: Context, quality: Int): Bitmap {
        var stream: OutputStream? = null
        try {
            stream = context.contentResolver.openOutputStream(fileUri)
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream!!)
        }
        finally {
            stream?.flush()
            stream?.close()
        }

        return bitmap
    }

    /**
     * Example: 4000x3000 with Custom(1000, 1000) gives scale min(0.25, 0.333) = 0.25, so 1000x750
     * and the aspect ratio is kept, while 800x600 is returned as is.
     */
    fun scaleBitmap(bitmap: Bitmap, scalingSize: NDImageScalingSize): Bitmap {
        if (scalingSize !is NDImageScalingSize.Custom) {
            return bitmap
        }

        // The early return needs both sides strictly smaller, so one side equal to or above its
        // limit still goes through scaling.
        if (
            bitmap.width < scalingSize.width &&
            bitmap.height < scalingSize.height) {
            return bitmap
        }

        val matrix = Matrix()
        val scale = min(
            scalingSize.width.toFloat() / bitmap.width,
            scalingSize.height.toFloat() / bitmap.height
        )
        matrix.postScale(scale, scale)

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun delete(context: Context, uri: Uri): Boolean {
        // True only when the resolver reports at least one deleted row; a null resolver counts as
        // zero.
        return (context.contentResolver?.delete(uri, null, null) ?: 0) > 0
    }

    /**
     * Returns ORIENTATION_UNDEFINED when the Uri cannot be opened or carries no orientation tag.
     */
    @Throws(IOException::class)
    private fun getOrientation(context: Context, uri: Uri): Int {
        val inputStream = context.contentResolver.openInputStream(uri)
            ?: return ExifInterface.ORIENTATION_UNDEFINED

        val orientation = try {
            val exif = ExifInterface(inputStream)
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        } finally {
            inputStream.close()
        }

        return orientation
    }

    /**
     * The output size follows the rotated bounds, so 90 and 270 degrees swap width and height.
     */
    private fun rotateBitmap(bitmap: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }

}
