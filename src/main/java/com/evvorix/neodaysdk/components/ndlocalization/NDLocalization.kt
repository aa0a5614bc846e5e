package com.evvorix.neodaysdk.components.ndlocalization

import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The NDLocalization component is responsible for fetching translations and returning the available translations.
 *
 * @property localizationEndpoint An instance of an object that is responsible for fetching the translations
 * @property dispatcher The dispatcher that must be used for the coroutineScope
 */
class NDLocalization private constructor(
    private val localizationEndpoint: NDTranslationEndpoint,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : NDTranslating, NDTranslationFetching {
    /**
     * Lookup fetched translation for given key
     *
     * @param key The key for which a translation is required
     *
     * @return The translation that was found otherwise the key
     */
    override fun translationFor(key: String): String {
        // Keys are matched in snake_case, so "timeHoursLeft" looks up "time_hours_left". Only a
        // lowercase letter followed by an uppercase one gets an underscore, so "item2Name" becomes
        // "item2name".
        val convertedKey = convertToSnakeCaseIfNeeded(key)

        // A key that holds a plural map is not a String, so a plain lookup on it returns the
        // converted key.
        return (synchronized(translations) { translations[convertedKey] } as? String) ?: convertedKey
    }

    /**
     * Lookup fetched translation for given key based on given quantity
     *
     * @param key The key for which a translation is required
     * @param quantity The amount
     *
     * @return The found translation otherwise the key
     */
    override fun pluralTranslationFor(key: String, quantity: Number): String {
        val convertedKey = convertToSnakeCaseIfNeeded(key)
        // "nl_NL" gives "nl". A locale without an underscore is used whole.
        val pluralType = getNDPluralTypeFromQuantity(currentLocale.substringBefore("_"), quantity)

        // A key that holds a plain String fails this cast, so the converted key is returned.
        return (synchronized(translations) { translations[convertedKey] } as? Map<String, String>)?.get(pluralType.name) ?: convertedKey
    }

    /**
     * Determines the plural type for a language. Spanish and Catalan use 'many' for values above 1 000 000
     *
     * @param language the language that's used to fetch a translation
     * @param quantity the amount used to fetch a translation
     *
     * @return The type of plurality
     */
    private fun getNDPluralTypeFromQuantity(language: String, quantity: Number): NDPluralType {
        // Comparing as Double lets 1, 1L and 1.0f all count as one, while 1.5 does not.
        val isOne = quantity.toDouble() == 1.0
        return when (language) {
            "en", "nl" -> {
                if (isOne) NDPluralType.one else NDPluralType.other
            }
            "ca", "es" -> {
                when {
                    isOne -> NDPluralType.one
                    // The comparison is strict, so 1_000_000 gives other and 1_000_001 gives many.
                    quantity.toDouble() / 1_000_000 > 1.0 -> NDPluralType.many
                    else -> NDPluralType.other
                }
            }
            else -> NDPluralType.other
        }
    }

    /**
     * Fetch the translations from the backend
     *
     * @param onComplete An optional lamda that can be used to check the result of the request
     */
    override fun fetchTranslations(onComplete: ((result: Result<HashMap<String, Any>>) -> Unit)?): Job {
        return coroutineScope.launch {
            val result = runCatching {
                localizationEndpoint.getTranslations()
            }

            // The map is only cleared on success, so a failed fetch keeps the previous
            // translations and locale.
            if (result.isSuccess) {
                val response = result.getOrThrow()

                currentLocale = response.locale
                requestedLocale = response.requested_locale
                fallbackLocaleUsed = response.fallback_locale_used

                // Clearing first drops keys that the new response no longer contains.
                synchronized(translations) {
                    translations.clear()

                    response.translations.entries.forEach { entry ->
                        translations[entry.key] = entry.value
                    }
                    // Pluralisations are written after plain translations, so a key present in both
                    // ends up holding the plural map.
                    response.pluralisations.entries.forEach { entry ->
                        translations[entry.key] = entry.value
                    }
                }

                // The callback receives the same map that a later fetch clears and refills.
                onComplete?.invoke(Result.success(this@NDLocalization.translations))
            }

            // This is only non-null when the success branch above was skipped, so onComplete runs
            // once per fetch.
            result.exceptionOrNull()?.let {
                onComplete?.invoke(Result.failure(it))
            }
        }
    }

    /** The translations that are fetched by the backend */
    private val translations = HashMap<String, Any>()

    /** The locale that the translations are returned for */
    private var currentLocale = "nl_NL"

    /** Equivalent of the user locale (if it exists) */
    private var requestedLocale: String? = Locale.getDefault().toString() // format is '<language>_<REGION>' e.g. 'en_GB'

    /**
     * Indicator that tells whether the fallback locale was used by the server,
     * indicating that the user locale is not supported
     */
    private var fallbackLocaleUsed = false

    private val coroutineScope = CoroutineScope(dispatcher)

    companion object {
        /**
         * Returns the singleton NDLocalization instance
         */
        lateinit var instance: NDLocalization
            // Only initialize assigns the instance.
            private set

        /**
         * Returns true if this NDLocalization is already initialized
         */
        val isInitialized
            get() = ::instance.isInitialized

        /**
         * Initializes the singleton local instance of the NDLocalization
         */
        fun initialize(localizationEndpoint: NDTranslationEndpoint, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
            // Calling this again replaces the instance with an empty map and the default locale
            // until a new fetch completes.
            instance = NDLocalization(localizationEndpoint, dispatcher)
        }

        /**
         * Lookup fetched translation for given key
         *
         * @param key The key for which a translation is required
         *
         * @return The translation that was found otherwise key
         */
        fun translationFor(key: String): String {
            // Before initialize, this returns the converted key instead of touching the
            // uninitialized instance.
            return if (isInitialized) instance.translationFor(key) else convertToSnakeCaseIfNeeded(key)
        }

        /**
         * Lookup fetched translation for given key, but if it isn't found fallback on given [default]
         *
         * @param key The key for which a translation is required
         * @param default The default value
         *
         * @return The translation for key or the default value
         */
        fun translationForOrDefault(key: String, default: String): String {
            val translation = translationFor(key)
            val convertedKey = convertToSnakeCaseIfNeeded(key)

            // A translation whose text equals its own snake_case key is also replaced by the
            // default.
            return if (translation == convertedKey) default else translation
        }

        /**
         * Lookup fetched translation for given key based on given quantity
         *
         * @param key The key for which a translation is required
         * @param quantity The amount
         *
         * @return The found translation otherwise key
         */
        fun pluralTranslationFor(key: String, quantity: Number): String {
            return if (isInitialized) instance.pluralTranslationFor(key, quantity) else convertToSnakeCaseIfNeeded(key)
        }

        /**
         * Lookup fetched translation for given key based on given quantity, but if it isn't found fallback on given [default]
         *
         * @param key The key for which a translation is required
         * @param quantity The amount
         * @param default The default value
         *
         * @return The found translation otherwise the default value
         */
        fun pluralTranslationForOrDefault(key: String, quantity: Number, default: String): String {
            val translation = pluralTranslationFor(key, quantity)
            val convertedKey = convertToSnakeCaseIfNeeded(key)

            // The default is also returned when the quantity's plural category has no entry.
            return if (translation == convertedKey) default else translation
        }

        /**
         * Converts camelCase keys to snake_case keys, if needed
         *
         * @param key The key for translations
         */
        private fun convertToSnakeCaseIfNeeded(key: String): String {
            // Add underscore between a lowercase letter and a following uppercase letter
            return key.replace("([a-z])([A-Z])".toRegex(), "$1_$2").lowercase()
        }
    }
}
