package com.evvorix.neodaysdk.components.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.components.feedback.model.Feedback
import com.evvorix.neodaysdk.components.mgwebview.AndroidJSCommunication
import com.evvorix.neodaysdk.components.mgwebview.MGWebviewFragment
import com.evvorix.neodaysdk.databinding.FeedbackLayoutBinding
import com.evvorix.neodaysdk.util.FullScreenDialogFragment

/**
 * The handler is passed to the web view as given; a null handler stays null.
 */
class FeedbackDialogFragment(private val feedback: Feedback, private val javascriptHandler: AndroidJSCommunication?) :
    FullScreenDialogFragment() {
    /**
     * For the fragment manager, which rebuilds a shown dialog after the activity is recreated.
     * Such an instance has no feedback and closes itself in onCreate.
     */
    constructor() : this(Feedback(""), null)

    private var _binding: FeedbackLayoutBinding? = null
    private lateinit var webViewFragment: MGWebviewFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FeedbackDialog already reported the dismissal when the old activity left composition.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Throws if read before onCreateView or after onDestroy has cleared _binding.
     */
    private val binding: FeedbackLayoutBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FeedbackLayoutBinding.inflate(inflater, container, false)

        // The cast throws if childFragmentManager holds no fragment with this id, so the web view
        // fragment must exist as soon as the layout is inflated.
        webViewFragment = childFragmentManager
            .findFragmentById(R.id.feedback_webview) as MGWebviewFragment
        with(webViewFragment.mgWebviewViewModel) {
            javascriptHandler = this@FeedbackDialogFragment.javascriptHandler
            loadHtml(feedback.htmlPage)
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
