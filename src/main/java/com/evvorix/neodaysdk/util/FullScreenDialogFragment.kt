/*
 * Open base DialogFragment that applies the NDFullscreenDialog style as its theme.
 */
package com.evvorix.neodaysdk.util

import androidx.fragment.app.DialogFragment
import com.evvorix.neodaysdk.R

open class FullScreenDialogFragment: DialogFragment() {
    override fun getTheme(): Int {
        return R.style.NDFullscreenDialog
    }

}
