/*
 * Provides an open base controller whose composable view resolves a fragment manager, overlays
 * pending feedback and survey dialogs while the host lifecycle is started, and then renders
 * subclass content from MakeView. A lifecycle observer, registered inside a DisposableEffect,
 * receives lifecycle events and flips a Compose-backed visibility flag, so dialogs compose only
 * between ON_START and ON_STOP. The dialogs read mutable state from the internal survey and
 * feedback handlers, and their dismiss callbacks clear that state. When either handler is null,
 * its dialog is skipped.
 */
package com.evvorix.neodaysdk.classes

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.findFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.feedback.FeedbackDialog
import com.evvorix.neodaysdk.components.feedback.ShowFeedbackInternalHandler
import com.evvorix.neodaysdk.components.gamification.GamificationResultViewController
import com.evvorix.neodaysdk.components.question.component.ShowSurveyInternalHandler
import com.evvorix.neodaysdk.components.question.component.SurveyDialog
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

/**
 * Base class for building NeoDay UI components.
 */
@Suppress("unused")
open class NeoDayBaseViewController(
    /**
     * Handler for deep links within the SDK.
     *
     * This closure is called when the SDK encounters a deep link,
     * allowing the application to respond appropriately.
     */
    val deepLinkHandler: ((DeepLink) -> Unit)?,
    /**
     * Listener for data loading events within the SDK.
     */
    val dataLoadingListener: SDKDataLoadingListener?
) : NeoDayViewController {

    /**
     * Generated once per instance, so each controller carries a distinct view id.
     */
    override var id: Int = View.generateViewId()
    /**
     * Acts as a cache for resolveFragmentManager: if it is set before composition, that value is
     * returned and no lookup happens.
     */
    override var fragmentManager: FragmentManager? = null
    override var modifier: Modifier? = null

    override var showBackButton: Boolean = true
    override var showCloseButton: Boolean = false
    override var backButtonListener: (()->Unit)? = null

    internal val title = mutableStateOf<String?>(null)
    internal var showSurveyInternalHandler: ShowSurveyInternalHandler? = null
    internal var showFeedbackInternalHandler: ShowFeedbackInternalHandler? = null
    /**
     * While true, the feedback dialog is held back; the survey dismiss callback resets it to
     * false.
     */
    var surveyDisplaying = mutableStateOf(false)

    /**
     * Indicates whether the user is currently logged in.
     */
    internal var isLoggedIn = mutableStateOf<Boolean>(false)

    /**
     * The duration in milliseconds to wait for a response from the web view before timing out.
     */
    internal var webViewTimeoutDuration: Long = 10000L

    /**
     * The locale to use in the SDK.
     */
    internal var locale: NeoDayLocale = NeoDayLocale.Companion.default()

    /**
     * Each read of this getter returns a new composable lambda.
     */
    final override val view: (@Composable () -> Unit)
        get() = @Composable {
        // Resolution runs before the visibility check, so a host with no fragment manager throws
        // even while hidden.
        val fragmentManager = resolveFragmentManager()
        if (isVisible) {
            this.showFeedbackInternalHandler?.let { showFeedbackInternalHandler ->
                val feedback = showFeedbackInternalHandler.feedback.value
                if (feedback != null) {
                    // Feedback yields to an open survey and waits until surveyDisplaying becomes
                    // false.
                    if(!this.surveyDisplaying.value) {
                        FeedbackDialog(
                            feedback = feedback,
                            fragmentManager = fragmentManager,
                            onDismissRequest = { showFeedbackInternalHandler.feedback.value = null },
                            deepLinkHandler = deepLinkHandler
                        )
                    }
                }
            }

            this.showSurveyInternalHandler?.let { showSurveyInternalHandler ->
                val questionnaireId = showSurveyInternalHandler.questionnaireId.value
                if (questionnaireId != null) {

                    // Gamification result controllers never show the survey dialog, even when a
                    // questionnaire id is pending.
                    if (this !is GamificationResultViewController) {
                        // Dismissing clears the questionnaire id and the displaying flag, which
                        // lets any queued feedback show on the next recomposition.
                        SurveyDialog(
                            questionnaireId = questionnaireId,
                            webClientUrl = showSurveyInternalHandler.clientWebUrl.toString(),
                            fragmentManager = fragmentManager,
                            dataLoadingListener = dataLoadingListener,
                            deepLinkHandler = this.deepLinkHandler,
                            timeoutDuration = webViewTimeoutDuration,
                            locale = locale,
                            onDismissRequest = {
                                showSurveyInternalHandler.questionnaireId.value = null
                                this.surveyDisplaying.value = false
                            }
                        )
                    }
                }
            }
        }

        // Subclass content composes regardless of visibility; the lifecycle key is Unit, so the
        // observer is added once when this enters composition.
        MakeView()
        SubscribeToLifecycle(Unit)
    }

    /**
     * Held in Compose state so that lifecycle changes recompose the dialog section.
     */
    private var isVisible by mutableStateOf(false)

    override fun setTitle(title: String?) {
        this.title.value = title
    }


    @Composable
    private fun SubscribeToLifecycle(
        key: Any?,
        lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    ) {
        // The observer is removed in onDispose, so a controller that leaves composition stops
        // receiving events.
        DisposableEffect(key) {
            val lifecycleEventObserver = LifecycleEventObserver { _, event ->
                onReceivedLifecycleEvent(event)
            }

            lifecycle.addObserver(lifecycleEventObserver)

            onDispose {
                lifecycle.removeObserver(lifecycleEventObserver)
            }
        }
    }

    /**
     * Example: ON_START sets isVisible to true, while ON_STOP or ON_DESTROY sets it to false. An
     * override that does not call super leaves visibility unchanged.
     */
    open fun onReceivedLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> { }
            Lifecycle.Event.ON_START -> this.isVisible = true
            Lifecycle.Event.ON_RESUME -> { }
            Lifecycle.Event.ON_PAUSE -> { }
            Lifecycle.Event.ON_STOP -> this.isVisible = false
            Lifecycle.Event.ON_DESTROY -> this.isVisible = false
            Lifecycle.Event.ON_ANY -> { }
        }
    }

    @Composable
    private fun resolveFragmentManager(): FragmentManager {
        this.fragmentManager?.let { fragmentManager -> return fragmentManager }
        val view = LocalView.current
        val context = LocalContext.current
        // Keyed on the view so the lookup runs once per view; findFragment throws when the view
        // has no hosting fragment, which becomes null here.
        val fragment = remember(view) {
            try { view.findFragment<Fragment>() } catch (_: Exception) { null }
        }

        // The hosting fragment's child manager is preferred, and the activity's manager is used
        // only when no fragment is found.
        this.fragmentManager = when {
            fragment != null -> fragment.childFragmentManager
            context is FragmentActivity -> context.supportFragmentManager
            else -> null
        }

        // Throws when neither a fragment nor a FragmentActivity context is available.
        return this.fragmentManager ?: throw Exception("fragmentManager was not set")
    }

    @Composable
    open fun MakeView() {
        // Calling this default always throws, so every concrete subclass must override it.
        throw Exception("Must be override by the sub class.")
    }
}
