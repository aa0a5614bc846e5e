package com.evvorix.neodaysdk.components.coupon.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.repository.CouponRepository
import com.evvorix.neodaysdk.components.coupon.response.CouponSlips

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.joda.time.DateTime

/**
 * Holds the coupon list, the slip on display, and the state of the delayed-delete flow for one
 * client.
 */
class CouponViewModel internal constructor(private val repo: CouponRepository) : ViewModel() {

    // Set to true once the first fetch of the coupon list has finished, whether it succeeded or failed.
    var couponsFetched = mutableStateOf(false)

    /**
     * Loaded list of all coupons for this particular client.
     */
    var couponSlips: MutableList<CouponSlipModel> = mutableListOf()

    /**
     * The coupon slip that was last deleted and is currently awaiting permanent deletion.
     */
    var pendingDeleteCouponSlip: CouponSlipModel? by mutableStateOf(null)
        private set

    /**
     * List of all coupon slips that have a deletion request pending and awaiting response.
     * Entries are removed as responses for deletion arrive; until then these coupon slips are hidden from the displayed list.
     */
    var beingDeletedCouponSlipIds: List<String> = listOf()
        private set;

    /**
     * Holds a CouponSlip that is currently being displayed. Loaded on demand usually from a list.
     */
    var couponSlip: MutableState<CouponSlipModel?> = mutableStateOf(null)

    var isRefreshing: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Fetches the full list of coupon slips, then triggers state update the inform the composables that the data has changed.
     *
     * @param onCompletion a callback that provides success / failure
     */
    fun getCouponSlips(onCompletion: ((Result<CouponSlips>) -> Unit)? = null) = viewModelScope.launch {
        try {
            val response = repo.getCouponSlips().getOrThrow()
            couponSlips = response.result.couponSlips.toMutableList()
            // Sorts by state priority, then by soonest expiration; a slip with no expiration date
            // gets the largest possible DateTime, so it sorts last within its state.
            couponSlips.sortWith(compareBy<CouponSlipModel> { it.ticket.state.sortingPriority } .thenBy { it.ticket.expirationDate ?: DateTime(Long.MAX_VALUE) })
            couponsFetched.value = true
            onCompletion?.invoke(Result.success(response.result))
        } catch (e: Exception) {
            // Set on failure too, so the UI can leave its first-load state even when the fetch
            // fails.
            couponsFetched.value = true
            onCompletion?.invoke(Result.failure(e))
        }
    }

    /**
     * Retrieves a coupon slip record based on the provided id.
     */
    fun getCouponSlip(couponSlipId: String, onCompletion: ((Result<CouponSlipModel>) -> Unit)? = null) = viewModelScope.launch {
        try {
            val response = repo.getCouponSlip(couponSlipId).getOrThrow().result.couponSlip
            updateLocalCouponSlipFromServer(response)
            isRefreshing.value = false
            onCompletion?.invoke(Result.success(response))
        } catch (e: Exception) {
            // Reset on both paths so a failed refresh does not leave the indicator spinning.
            isRefreshing.value = false
            onCompletion?.invoke(Result.failure(e))
        }
    }

    /**
     * Marks the given coupon slip as read.
     *
     * @param couponSlipId ID of the slip to update
     * @param onCompletion callback notifying success/failure
     */
    fun markCouponAsRead(couponSlipId: String, onCompletion: ((Result<CouponSlipModel>) -> Unit)? = null) = viewModelScope.launch {
        try {
            val response = repo.markCouponAsRead(couponSlipId).getOrThrow()

            couponSlip.value = response.result.couponSlip
            updateLocalCouponSlipFromServer(response.result.couponSlip)

            onCompletion?.invoke(Result.success(response.result.couponSlip))
        } catch (e: Exception) {
            onCompletion?.invoke(Result.failure(e))
        }
    }

    fun claimCouponSlip(couponSlipId: String, onCompletion: ((Result<CouponSlipModel>) -> Unit)? = null) = viewModelScope.launch {
        try {
            val response = repo.claimCouponSlip(couponSlipId).getOrThrow()

            couponSlip.value = response.result.couponSlip
            updateLocalCouponSlipFromServer(response.result.couponSlip)

            onCompletion?.invoke(Result.success(response.result.couponSlip))
        } catch (e: Exception) {
            onCompletion?.invoke(Result.failure(e))
        }
    }

