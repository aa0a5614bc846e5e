package com.evvorix.neodaysdk.classes

import java.util.Locale

/**
 * A class to represent an immutable locale that consists of language and region.
 * @property languageCode A language code following the ISO 639-1 standard.
 * @property regionCode A region code following the iso 3166-1 standard 2-letter code.
 */
data class NeoDayLocale(
    val languageCode: String,
    val regionCode: String
) {

    companion object {
        internal fun default(): NeoDayLocale {
            return NeoDaySDKConfig.localeBasedOnDevicePreference()
        }
    }

    /**
     * A locale without a country gives an empty regionCode, which formatted() later replaces.
     */
    constructor(locale: Locale) : this(
        languageCode = locale.language,
        regionCode = locale.country
    )

    /**
     * Builds "language_region"; a part is used only if non-blank and two characters long,
     * otherwise the device default fills it, e.g. ("en", "") with default en_US gives "en_US".
     */
    internal fun formatted(): String {
        val isLanguageValid = languageCode.isNotBlank() && languageCode.length == 2
        val isRegionValid = regionCode.isNotBlank() && regionCode.length == 2

        return when {
            isLanguageValid && isRegionValid -> "${languageCode}_$regionCode"
            isLanguageValid -> "${languageCode}_${Locale.getDefault().country}"
            isRegionValid -> "${Locale.getDefault().language}_$regionCode"
            else -> {
                val defaultLocale = Locale.getDefault()
                "${defaultLocale.language}_${defaultLocale.country}"
            }
        }
    }
}
