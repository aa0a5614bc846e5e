package com.evvorix.neodaysdk.components.ndlocalization

/**
 * An interface for defining functions that can be used to localize a string (key)
 *
 * Example:
 *  ```
 *  val translatedString = translatableObject.translationFor("failedToLoodTranslations")
 *
 *  val pluralTranslation = translatableObject.pluralTranslationFor("timeHoursLeft", amount)
 *  ```
 */
interface NDTranslating {
    /**
     * Gets translation for given string
     *
     * @param key the key of the translation that's needed
     *
     * @return the translation for the given key
     */
    fun translationFor(key: String): String

    /**
     * Get the translation for the correct quantifier of a key
     *
     * @param key the key of the translation that's needed
     * @param quantity the number that's being translated
     *
     * @return the translation for the given key based on some quantity
     */
    fun pluralTranslationFor(key: String, quantity: Number): String
}
