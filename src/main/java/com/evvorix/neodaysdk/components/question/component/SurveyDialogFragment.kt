/*
 * Hosts a survey web page in a full-screen dialog fragment. newInstance keeps every argument in
 * plain fields instead of a Bundle and prepares an MGWebViewComponent for the survey path.
 * onCreateView inflates a layout holding a child MGWebviewFragment. It passes the loading
 * listener, timeout and JavaScript handler to that child and then asks its view model to load the
 * component. Because the fields do not survive recreation, an instance restored from saved state
 * dismisses itself in onCreate.
 */
package com.evvorix.neodaysdk.components.question.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.classes.NeoDayLocale
import com.evvorix.neodaysdk.components.mgwebview.AndroidJSCommunication
import com.evvorix.neodaysdk.components.mgwebview.MGWebViewComponent
import com.evvorix.neodaysdk.components.mgwebview.MGWebviewFragment
import com.evvorix.neodaysdk.databinding.SurveyLayoutBinding
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import com.evvorix.neodaysdk.util.FullScreenDialogFragment
import kotlin.properties.Delegates

internal class SurveyDialogFragment : FullScreenDialogFragment() {

    private var _binding: SurveyLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var questionnaireId: String? = null
    private lateinit var webViewFragment: MGWebviewFragment
    private lateinit var webViewComponent: MGWebViewComponent
    private var javascriptHandler: AndroidJSCommunication? = null
    private var dataLoadingListener: SDKDataLoadingListener? = null
    /**
     * Must be set through newInstance; reading it before that throws IllegalStateException, so a
     * restored instance closes itself in onCreate.
     */
    private var timeoutDuration by Delegates.notNull<Long>()

    companion object {
        fun newInstance(
            questionnaireId: String,
            webClientUrl: String,
            javascriptHandler: AndroidJSCommunication?,
            timeoutDuration: Long,
            locale: NeoDayLocale,
            dataLoadingListener: SDKDataLoadingListener?,
        ):
                SurveyDialogFragment {

            return SurveyDialogFragment().apply {
                this.questionnaireId = questionnaireId
                this.javascriptHandler = javascriptHandler
                this.dataLoadingListener = dataLoadingListener
                this.timeoutDuration = timeoutDuration;
                // The path is built from the id: for an id of "abc" it becomes "/survey/abc", and
                // it is loaded without authentication.
                this.webViewComponent = MGWebViewComponent(
                    webClientUrl,
                    "/survey/${questionnaireId}",
                    requiresAuthentication = false,
                    locale = locale,
                );
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A survey rebuilt by the fragment manager after the activity is recreated has none of
        // the fields newInstance sets, and SurveyDialog already reported its dismissal.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SurveyLayoutBinding.inflate(inflater, container, false)

        // The cast expects the inflated layout to contain an MGWebviewFragment with the id
        // survey_webview; any other fragment there makes the cast throw ClassCastException.
        webViewFragment =
            childFragmentManager.findFragmentById(R.id.survey_webview) as MGWebviewFragment
        webViewFragment.dataLoadingListener = dataLoadingListener;

        // The timeout and handler are stored on the view model before loadComponent is called, so
        // they are already set when loading begins.
        webViewFragment.mgWebviewViewModel.timeoutDuration = timeoutDuration
        webViewFragment.mgWebviewViewModel.javascriptHandler = javascriptHandler
        webViewFragment.mgWebviewViewModel.loadComponent(webViewComponent);

        binding.root.setBackgroundColor(Color.White.toArgb())

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference stops the fragment from keeping the inflated views alive after it
        // is destroyed.
        _binding = null
    }
}
