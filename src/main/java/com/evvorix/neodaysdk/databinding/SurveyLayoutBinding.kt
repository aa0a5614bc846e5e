package com.evvorix.neodaysdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import com.evvorix.neodaysdk.R

/**
 * View binding of layout survey_layout.xml, as the view-binding generator writes it: the root and one field
 * per view with an id.
 */
class SurveyLayoutBinding private constructor(
    val root: FrameLayout,
    val surveyWebview: FragmentContainerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SurveyLayoutBinding {
            val root = inflater.inflate(R.layout.survey_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws NullPointerException when [rootView] has no view with id survey_webview.
         */
        @JvmStatic
        fun bind(rootView: View): SurveyLayoutBinding {
            val surveyWebview = rootView.findViewById<FragmentContainerView>(R.id.survey_webview)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.survey_webview))
            return SurveyLayoutBinding(rootView as FrameLayout, surveyWebview)
        }
    }
}
