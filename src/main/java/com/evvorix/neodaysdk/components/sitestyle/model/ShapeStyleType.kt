package com.evvorix.neodaysdk.components.sitestyle.model

/**
 * [ShapeStyleType] contains available styles:
 *
 * [BUTTON] - custom modify for button elements
 *
 * [INPUT] - custom modify for input elements
 */
enum class ShapeStyleType { BUTTON, INPUT }
