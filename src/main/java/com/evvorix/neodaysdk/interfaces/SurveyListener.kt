package com.evvorix.neodaysdk.interfaces

/**
 * controller is typed Any, so implementers must cast it themselves.
 */
public interface SurveyListener {
    /**
     * Triggered when a survey has been received
     * @param controller Receiver of the listener
     */
    public fun receivedSurvey(controller: Any)
}
