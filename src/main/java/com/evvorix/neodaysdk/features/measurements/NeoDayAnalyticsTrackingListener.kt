package com.evvorix.neodaysdk.features.measurements

/**
 * Analytics interface which has a callback method. If implemented with a real time user behavior analytics library,
 * the library will be able to be integrated with the SDK. The SDK will
 * call the callback method every time when a corresponding callback event is triggered.
 */
interface NeoDayAnalyticsTrackingListener {
    /**
     * If implemented with a real time user behavior analytics library, the library
     * will be able to be integrated with the SDK. The SDK will
     * call this method every time when a corresponding callback event is triggered.
     *
     * @param analyticsEvent User behavior analytics event with parameters
     */
    fun log(analyticsEvent: NeoDayAnalyticsEvent)
}
