/*
 * Scales a bitmap to fit inside a bounding box while keeping its aspect ratio; non-positive bounds
 * return the bitmap unchanged.
 */
package com.evvorix.neodaysdk.components.customercard

import android.graphics.Bitmap

internal fun Bitmap.resize(maxWidth: Int, maxHeight: Int): Bitmap {
    if (maxWidth <= 0 || maxHeight <= 0) return this

    val srcRatio = width.toFloat() / height.toFloat()
    val dstRatio = maxWidth.toFloat() / maxHeight.toFloat()
    var targetWidth = maxWidth
    var targetHeight = maxHeight

    // Example: a 200x100 source fit into 60x60 gives ratio 2 against 1, so the width stays 60 and
    // the height becomes 30.
    if (dstRatio > srcRatio) {
        targetWidth = (maxHeight * srcRatio).toInt()
    } else if (dstRatio < srcRatio) {
        targetHeight = (maxWidth / srcRatio).toInt()
    }

    return Bitmap.createScaledBitmap(this, targetWidth, targetHeight, true)
}
