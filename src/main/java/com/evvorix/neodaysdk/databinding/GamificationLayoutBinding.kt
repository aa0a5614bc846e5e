package com.evvorix.neodaysdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import com.evvorix.neodaysdk.R

/**
 * View binding of layout gamification_layout.xml, as the view-binding generator writes it: the root and one field
 * per view with an id.
 */
class GamificationLayoutBinding private constructor(
    val root: FrameLayout,
    val gamificationWebview: FragmentContainerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GamificationLayoutBinding {
            val root = inflater.inflate(R.layout.gamification_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws NullPointerException when [rootView] has no view with id gamification_webview.
         */
        @JvmStatic
        fun bind(rootView: View): GamificationLayoutBinding {
            val gamificationWebview = rootView.findViewById<FragmentContainerView>(R.id.gamification_webview)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.gamification_webview))
            return GamificationLayoutBinding(rootView as FrameLayout, gamificationWebview)
        }
    }
}
