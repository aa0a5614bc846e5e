/*
 * Shows a disabled button whose label is a participation-limit message, usually followed by a
 * countdown to the factory's end date, and calls onExpiration once that countdown runs out. The
 * composable works out the remaining duration from the current time plus an offset. It then starts
 * a lifecycle-scoped coroutine that takes one second off per tick and rewrites the label state.
 * The remaining time and the job sit in Ref.ObjectRef holders that the helpers share, and a
 * dispose effect cancels the job. The text shows whole days only, days with a clock, or a clock
 * alone, depending on how much time is left.
 */
package com.evvorix.neodaysdk.components.stack.ui.component.buttoninputview

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.ParticipationLimitInputMethodFactory
import com.evvorix.neodaysdk.components.stack.model.VisualisationOption
import com.evvorix.neodaysdk.components.stdlib2.MessageFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime
import org.joda.time.Duration

@Composable
internal fun ParticipationLimitInputView(
    input: ParticipationLimitInputMethodFactory,
    dateTimeOffset: Long?,
    onExpiration: () -> Unit,
    siteStyle: SiteStyle,
    modifier: Modifier = Modifier
    ) {
    val context = LocalContext.current
    val label = remember { mutableStateOf("") }
    val owner = LocalLifecycleOwner.current
    val timerJob = Ref.ObjectRef<Job?>()
    // DateTime.plus(long) adds milliseconds, so an offset of 5000 moves "now" five seconds ahead;
    // a null offset adds nothing.
    val now = DateTime.now().plus(dateTimeOffset?:0L)
    val remainingTime = Ref.ObjectRef<Duration?>()
    remainingTime.element = Duration(now, input.participationLimitInputData?.countdownEndDate)

    // Keyed on Unit, this runs once when the view enters composition, so only one timer is
    // started, using the holders from that first composition.
    LaunchedEffect(Unit) {
        startTimer(
            label,
            remainingTime,
            onExpiration,
            timerJob,
            owner,
            input,
            context
        )
    }

    // Cancelling on dispose stops ticks from writing to the label or firing onExpiration after the
    // view has left the screen.
    DisposableEffect(Unit) {
        onDispose {
            timerJob.element?.cancel()
            timerJob.element = null
        }
    }

    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        // The button is display-only: it is disabled and has an empty click handler, so it serves
        // just as a styled label.
        ContainedButton(
            text = label.value,
            onClick = {},
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            enabled = false,
            config = ContainedButtonConfig.makeWithSiteStyle(siteStyle)
        )
    }
}

private fun getCountdownString(context: Context, remainingTime: Ref.ObjectRef<Duration?>): String {
    return getDaysString(context, remainingTime.element!!)
}

/**
 * A null or unlisted option takes the else branch, which gives the same text as
 * MESSAGE_WITH_COUNTDOWN; MESSAGE drops the countdown but is still recomputed on every tick.
 */
private fun nextParticipateString(
    factory: ParticipationLimitInputMethodFactory,
    context: Context,
    remainingTime: Ref.ObjectRef<Duration?>
) = when (factory.participationLimitInputData?.visualisationOption) {
    VisualisationOption.MESSAGE -> (factory.participationLimitInputData?.message ?: "")
    VisualisationOption.MESSAGE_WITH_COUNTDOWN -> (factory.participationLimitInputData?.message
        ?: "") + " " + getCountdownString(context, remainingTime)

    else -> (factory.participationLimitInputData?.message ?: "") + " " + getCountdownString(
        context,
        remainingTime
    )
}

/**
 * Clears the shared job holder before notifying, so the dispose effect later finds nothing to
 * cancel.
 */
private fun stopTimer(
    timerJob: Ref.ObjectRef<Job?>,
    onExpiration: () -> Unit
) {
    timerJob.element?.cancel()
    timerJob.element = null
    onExpiration()
}

/**
 * For example, with one second left the duration drops to zero, the label shows 00:00:00, and then
 * stopTimer fires onExpiration.
 */
private fun timerUpdate(
    remainingTime: Ref.ObjectRef<Duration?>,
    label: MutableState<String>,
    factory: ParticipationLimitInputMethodFactory,
    context: Context,
    timerJob: Ref.ObjectRef<Job?>,
    onExpiration: () -> Unit
) {
    remainingTime.element = remainingTime.element!!.minus(Duration.standardSeconds(1))
    label.value = nextParticipateString(factory, context, remainingTime)
    if (!remainingTime.element!!.isLongerThan(Duration.ZERO)) {
        stopTimer(timerJob, onExpiration)
    }
}

/**
 * Needs remainingTime.element to be non-null; the label is set first, so even an already-expired
 * limit shows its text before onExpiration runs.
 */
private fun startTimer(
    label: MutableState<String>,
    remainingTime: Ref.ObjectRef<Duration?>,
    onExpiration: () -> Unit,
    timerJob: Ref.ObjectRef<Job?>,
    owner: LifecycleOwner,
    factory: ParticipationLimitInputMethodFactory,
    context: Context
) {
    label.value = nextParticipateString(factory, context, remainingTime)
    if (remainingTime.element!!.isLongerThan(Duration.ZERO)) {
        // Tick once per second until the countdown runs out
        timerJob.element = owner.lifecycleScope.launch {
            // The condition is checked again after each tick, so the loop ends on the tick that
            // reaches zero or below.
            while (remainingTime.element!!.isLongerThan(Duration.ZERO)) {
                delay(1000)
                timerUpdate(remainingTime, label, factory, context, timerJob, onExpiration)
            }
        }
    } else {
        onExpiration()
    }
}

fun getHoursString(context: Context, remainingTime: Duration): String {
    // Negative durations are clamped to zero; for example, 3725 seconds becomes 01:02:05.
    val period = maxOf(remainingTime, Duration.ZERO).toPeriod().normalizedStandard()
    var timeString = String.format("%02d:%02d:%02d", period.hours, period.minutes, period.seconds)
    return timeString
}

fun getDaysHoursString(context: Context, remainingTime: Duration): String {
    if (remainingTime.isShorterThan(Duration.standardDays(1))) {
        return getHoursString(context, remainingTime)
    }
    // For 1 day 5 hours, days is 1 and the whole day is subtracted, so the clock part reads
    // 05:00:00.
    val days = remainingTime.standardDays.toInt()

    val timeString = getHoursString(context, remainingTime.minus(Duration.standardDays(remainingTime.standardDays)))

    // The plural form is chosen by the day count, and the message is filled with the days and time
    // placeholders.
    val pluralsFormat = NDLocalization.pluralTranslationFor("countdown_format_days_and_time_left", days)
    val daysAndTimeLeftLabel = MessageFormatter.from(pluralsFormat).put("days", "$days")
        .put("time", timeString).format()
    return daysAndTimeLeftLabel.toString()
}

fun getDaysString(context: Context, remainingTime: Duration): String {
    // Below three days (plus a minute of slack) the time of day is shown as well
    if (remainingTime.isShorterThan(Duration.standardDays(3) + Duration.standardMinutes(1))) {
        return getDaysHoursString(context, remainingTime)
    }
    // For example, 4 days 6 hours gives 4, since standardDays truncates any partial day.
    val days = remainingTime.standardDays
    val pluralsFormat = NDLocalization.pluralTranslationFor("countdown_format_days_left", days)
    val daysLeftMessage = MessageFormatter.from(pluralsFormat).put("days", "$days").format()
    return daysLeftMessage.toString()
}
