package com.evvorix.neodaysdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import com.evvorix.neodaysdk.R

/**
 * View binding of layout feedback_layout.xml, as the view-binding generator writes it: the root and one field
 * per view with an id.
 */
class FeedbackLayoutBinding private constructor(
    val root: FrameLayout,
    val feedbackWebview: FragmentContainerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FeedbackLayoutBinding {
            val root = inflater.inflate(R.layout.feedback_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws NullPointerException when [rootView] has no view with id feedback_webview.
         */
        @JvmStatic
        fun bind(rootView: View): FeedbackLayoutBinding {
            val feedbackWebview = rootView.findViewById<FragmentContainerView>(R.id.feedback_webview)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.feedback_webview))
            return FeedbackLayoutBinding(rootView as FrameLayout, feedbackWebview)
        }
    }
}
