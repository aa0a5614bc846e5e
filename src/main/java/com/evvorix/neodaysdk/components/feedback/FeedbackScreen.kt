/*
 * Embeds the feedback layout directly in a Compose column rather than a dialog, giving the web
 * view fragment inside that layout the communication handler and loading the page's HTML into it.
 * A saveable flag makes this setup happen once.
 */
package com.evvorix.neodaysdk.components.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.evvorix.neodaysdk.components.feedback.model.Feedback
import com.evvorix.neodaysdk.components.mgwebview.AndroidJSCommunication
import com.evvorix.neodaysdk.components.mgwebview.MGWebviewFragment
import com.evvorix.neodaysdk.databinding.FeedbackLayoutBinding

@Composable
internal fun FeedbackScreen(
    feedback: Feedback,
    communication: AndroidJSCommunication?,
    modifier: Modifier = Modifier
) {
    // Saved across recreation, so a restored screen skips setup and neither reassigns the handler
    // nor reloads the HTML.
    var initialized by rememberSaveable { mutableStateOf(false) }

    Column(
        modifier.fillMaxSize(),
        Arrangement.Top,
        Alignment.Start
    ) {
        AndroidViewBinding(FeedbackLayoutBinding::inflate, update = {
            // The web view is set up only once, on the first update that finds its fragment
            if (!initialized) {
                val feedbackWebviewFragment =
                    feedbackWebview.getFragment<MGWebviewFragment?>()
                // The fragment can still be missing on an early update; the flag then stays false
                // and the next update tries again.
                if (feedbackWebviewFragment != null) {
                    with(feedbackWebviewFragment.mgWebviewViewModel) {
                        javascriptHandler = communication
                        loadHtml(feedback.htmlPage)
                    }
                    initialized = true
                }
            }
        })
    }
}
