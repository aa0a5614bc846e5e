/*
 * Holds the Feedback to show as observable Compose state, starting as null.
 */
package com.evvorix.neodaysdk.components.feedback

import androidx.compose.runtime.mutableStateOf
import com.evvorix.neodaysdk.components.feedback.model.Feedback

internal class ShowFeedbackInternalHandler {
    var feedback = mutableStateOf<Feedback?>(null)
}
