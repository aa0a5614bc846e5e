package com.evvorix.neodaysdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import com.evvorix.neodaysdk.R

/**
 * View binding of layout customer_card_overview_layout.xml, as the view-binding generator writes it: the root and one field
 * per view with an id.
 */
class CustomerCardOverviewLayoutBinding private constructor(
    val root: FrameLayout,
    val customerCardOverviewWebview: FragmentContainerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CustomerCardOverviewLayoutBinding {
            val root = inflater.inflate(R.layout.customer_card_overview_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws NullPointerException when [rootView] has no view with id customerCardOverviewWebview.
         */
        @JvmStatic
        fun bind(rootView: View): CustomerCardOverviewLayoutBinding {
            val customerCardOverviewWebview = rootView.findViewById<FragmentContainerView>(R.id.customerCardOverviewWebview)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.customerCardOverviewWebview))
            return CustomerCardOverviewLayoutBinding(rootView as FrameLayout, customerCardOverviewWebview)
        }
    }
}
