package com.evvorix.neodaysdk.components.sitestyle.model

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.sitestyle.converters.ColorUtilityStyleConverter
import kotlinx.parcelize.Parcelize

/**
 * utility color configuration
 *
 * [good] - color style configuration
 *
 * [caution] - color style configuration
 *
 * [alert] - color style configuration
 *
 * [info] - color style configuration
 */
@Parcelize
@JsonAdapter(ColorUtilityStyleConverter::class)
data class ColorUtilityStyle(
    val good: ColorValueStyle,
    val caution: ColorValueStyle,
    val alert: ColorValueStyle,
    val info: ColorValueStyle
) : Parcelable