    /**
     * Receives a CouponSlip that is going to be deleted locally, as a preliminary step in deleting it permanently from the server.
     * This CouponSlip is the pending delete and can be undeleted by the user during the default or set delay.
     *
     * @param couponSlipModel the CouponSlipModel that's about to be deleted
     * @param delay delaying actual deletion request to the server
     */
    fun deleteCouponSlip(couponSlipModel: CouponSlipModel, delay: Long = 5000) {
        // if there is any active pending delete request, cancel it, and if the coupon hasn't been deleted on the server yet do it immediately
        deleteCouponJob?.let { job ->
            if (!job.isCompleted && job.isActive) {
                // A new delete is replacing one still waiting out its delay; the earlier slip is
                // sent to the server now instead of being dropped.
                job.cancel()
                // This still reads the earlier slip, because the new job has not been created yet.
                pendingDeleteCouponSlip?.id?.let { couponSlipId ->
                    deleteCouponPermanently(couponSlipId)
                }
            }
        }

        // start the timer of deleting the given coupon slip
        deleteCouponJob = viewModelScope.launch {
            pendingDeleteCouponSlip = couponSlipModel
            // A delay of zero or less sends the delete request without waiting.
            if (delay > 0) delay(delay)

            // This starts a separate coroutine, so cancelling deleteCouponJob after this point
            // does not stop the server request.
            deleteCouponPermanently(couponSlipModel.id)

            pendingDeleteCouponSlip = null
        }
    }

    /**
     * Call Job#cancel() of the pending delete request and set the item held by the state to null.
     */
    fun undoLastDeleteCouponSlip() {
        // This stops the wait only; once the job has reached deleteCouponPermanently, the request
        // proceeds anyway.
        deleteCouponJob?.cancel()
        pendingDeleteCouponSlip = null
    }

    /**
     * Performs actual server-side deletion of a CouponSlip. The CouponSlip is identified by ID.
     *
     * @param couponSlipId the ID of the CouponSlip to delete permanently
     */
    fun deleteCouponPermanently(couponSlipId: String, onCompletion: ((Result<Boolean>) -> Unit)? = null) = viewModelScope.launch {
        // The list is copied and reassigned, never mutated in place. If the same id is added
        // twice, each removal drops only one copy, so the slip stays hidden until both requests
        // end.
        beingDeletedCouponSlipIds = beingDeletedCouponSlipIds.toMutableList().also { list -> list.add(couponSlipId) }

        try {
            val response = repo.deleteCouponSlip(couponSlipId).getOrThrow()
            // The slip returned by the server also replaces the one on display.
            couponSlip.value = response.result.couponSlip

            updateLocalCouponSlipFromServer(response.result.couponSlip)

            // the request has finished, so the id is no longer being deleted
            beingDeletedCouponSlipIds = beingDeletedCouponSlipIds.toMutableList().also { mutList ->
                mutList.remove(couponSlipId)
            }

            onCompletion?.invoke(Result.success(true))
        } catch (e: Exception) {
            // remove element being worked on
            beingDeletedCouponSlipIds = beingDeletedCouponSlipIds.toMutableList().also { list ->
                list.remove(couponSlipId)
            }
            onCompletion?.invoke(Result.failure(e))
        }
    }

    fun getDisplayCoupons(): List<CouponSlipModel> {
        // Hides slips the server marks deleted, slips with a delete request in flight, and the
        // slip waiting out its undo delay.
        return couponSlips.filter { couponSlip ->
            !couponSlip.isDeleted &&
                    !beingDeletedCouponSlipIds.contains(couponSlip.id) &&
                    couponSlip.id != pendingDeleteCouponSlip?.id
        }
    }

    /**
     * Holds the currently active pending deletion request.
     */
    private var deleteCouponJob: Job? = null

    /**
     * Updates local state of a coupon slip that was just received from the server. By replacing the local model, it causes the composable to recomposition and re-render itself.
     *
     * @param couponSlip the model to use for updating the local CouponSlipModel in couponSlips list.
     */
    private fun updateLocalCouponSlipFromServer(couponSlip: CouponSlipModel) {
        val index = couponSlips.indexOfFirst { existingCoupon -> existingCoupon.id == couponSlip.id }
        // A slip not in the loaded list is ignored; it is not appended.
        if (index != -1) couponSlips[index] = couponSlip
    }

}
