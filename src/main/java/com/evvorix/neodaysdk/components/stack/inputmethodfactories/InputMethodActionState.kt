/*
 * Maps the current time onto an input method's display phase. current checks four consecutive
 * half-open windows in order: visible start to earn start, earn start to earn end, earn end to
 * burn start, and burn start to visible end. It returns the state for the first window that holds
 * now, and optional callbacks refine the earn, post-earn and burn phases. Times outside every
 * window give DO_NOT_DISPLAY, and missing required dates give UNDETERMINED.
 */
package com.evvorix.neodaysdk.components.stack.inputmethodfactories

import com.evvorix.neodaysdk.components.stack.model.CampaignScheduleData
import org.joda.time.DateTime

enum class InputMethodActionState {
    DO_NOT_DISPLAY,
    NOT_YET_ACTIVE,
    ACTIVE,
    PARTICIPATION_CLOSED,
    PENDING,
    CLOSED,
    CHECK_RESULTS,
    UNDETERMINED;

    companion object {

        /**
         * Each callback is invoked only inside the branch that needs it, and a null callback
         * counts as false. Example with visible start 0, earn 10 to 20 and burn start 25: now 5
         * gives NOT_YET_ACTIVE. Now 20 misses the earn window because its end is excluded, so it
         * gives PARTICIPATION_CLOSED, or PENDING if didParticipate returns true. Now -1 gives
         * DO_NOT_DISPLAY.
         */
        fun current(
            now: DateTime,
            inputMethodActionDates: InputMethodActionDates,
            isCompleted: (() -> Boolean)? = null,
            didParticipate: (() -> Boolean)? = null
        ): InputMethodActionState {
            // Visible start, earn start, earn end and burn start are required; the burn range's
            // end is never read.
            val inputMethodVisibleRange =
                inputMethodActionDates.visibleRange ?: return UNDETERMINED
            val inputMethodVisibleBegin =
                inputMethodVisibleRange.startDate ?: return UNDETERMINED

            val inputMethodEarnRange = inputMethodActionDates.earnRange ?: return UNDETERMINED
            val inputMethodEarnBegin = inputMethodEarnRange.startDate ?: return UNDETERMINED
            val inputMethodEarnEnd = inputMethodEarnRange.endDate ?: return UNDETERMINED

            val inputMethodBurnRange = inputMethodActionDates.burnRange ?: return UNDETERMINED
            val inputMethodBurnBegin = inputMethodBurnRange.startDate ?: return UNDETERMINED

            // An open-ended visible range is treated as lasting until the largest representable
            // instant, so the final window then never closes.
            val inputMethodVisibleEnd = inputMethodVisibleRange.endDate ?: DateTime(Long.MAX_VALUE)

            //region After Visible Date and Before Earn Date
            if (now.isWithin(inputMethodVisibleBegin, inputMethodEarnBegin)) {
                return NOT_YET_ACTIVE
            }
            //endregion

            //region After Earn Date and Before Earn End Date
            if (now.isWithin(inputMethodEarnBegin, inputMethodEarnEnd)) {
                if (isCompleted == null) {
                    return ACTIVE
                }
                return if (isCompleted()) PENDING else ACTIVE
            }
            //endregion

            //region After Earn End Date and Before Burn Date
            if (now.isWithin(inputMethodEarnEnd, inputMethodBurnBegin)) {
                if (didParticipate == null) {
                    return PARTICIPATION_CLOSED
                }
                return if (didParticipate()) PENDING else PARTICIPATION_CLOSED
            }
            //endregion

            //region After Burn Date and Visible End Date
            return if (now.isWithin(inputMethodBurnBegin, inputMethodVisibleEnd)) {
                if (didParticipate == null) {
                    CLOSED
                } else if (didParticipate()) {
                    CHECK_RESULTS
                } else {
                    CLOSED
                }
            } else {
                DO_NOT_DISPLAY
            }
        }

    }
}

/**
 * Start is inclusive and end exclusive; when start is not before end, the window is empty and the
 * check is always false.
 */
private fun DateTime.isWithin(start: DateTime, end: DateTime): Boolean {
    return !isBefore(start) && isBefore(end)
}
