/*
 * Contract for a named handler that receives action reports and acts on them.
 */
package com.evvorix.neodaysdk.components.actionreport

public interface ActionReportable {
    public var name: String

    public fun handle(report: NDActionReport)
}
