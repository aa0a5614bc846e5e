package com.evvorix.neodaysdk.components.ndlocalization

import retrofit2.http.GET

/**
 * An interface that can be implemented to create NDTranslationEndpoint objects,
 * which are going to be responsible for fetching the translations
 */
interface NDTranslationEndpoint {
    /**
     * Get and returns the translations of the mobile app
     *
     * @return NDTranslationResponse the return object with the translations
     */
    @GET("/api/1/mobile-translations/translations")
    suspend fun getTranslations(): NDTranslationResponse
}
