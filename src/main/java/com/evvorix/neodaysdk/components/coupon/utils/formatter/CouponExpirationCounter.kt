/*
 * Keeps a coupon's remaining time and turns it into a label in timeLeft, a Compose state that
 * redraws its readers when set. startTime() and stopTimer() resume and pause counting, a coroutine
 * launched in the given scope subtracts a second per tick, and SubscribeToLifecycleEvent calls
 * them on ON_START and on ON_STOP or ON_DESTROY. The wording depends on how much time is left,
 * with formats from CouponExpirationFormatProvider.
 */
package com.evvorix.neodaysdk.components.coupon.utils.formatter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.evvorix.neodaysdk.components.stdlib2.MessageFormatter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.ReadableDuration

/**
 * Counts down from the span between startTime and endTime. It ticks by subtracting one second per
 * tick, and time spent stopped is subtracted when the timer starts again.
 */
class CouponExpirationCounter(
    startTime: DateTime,
    endTime: DateTime,
    private val coroutineScope: CoroutineScope,
    private val formatProvider: CouponExpirationFormatProvider,
    private val onTimerExpired: (() -> Unit)? = null
) {
    companion object {
        val TAG = "CouponExpirationCounter"
    }

    private var timerJob: Job? = null
    /**
     * Time of the last stop, cleared on each start; null means the timer has not stopped since
     * then.
     */
    private var pausedAt: DateTime? = null
    var remainingTime: Duration = Duration(startTime, endTime)
        private set
    var timeLeft : MutableState<String> = mutableStateOf("")

    fun isExpired(): Boolean = !remainingTime.isLongerThan(Duration.ZERO)

    @Composable
    fun SubscribeToLifecycleEvent(
        key: Any?,
        lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle
    ) {
        // A new key swaps the observer for a fresh one, and onDispose removes it so a disposed
        // composable no longer starts or stops the timer.
        DisposableEffect(key) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        startTime()
                        subscribedToLifecycle = true
                    }
                    Lifecycle.Event.ON_STOP, 
                    Lifecycle.Event.ON_DESTROY -> {
                        stopTimer()
                        subscribedToLifecycle = false
                    }
                    else -> Unit
                }
            }
            lifecycle.addObserver(observer)
            onDispose { lifecycle.removeObserver(observer) }
        }
    }

    fun startTime() {
        // Stopped at 10:00:00 and started at 10:00:05 takes five seconds off remainingTime.
        pausedAt?.let { remainingTime = remainingTime.minus(Duration(it, DateTime.now())) }
        timeLeft.value = timeString()

        stopTimer()
        // Must come after stopTimer(), which stamps pausedAt with now; if it stayed set, the
        // running time would be subtracted again at the next start.
        pausedAt = null
        // Only tick every second when less than three days remain
        if ( remainingTime.isShorterThan(Duration.standardDays(3))) {
            timerJob = coroutineScope.launch {
                while (!isExpired()) {
                    delay(Duration.standardSeconds(1).millis)
                    timerUpdate()
                }
            }
        }
    }

    fun stopTimer() {
        // Keeps the first stamp when stopped twice, so ON_STOP then ON_DESTROY measures from the
        // first stop.
        if (pausedAt == null) pausedAt = DateTime.now()
        timerJob?.cancel()
        timerJob = null
    }

    private fun timerUpdate() {
        remainingTime = remainingTime.minus(Duration.standardSeconds(1))
        timeLeft.value = timeString()
        if (isExpired()) {
            onTimerExpired?.invoke()
            // Cancels the ticking job from inside its own loop, which would also end since
            // isExpired() is now true.
            stopTimer()
        }
    }

    private fun timeString(): String {
        // Clamped to zero so an overrun never shows negative values; normalizing moves whole
        // 24-hour blocks out of hours, so 26h 3m 4s gives hours 2, minutes 3, seconds 4.
        val p = (maxOf<ReadableDuration>(remainingTime, Duration.ZERO))
            .toPeriod().normalizedStandard()
        return when {
            remainingTime.isShorterThan(Duration.standardDays(1)) -> {
                String.format(formatProvider.getLessThanADayFormat(), p.getHours(), p.getMinutes(),p.getSeconds())
            }
            // Days count whole days of remainingTime, so 26h 3m 4s shows one day and 02:03:04 with
            // the plural format for one.
            remainingTime.isShorterThan(Duration.standardDays(3).plus(Duration.standardMinutes(1))) -> {
                val timeLabel =  String.format(formatProvider.getLessThanADayFormat(), p.getHours(), p.getMinutes(),p.getSeconds())
                MessageFormatter.from(formatProvider.getBetween1And3DaysFormat(remainingTime.standardDays))
                    .put("days", remainingTime.standardDays.toString())
                    .put("time", timeLabel)
                    .format().toString()
            }
            else -> MessageFormatter.from(formatProvider.getMoreThan3DaysFormat(remainingTime.standardDays))
                .put("days", remainingTime.standardDays.toString())
                .format().toString()
        }
    }


    internal var subscribedToLifecycle = false
}
