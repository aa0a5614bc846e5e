/*
 * Renders one step of the UPR flow as a Compose page: it turns the step's fields into field views
 * through the factory registry, then fills each view from the view model's stored entries. A lazy
 * list shows an optional header and every field with a divider below it. A button row underneath
 * receives the same views. Values the user enters flow back through each view's callback into the
 * view model's map, keyed by field id. That map is what the next composition reads to refill the
 * views.
 */
package com.evvorix.neodaysdk.components.upr.ui.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.upr.classes.UPRDataFieldType
import com.evvorix.neodaysdk.components.upr.classes.UPRStep
import com.evvorix.neodaysdk.components.upr.ui.fields.StringFieldView
import com.evvorix.neodaysdk.components.upr.ui.fields.UPRFieldView
import com.evvorix.neodaysdk.components.upr.ui.fields.factory.UPRFieldViewFactoryRegistry
import com.evvorix.neodaysdk.components.upr.viewmodel.UPRViewModel

/**
 * The buttonsView lambda runs with the bottom Row as its receiver and gets the exact view objects
 * the list displays, so buttons can act on the same instances the user is editing.
 */
@Composable
fun UPRStepPage(
    uprStep: UPRStep,
    uprViewModel: UPRViewModel,
    siteStyle: SiteStyle,
    buttonsView: @Composable (RowScope.(List<UPRFieldView>) -> Unit),
    modifier: Modifier = Modifier,
) {
    // The title, description and divider lookups below all need this context to resolve their
    // style settings.
    val context = LocalContext.current
    // Font and color both come from back-office settings resolved through siteStyle; the color
    // comes back as an int and is wrapped in Color before being applied.
    val titleTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.uprStepPageTitleFont, context).setColor(
        Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.uprStepPageTitleColor, context))
    )
    val descriptionTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.uprStepPageDescriptionFont, context).setColor(
        Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.uprStepPageDescriptionColor, context))
    )
    // This color is used only for the 1dp line drawn under each field.
    val optinDividerColor =
        Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.uprStepPageOptinDividerColor, context))



    val fields = uprStep.fields
    // The views are built again on every composition of this page, so their values must be seeded
    // from the view model each time.
    val fieldViews = UPRFieldViewFactoryRegistry.getInstance().makeFieldViews(fields)
    fieldViews.forEach {
        // The lookup gives null when nothing has been entered yet for that field id.
        it.setValue(uprViewModel.fieldsEnteredValues[it.uprField.id])
        if (it is StringFieldView) {
            // Only EMAIL-type string fields get a placeholder; every other string field is set to
            // null.
            it.placeholder.value = when (it.uprField.dataField.type) {
                UPRDataFieldType.EMAIL -> NDLocalization.translationFor("upr_field_placeholder_email")
                else -> null
            }
        }
    }

    Column(modifier = modifier) {
        // weight(1f) lets the list take whatever height the button row leaves, which keeps the
        // buttons pinned below the scrolling fields.
        LazyColumn(
            contentPadding = PaddingValues(bottom = 16.dp),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // The header item is added when at least one of title or subtitle exists, so a step
            // with neither starts directly with its fields.
            if (uprStep.title != null || uprStep.subtitle != null) {
                item {
                    UPRStepPageHeader(
                        uprStep = uprStep,
                        titleTextStyle = titleTextStyle,
                        descriptionTextStyle = descriptionTextStyle,
                    )
                }
            }

            // The content is inset 16dp horizontally while the divider gets no padding, so the
            // divider line spans the full width under the inset field.
            addUPRFields(
                views = fieldViews,
                siteStyle = siteStyle,
                uprViewModel = uprViewModel,
                contentModifier = { _, _ -> Modifier.padding(horizontal = 16.dp) },
                divider = { _, _ ->
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(optinDividerColor)
                    )
                },
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start)
        ) {
            // Passing this makes the Row's scope the receiver, so buttons can use RowScope
            // modifiers such as weight.
            buttonsView.invoke(this, fieldViews)
        }
    }
}

/**
 * Adds one lazy item per view. By default there is no extra modifier and no divider.
 */
private fun LazyListScope.addUPRFields(
    views: List<UPRFieldView>,
    siteStyle: SiteStyle,
    uprViewModel: UPRViewModel,
    contentModifier: (Int, UPRFieldView) -> Modifier = { _, _ -> Modifier },
    divider: (@Composable (Int, UPRFieldView) -> Unit)? = null
) {
    // Lazy list keys must be unique, so two views with the same id would fail at layout time.
    items(
        count = views.size,
        key = { index -> views[index].id }) { index ->
        val uprFieldView = views[index]
        Column {
            uprFieldView.Display(
                siteStyle,
                { value -> value?.let { uprViewModel.fieldsEnteredValues[uprFieldView.uprField.id] = it } },
                contentModifier(index, uprFieldView)
            )
            // The divider, when given, follows every field, including the last one.
            divider?.invoke(index, uprFieldView)
        }

    }
}

/**
 * The step's title and subtitle settings; a missing one is left out.
 */
@Composable
private fun UPRStepPageHeader(
    uprStep: UPRStep,
    titleTextStyle: TextStyle,
    descriptionTextStyle: TextStyle,
) {
    // The 8dp spacing separates title from subtitle, and the 16dp bottom padding sets the gap
    // before the first field.
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        uprStep.title?.let { Text(text = it, style = titleTextStyle) }
        uprStep.subtitle?.let { Text(text = it, style = descriptionTextStyle) }
    }
}
