package com.evvorix.neodaysdk.components.sitestyle.model

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.sitestyle.converters.ShapeStyleConverter
import kotlinx.parcelize.Parcelize

/**
 *  [ShapeStyle] contains shape styles configurations
 *
 *  [button] - configurations for global button style
 *
 *  [input] - configurations for global input style
 */
@Parcelize
@JsonAdapter(ShapeStyleConverter::class)
data class ShapeStyle(
    val button: ShapeConfig,
    val input: ShapeConfig
) : Parcelable
