/*
 * Turns a site-style color mode plus a tint into an ARGB int. The mode picks a hex string from the
 * brand, utility or grey-scale palette of a SiteStyleConfig, and Color.parseColor converts it. The
 * tint then may blend the color toward white or black. The two getColor overloads form one
 * pipeline, so a caller that already holds an int color can call the second one directly. Nothing
 * is cached, so each call parses the hex again.
 */
package com.evvorix.neodaysdk.components.sitestyle.util

import android.graphics.Color

import androidx.core.graphics.ColorUtils

import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.SiteStyleConfig

object ColorModesUtil {


    /**
     * Each ratio is the weight of white or black in ColorUtils.blendARGB, where 0 keeps the input
     * and 1 gives the fixed color. Toward white, a channel of 0 becomes about 128 at .5 and about
     * 191 at .75. Toward black, a channel of 255 becomes about 128 at .5 and about 64 at .75.
     */
    const val lighterRatio = .5f
    const val lightestRation = .75f
    const val darkerRatio = .5f
    const val darkestRatio = .75f

    val fixedWhiteColor = Color.WHITE
    val fixedBlackColor = Color.BLACK


    private fun getLighter(color: Int): Int {
        return ColorUtils.blendARGB(color, fixedWhiteColor, lighterRatio)
    }

    private fun getLightest(color: Int): Int {
        return ColorUtils.blendARGB(color, fixedWhiteColor, lightestRation)
    }

    private fun getDarker(color: Int): Int {
        return ColorUtils.blendARGB(color, fixedBlackColor, darkerRatio)
    }

    private fun getDarkest(color: Int): Int {
        return ColorUtils.blendARGB(color, fixedBlackColor, darkestRatio)
    }




    /**
     * Color.parseColor throws IllegalArgumentException for a hex string it cannot parse, and that
     * exception reaches the caller. Any mode outside the twelve listed returns Color.TRANSPARENT
     * at once, with no tint applied.
     */
    fun getColor(mode: ColorStyleMode.ColorMode, tint: ColorStyleMode.ColorModeTint, siteStyleConfig: SiteStyleConfig): Int {
        val color =  when (mode) {
            ColorStyleMode.ColorMode.PRIMARY -> Color.parseColor(siteStyleConfig.color.brand.primary.hex)
            ColorStyleMode.ColorMode.SECONDARY -> Color.parseColor(siteStyleConfig.color.brand.secondary.hex)
            ColorStyleMode.ColorMode.TERTIARY -> Color.parseColor(siteStyleConfig.color.brand.tertiary.hex)
            ColorStyleMode.ColorMode.ACCENT_A -> Color.parseColor(siteStyleConfig.color.brand.accentA.hex)
            ColorStyleMode.ColorMode.ACCENT_B -> Color.parseColor(siteStyleConfig.color.brand.accentB.hex)
            ColorStyleMode.ColorMode.GOOD -> Color.parseColor(siteStyleConfig.color.utility.good.hex)
            ColorStyleMode.ColorMode.CAUTION -> Color.parseColor(siteStyleConfig.color.utility.caution.hex)
            ColorStyleMode.ColorMode.ALERT -> Color.parseColor(siteStyleConfig.color.utility.alert.hex)
            ColorStyleMode.ColorMode.INFO -> Color.parseColor(siteStyleConfig.color.utility.info.hex)
            ColorStyleMode.ColorMode.BLACK -> Color.parseColor(siteStyleConfig.color.greyScale.black.hex)
            ColorStyleMode.ColorMode.GREY -> Color.parseColor(siteStyleConfig.color.greyScale.grey.hex)
            ColorStyleMode.ColorMode.WHITE -> Color.parseColor(siteStyleConfig.color.greyScale.white.hex)
            else -> { return Color.TRANSPARENT }
        }
        return getColor(color, tint)
    }

    fun getColor(color: Int, tint: ColorStyleMode.ColorModeTint): Int {
        // The when covers ColorModeTint with no else, so a new tint value will not compile until
        // it gets a branch. LIGHT and LIGHTER use the same blend, and so do DARK and DARKER.
        return when (tint) {
            ColorStyleMode.ColorModeTint.DEFAULT -> color
            ColorStyleMode.ColorModeTint.LIGHT -> getLighter(color)
            ColorStyleMode.ColorModeTint.LIGHTER -> getLighter(color)
            ColorStyleMode.ColorModeTint.LIGHTEST -> getLightest(color)
            ColorStyleMode.ColorModeTint.DARK -> getDarker(color)
            ColorStyleMode.ColorModeTint.DARKER -> getDarker(color)
            ColorStyleMode.ColorModeTint.DARKEST -> getDarkest(color)
        }
    }
}
