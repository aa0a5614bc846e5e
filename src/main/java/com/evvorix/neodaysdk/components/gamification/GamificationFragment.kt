package com.evvorix.neodaysdk.components.gamification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.classes.NeoDayLocale
import com.evvorix.neodaysdk.components.mgwebview.AndroidJSCommunication
import com.evvorix.neodaysdk.components.mgwebview.MGWebViewComponent
import com.evvorix.neodaysdk.components.mgwebview.MGWebviewFragment
import com.evvorix.neodaysdk.databinding.GamificationLayoutBinding
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import kotlin.properties.Delegates

/**
 * Fields are filled only by newInstance, so instances must come from there. Otherwise reading
 * timeoutDuration or webViewComponent in onCreateView throws, so an instance that the fragment
 * manager restores after the activity is recreated removes itself in onCreate.
 */
internal class GamificationFragment: Fragment() {


    private var _binding: GamificationLayoutBinding? = null
    /**
     * Throws before onCreateView has run or after onDestroy has cleared it.
     */
    private val binding get() = _binding!!
    private lateinit var webViewFragment: MGWebviewFragment
    private var dataLoadingListener: SDKDataLoadingListener? = null
    private var javascriptHandler: AndroidJSCommunication? = null
    private var timeoutDuration by Delegates.notNull<Long>()
    private lateinit var webViewComponent: MGWebViewComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // GamificationDetailsScreen makes a new container and fragment for the new activity.
        if (savedInstanceState != null) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = GamificationLayoutBinding.inflate(inflater, container, false)
        // The cast throws if no MGWebviewFragment is registered under this id.
        val fragment = childFragmentManager.findFragmentById(R.id.gamification_webview)
        webViewFragment = fragment as MGWebviewFragment
        // Handler, timeout and listener are set before loadComponent so the first load already
        // uses them.
        webViewFragment.mgWebviewViewModel.javascriptHandler = this.javascriptHandler
        webViewFragment.mgWebviewViewModel.timeoutDuration = this.timeoutDuration
        webViewFragment.dataLoadingListener = this.dataLoadingListener
        webViewFragment.mgWebviewViewModel.loadComponent(webViewComponent)
        return binding.root
    }

    /**
     * Requires onCreateView to have run, since webViewFragment is lateinit. It reloads the same
     * component.
     */
    fun refresh(){
        webViewFragment.mgWebviewViewModel.loadComponent(webViewComponent)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment GamificationFragment.
         */
        fun newInstance(
            webClientUrl: String,
            gamificationId: String,
            requiresAuthentication: Boolean,
            timeoutDuration: Long,
            javascriptHandler: AndroidJSCommunication?,
            locale: NeoDayLocale,
            dataLoadingListener: SDKDataLoadingListener?
        ): GamificationFragment {
            val fragment = GamificationFragment()
            fragment.javascriptHandler = javascriptHandler
            fragment.dataLoadingListener = dataLoadingListener
            fragment.timeoutDuration = timeoutDuration
            // For gamificationId "42" the action becomes "/campaign-detail/42".
            fragment.webViewComponent = MGWebViewComponent(
                webClientUrl = webClientUrl,
                componentPath = "/campaign-detail/$gamificationId",
                requiresAuthentication = requiresAuthentication,
                locale = locale
            )
            return fragment
        }
    }
}
