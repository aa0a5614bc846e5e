package com.evvorix.neodaysdk.components.ndlocalization

import kotlinx.coroutines.Job

/** An interface to ensure fetching doesn't need to be started outside the class */
interface NDTranslationFetching {
    /**
     * Fetch translations, this can be called after initialization
     *
     * @param onComplete An optional lamda to use for checking the fetch result
     */
    fun fetchTranslations(onComplete: ((result: Result<HashMap<String, Any>>) -> Unit)? = null): Job
}
