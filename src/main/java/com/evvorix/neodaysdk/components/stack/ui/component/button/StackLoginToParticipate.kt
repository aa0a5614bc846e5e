/*
 * Shows a centered, full-width button, labeled from a localization key and styled from the site
 * style, that asks the user to log in to participate; tapping it posts true into the caller's
 * LiveData so the observer can open a login screen.
 */
package com.evvorix.neodaysdk.components.stack.ui.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData

import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle

@Composable
fun StackLoginToParticipate(
    showLoginScreen: MutableLiveData<Boolean>,
    siteStyle: SiteStyle,
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies only to this Row; the button's own modifier is fixed to full
    // width with 16dp horizontal and 8dp vertical padding.
    Row(modifier = modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
        ContainedButton(
            text = NDLocalization.translationFor("campaign_detail_login_to_participate_title"),
            onClick = {
                showLoginScreen.postValue(true)
            },
            modifier = Modifier.fillMaxWidth().padding(16.dp, 8.dp),
            config = ContainedButtonConfig.makeWithSiteStyle(siteStyle)
        )
    }
}
