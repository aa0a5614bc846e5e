/*
 * Keeps a single shared map of campaign-deletion listeners keyed by string and passes each
 * deletion on to all of them.
 */
package com.evvorix.neodaysdk.components.stack.utils

/**
 * Utility class to store campaign listener and be able to inform them through Neoday components.
 */
class CampaignDetailScreenListenerRegistry private constructor() {

    companion object {
        /**
         * Created together with the first instance, so it is already set whenever any instance
         * method runs.
         */
        private lateinit var observers: HashMap<String, CampaignDetailScreenListener>
        private lateinit var instance: CampaignDetailScreenListenerRegistry

        fun getInstance(): CampaignDetailScreenListenerRegistry {
            if (!this::instance.isInitialized) {
                instance = CampaignDetailScreenListenerRegistry()
                observers = HashMap()
            }
            return instance
        }
    }

    fun addObserver(
        key: String,
        observer: CampaignDetailScreenListener,
        replaceExisting: Boolean = false
    ) {
        // The first observer stored under a key is kept unless replaceExisting is true.
        if (!observers.containsKey(key) || replaceExisting) {
            observers[key] = observer
        }
    }

    fun removeObserver(key: String) = observers.remove(key)

    fun getObserver(key: String) = observers[key]

    /**
     * Listeners are called in HashMap order, which is unspecified.
     */
    fun onCampaignDeleted() = observers.forEach {
        it.value.onCampaignDeleted()
    }
}
