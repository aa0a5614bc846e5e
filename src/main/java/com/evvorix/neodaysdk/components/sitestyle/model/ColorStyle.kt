package com.evvorix.neodaysdk.components.sitestyle.model

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.sitestyle.converters.ColorStyleConverter
import kotlinx.parcelize.Parcelize

/**
 * Style color configuration contains theme, utility default colors:
 *
 * [brand] - color ramps
 *
 * [utility] - utility colors
 *
 * [greyScale] - grey scale colors
 */
@Parcelize
@JsonAdapter(ColorStyleConverter::class)
data class ColorStyle(
    val brand: ColorBrandStyle,
    val utility: ColorUtilityStyle,
    val greyScale: ColorGreyScaleStyle,
) : Parcelable
