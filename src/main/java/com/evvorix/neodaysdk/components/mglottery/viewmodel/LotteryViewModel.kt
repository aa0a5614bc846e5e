/*
 * Fetches lottery data through a repository and holds it for Compose UI. Each fetch method
 * launches a coroutine in viewModelScope. It stores a successful result, with draws going into a
 * map keyed by lottery id and entries into LiveData, then passes the Result, success or failure,
 * to the optional callback. Header and footer LiveData are set directly by the update methods.
 * Each LiveData sits inside a Compose state holder, and the public getters read through that
 * holder.
 */
package com.evvorix.neodaysdk.components.mglottery.viewmodel

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvorix.neodaysdk.components.mglottery.campaign_details_tile.factory.LotteryTicketsBlockContentType
import com.evvorix.neodaysdk.components.mglottery.model.LotteryDraws
import com.evvorix.neodaysdk.components.mglottery.model.LotteryEntries
import com.evvorix.neodaysdk.components.mglottery.model.LotteryEntry
import com.evvorix.neodaysdk.components.mglottery.model.LotteryEntryFooter
import com.evvorix.neodaysdk.components.mglottery.model.LotteryEntryHeader
import com.evvorix.neodaysdk.components.mglottery.model.LotteryStatus
import com.evvorix.neodaysdk.components.mglottery.repository.LotteryRepository
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CTAContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.DescriptionContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.HeaderContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.LoginToParticipateContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.PeriodContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.SpacerContentType
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.TermsContentType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LotteryViewModel(private val repo: LotteryRepository) : ViewModel() {

    /**
     * The lazy delegate runs during construction anyway, because the state holder on the next line
     * reads it at once.
     */
    private val _lotteryEntries: MutableLiveData<LotteryEntries> by lazy { MutableLiveData<LotteryEntries>() }
    /**
     * The state holder wraps the LiveData object itself, not its value, and is never reassigned,
     * so the getter always returns this same LiveData.
     */
    private val lotteryEntriesState = mutableStateOf(_lotteryEntries)
    private val _lotteryEntryHeader: MutableLiveData<LotteryEntryHeader> by lazy { MutableLiveData<LotteryEntryHeader>() }
    private val lotteryEntryHeaderState = mutableStateOf(_lotteryEntryHeader)
    private val _lotteryEntryFooter: MutableLiveData<LotteryEntryFooter> by lazy { MutableLiveData<LotteryEntryFooter>() }
    private val lotteryEntryFooterState = mutableStateOf(_lotteryEntryFooter)

    fun getLotteryDraws(
        lotteryId: String,
        onCompletion: ((Result<LotteryDraws>) -> Unit)? = null
    ): Job {
        return viewModelScope.launch {
            // A failed result stores nothing, so an earlier map entry for this lotteryId stays; a
            // success overwrites it.
            repo.getLotteryDraws(lotteryId).let { result ->
                result.getOrNull()?.let { lotteryDraws[lotteryId] = it }
                // The callback runs after the store, so it can already read the new value from
                // lotteryDraws.
                onCompletion?.invoke(result)
            }
        }
    }

    fun getLotteryEntries(
        lotteryId: String,
        onCompletion: ((Result<LotteryEntries>) -> Unit)? = null
    ): Job {
        return viewModelScope.launch {
            // viewModelScope runs on the main dispatcher by default, which lets the result be
            // assigned to LiveData.value here after the suspend call returns.
            repo.getLotteryEntries(lotteryId).let { result ->
                result.getOrNull()?.let { lotteryEntries.value = it }
                onCompletion?.invoke(result)
            }
        }
    }

    fun getLotteryStatus(
        lotteryId: String,
        stackId: String,
        onCompletion: ((Result<LotteryStatus>) -> Unit)? = null
    ): Job {
        return viewModelScope.launch {
            // Status is only passed to the callback and never cached in this ViewModel.
            repo.getLotteryStatus(lotteryId, stackId).let { result ->
                onCompletion?.invoke(result)
            }
        }
    }

    val lotteryEntryList: ArrayList<LotteryEntry>
        // An empty list until a successful load has set the entries.
        get() = lotteryEntries.value?.entries ?: arrayListOf()

    fun updateLotteryEntryHeader(title: String, backgroundImage: String) {
        val lotteryEntryHeader = LotteryEntryHeader(title, backgroundImage)
        // Assigning LiveData.value must happen on the main thread.
        _lotteryEntryHeader.value = lotteryEntryHeader
    }

    fun updateLotteryEntryFooter(colorTint: Color) {
        val lotteryEntryFooter = LotteryEntryFooter(colorTint)
        _lotteryEntryFooter.value = lotteryEntryFooter
    }

    /**
     * Writes to this snapshot map trigger recomposition of readers; entries are only added or
     * replaced, never removed here.
     */
    var lotteryDraws: SnapshotStateMap<String, LotteryDraws> = mutableStateMapOf()
    val lotteryEntries: MutableLiveData<LotteryEntries>
        get() {
            // Reading the state holder here records a snapshot read of the holder; the LiveData's
            // own changes still need observing.
            return lotteryEntriesState.value
        }
    val lotteryEntryHeader: MutableLiveData<LotteryEntryHeader>
        get() {
            return lotteryEntryHeaderState.value
        }
    val lotteryEntryFooter: MutableLiveData<LotteryEntryFooter>
        get() {
            return lotteryEntryFooterState.value
        }

    companion object {
        /**
         * The nine content types are created once with the companion and shared by every instance;
         * SpacerContentType appears on each side of the CTA entry.
         */
        val lotteryAppLayout: List<CampaignContentType> = listOf(
            HeaderContentType(),
            LotteryTicketsBlockContentType(),
            LoginToParticipateContentType(),
            SpacerContentType(),
            CTAContentType(),
            SpacerContentType(),
            DescriptionContentType(),
            PeriodContentType(),
            TermsContentType(),
        )
    }
}
