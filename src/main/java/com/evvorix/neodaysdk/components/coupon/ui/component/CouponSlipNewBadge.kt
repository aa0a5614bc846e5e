/*
 * Draws a pill-shaped badge on an elevated surface with a localized discount label. The background
 * defaults to red and the text style to TextStyle.Default. A private preview renders it with every
 * default.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization

@Composable
fun CouponSlipNewBadge(
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    backgroundColor: Color = Color.Red,

    ) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(50),
        color = backgroundColor,
        elevation = 5.dp
    ) {
        Text(
            text = NDLocalization.translationFor("coupon_discount_text"),
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            style = textStyle
        )
    }
}

@Composable
private fun CouponSlipNewBadgePreview() {
    CouponSlipNewBadge()
}
