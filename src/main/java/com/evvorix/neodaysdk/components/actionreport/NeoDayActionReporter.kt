/*
 * Dispatches action reports to registered handlers, keyed by name. Each reporter is stored under
 * its own name. handle looks up report.name in that map and forwards the report, or logs an error
 * when nothing matches.
 */
package com.evvorix.neodaysdk.components.actionreport

import android.util.Log

public class NeoDayActionReporter : ActionReportable {

    companion object {
        val TAG: String = NeoDayActionReporter::class.java.simpleName
    }

    override var name: String = "NeoDayActionReporter"

    private val actionReporters: HashMap<String, ActionReportable> = HashMap()

    /**
     * A second reporter with an already registered name is ignored, so the first one keeps the
     * slot.
     */
    public fun register(reporter: ActionReportable) {
        if (isRegistered(reporter.name)) {
            return
        }
        actionReporters[reporter.name] = reporter
    }

    public fun unregister(reporter: ActionReportable) {
        actionReporters.remove(reporter.name)
    }

    override fun handle(report: NDActionReport) {
        val reporter = actionReporters[report.name]
        if (reporter != null) {
            reporter.handle(report)
        } else {
            Log.e(TAG, "ActionReporter handle error: No reporter registered for: ${report.name}")
        }
    }

    public fun clear() {
        actionReporters.clear()
    }

    private fun isRegistered(identifier: String): Boolean {
        return actionReporters.containsKey(identifier)
    }
}
