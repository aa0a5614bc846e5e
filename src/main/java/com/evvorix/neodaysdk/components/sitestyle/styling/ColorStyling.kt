/*
 * Contract for resolving a color, as an Int, from a color mode and tint with a Context.
 */
package com.evvorix.neodaysdk.components.sitestyle.styling

import android.content.Context
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode

interface ColorStyling {
    fun getColor(
        mode: ColorStyleMode.ColorMode,
        tint: ColorStyleMode.ColorModeTint,
        context: Context
    ): Int
}
