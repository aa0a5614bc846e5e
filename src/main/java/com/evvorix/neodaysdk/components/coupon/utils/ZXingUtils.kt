package com.evvorix.neodaysdk.components.coupon.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import java.util.EnumMap
import kotlin.math.max
import kotlin.math.min

/**
 * Utility class for generating barcode in Bitmap format starting from a String
 * @param whiteColor Integer value associated with the white color; it can be a hex RGB
 * @param blackColor Integer value associated with the black color; it can be a hex RGB
 */
class ZXingUtils(
    val whiteColor: Int = Color.WHITE,
    val blackColor: Int = Color.BLACK
) {

    /**
     * Create a Bitmap representing the barcode starting from the specific content.
     * @param content String used to build the content of the bitmap
     * @param format Determine which BarCode generation algorithm use to create the output Bitmap
     * @param width Output Bitmap width
     * @param height Output Bitmap height
     * @return Bitmap representing a barcode starting from the specific content, using the specific format.
     */
    @Throws(Exception::class)
    fun generateBitmapCode(content: String, format: BarcodeFormat, width: Int, height: Int): Bitmap {
        val hintMap = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        // A zero margin removes ZXing's quiet zone; the crop below adds its own padding.
        hintMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
        hintMap[EncodeHintType.MARGIN] = 0
        // Encoding errors from ZXing propagate to the caller, as declared by @Throws.
        val result: BitMatrix = MultiFormatWriter().encode(content, format, width, height, hintMap)

        val matrixWidth = result.width
        val matrixHeight = result.height
        val pixels = IntArray(matrixWidth * matrixHeight)

        var left: Int = Int.MAX_VALUE
        var top: Int = Int.MAX_VALUE
        var right = 0
        var bottom = 0

        var offset: Int
        // Every pixel is filled while the bounding box of the dark modules is tracked.
        for (y in 0 until matrixHeight) {
            offset = y * matrixWidth
            for (x in 0 until matrixWidth) {
                if (result.get(x, y)) {
                    pixels[offset + x] = blackColor
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                } else {
                    pixels[offset + x] = whiteColor
                }
            }
        }

        val orgBitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)
        orgBitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)

        // Crop to the dark area plus 5 px on each side, capped at the matrix size. Example: left
        // 20 and right 179 in a 200-wide matrix give x 15 and w 169.
        val w = min((right - left + 10), matrixWidth)
        val h = min((bottom - top + 10), matrixHeight)
        val x = max(left - 5, 0)
        val y = max(top - 5, 0)

        return Bitmap.createBitmap(orgBitmap, x, y, w, h)
    }
}
