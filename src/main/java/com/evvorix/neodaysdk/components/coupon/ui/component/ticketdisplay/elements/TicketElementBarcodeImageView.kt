/*
 * Draws a barcode of the requested ZXing format as a Compose Image, using a bitmap that ZXingUtils
 * builds in the given light and dark colours.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import com.google.zxing.BarcodeFormat
import com.evvorix.neodaysdk.components.coupon.utils.ZXingUtils

@Composable
fun TicketElementBarcodeImageView(
    code: String,
    format : BarcodeFormat,
    width : Int,
    height : Int,
    contentDescription : String,
    modifier : Modifier = Modifier,
    whiteColor : Color = Color.White,
    blackColor : Color = Color.Black
){
    // If generation throws, the stack trace is printed and the composable returns early, so
    // nothing is drawn.
    val imageBitmap : ImageBitmap = try {
        // Compose colours are converted to ARGB ints for ZXingUtils.
        val utils = ZXingUtils(whiteColor.toArgb(),blackColor.toArgb())
        utils.generateBitmapCode(code,format,width,height).asImageBitmap()
    } catch (e: Exception){
        e.printStackTrace()
        return
    }

    Image(bitmap = imageBitmap, contentDescription = contentDescription,modifier = modifier)
}
