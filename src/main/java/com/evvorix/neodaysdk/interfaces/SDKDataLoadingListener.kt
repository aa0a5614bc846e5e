package com.evvorix.neodaysdk.interfaces

/**
 * Expect repeated calls that switch between true and false while loading continues.
 */
public interface SDKDataLoadingListener {

    /**
     *  Triggered when data in the networking SDK continuously loads (async)
     *
     *  @param value True if data is currently loading, false if not
     */
    public fun isBusyLoading(value: Boolean)
}
