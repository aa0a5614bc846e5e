/*
 * Shows the participation-limit input as a composable view. It passes the factory, the
 * server-to-device time offset and the site style to ParticipationLimitInputView, and supplies no
 * bottom sheet. The server time and the refresh callback come through RequireServerDateTime and
 * RequireDataRefreshCallback, so other code can set them after the view is built.
 */
package com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.ParticipationLimitInputMethodFactory
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet
import com.evvorix.neodaysdk.components.stack.ui.component.buttoninputview.ParticipationLimitInputView
import com.evvorix.neodaysdk.features.servertime.ServerDateTime

internal class ParticipationLimitInputMethodView(
    override val factory: ParticipationLimitInputMethodFactory,
    override var serverDateTime: MutableState<ServerDateTime?> = mutableStateOf(null),
    override var onDataRefresh: (() -> Unit)? = null
) : BaseInputMethodButtonView(factory), RequireDataRefreshCallback, RequireServerDateTime {

    @Composable
    override fun Display(
        stackDetailItem: StackDetailItem,
        siteStyle: SiteStyle,
        modifier: Modifier,
        onConfigured: (@Composable (Boolean) -> Unit)?,
        onClick: () -> Unit
    ) {

        // Reading serverDateTime.value here makes Compose recompose when that state changes, and
        // the offset stays null until it is set. On expiration, onDataRefresh runs only if one has
        // been assigned.
        ParticipationLimitInputView(
            input = factory,
            dateTimeOffset = serverDateTime.value?.offsetWithDeviceDateTime,
            onExpiration = { onDataRefresh?.invoke() },
            siteStyle = siteStyle,
            modifier = modifier,
        )
    }

    override val bottomSheet: StackDetailBottomSheet? = null

}
