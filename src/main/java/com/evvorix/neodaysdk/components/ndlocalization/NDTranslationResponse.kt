package com.evvorix.neodaysdk.components.ndlocalization

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.ndlocalization.converter.NDTranslationResponseConverter

/**
 * The NDTranslationResponse is very complex, so a converter has been implemented to help serialize it
 *
 * @property locale The locale the response is returned in
 * @property requested_locale The requested_locale of the client. If the server doesn't support this locale, then this might differ from the requested value
 * Format for this value is <language>_<REGION>
 * @property fallback_locale_used Indicates if the fallback locale has been used,
 * which indicates the local locale is not supported by the server
 * @property translations Object with translations of the requested language
 * @property pluralisations Object with translations that depend on the plurality
 */
@JsonAdapter(NDTranslationResponseConverter::class)
class NDTranslationResponse(
    val locale: String,
    val requested_locale: String?,
    val fallback_locale_used: Boolean = false,
    val translations: HashMap<String, String>,
    val pluralisations: HashMap<String, HashMap<NDPluralType, String>>,
)
