/*
 * Site style with its id, title and style settings, converted to and from JSON by a custom Gson
 * adapter.
 */
package com.evvorix.neodaysdk.components.sitestyle.response

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.sitestyle.converters.SiteStyleResponseConverter
import com.evvorix.neodaysdk.components.sitestyle.model.SiteStyleConfig

@JsonAdapter(SiteStyleResponseConverter::class)
class SiteStyleResponse(
    val id: String,
    val title: String,
    val styles: SiteStyleConfig,
)
