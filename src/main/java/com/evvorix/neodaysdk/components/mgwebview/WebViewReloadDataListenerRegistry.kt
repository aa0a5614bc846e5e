/*
 * Singleton map of keyed reload listeners; onReloadData sends one string to every registered
 * listener. getInstance must be called before any member, since it creates the map.
 */
package com.evvorix.neodaysdk.components.mgwebview

class WebViewReloadDataListenerRegistry private constructor() {
    companion object {
        // Singleton
        private var instance: WebViewReloadDataListenerRegistry? = null

        private lateinit var observers: HashMap<String, WebViewReloadDataListener>

        // Getter with lazy initializer
        fun getInstance(): WebViewReloadDataListenerRegistry {
            // Check if instance already exists; if not, create and startup
            if (instance == null) {
                instance = WebViewReloadDataListenerRegistry()
                observers = hashMapOf()
            }

            return instance!!
        }
    }

    // Add observer
    fun addObserver(key: String, observer: WebViewReloadDataListener, replaceExisting: Boolean = false) {
        // A duplicate key keeps the first listener unless replaceExisting is true.
        if (observers.containsKey(key) && !replaceExisting) {
            return
        }

        observers[key] = observer
    }

    fun removeObserver(key: String): WebViewReloadDataListener? {
        return observers.remove(key)
    }

    fun onReloadData(data: String) {
        // The order follows the HashMap and is unspecified, and a listener must not add or remove
        // entries during this loop.
        for (observer in observers.values) {
            observer.onReloadData(data)
        }
    }
}
