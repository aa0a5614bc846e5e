/*
 * Contract that maps each shape style type to its shape configuration.
 */
package com.evvorix.neodaysdk.components.sitestyle.styling

import com.evvorix.neodaysdk.components.sitestyle.model.ShapeConfig
import com.evvorix.neodaysdk.components.sitestyle.model.ShapeStyleType

interface ShapeStyling {
    fun shapeConfig(type: ShapeStyleType): ShapeConfig
}
