/*
 * Lazily created process-wide registry of analytics trackers, keyed by name. The tracker map lives
 * in the companion object and is created together with the instance in getInstance, so members
 * must be reached through getInstance. clear empties the map but keeps the instance.
 */
package com.evvorix.neodaysdk.features.measurements

internal class AnalyticsTrackingRegistry private constructor() {
    companion object {
        private lateinit var trackers: HashMap<String, AnalyticsTracking>

        private lateinit var instance: AnalyticsTrackingRegistry

        /**
         * The first call creates both the instance and an empty map; later calls return the same
         * instance and keep existing registrations.
         */
        fun getInstance(): AnalyticsTrackingRegistry {
            if (!::instance.isInitialized) {
                instance = AnalyticsTrackingRegistry()
                trackers = HashMap()
            }
            return instance
        }
    }

    // MARK: Service Getter
    val allTrackers: List<AnalyticsTracking> get() = trackers.values.toList()

    fun getTracker(name: String): AnalyticsTracking? = trackers[name]

    /**
     * The first registration wins: registering a name that is already present is ignored and does
     * not replace the tracker.
     */
    fun registerTracker(name: String, tracker: AnalyticsTracking) {
        if (!isRegistered(name)) {
            trackers[name] = tracker
        }
    }

    fun clear() {
        trackers.clear()
    }

    // MARK: Helper
    private fun isRegistered(name: String) = trackers.containsKey(name)

}
