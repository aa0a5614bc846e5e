/*
 * Connects to a push messaging driver and routes its events to the two handlers passed in the
 * constructor. setUp builds a PubSubViewModel through PubSubModule and waits for its driver
 * lookup. If the driver is a PusherDriver, it then asks for channels; once they load, it
 * configures and connects Pusher with the access token and baseURL, and subscribes. Incoming
 * messages reach onEventReleased, which sends questionnaire ids to surveyHandler and html/css to
 * feedbackHandler.
 */
package com.evvorix.neodaysdk.classes

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evvorix.neodaysdk.components.feedback.model.Feedback
import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.pubsub.PubSubModule
import com.evvorix.neodaysdk.components.pubsub.driver.PubSubEvent
import com.evvorix.neodaysdk.components.pubsub.driver.PubSubMessage
import com.evvorix.neodaysdk.components.pubsub.driver.PubSubMessageSubscriber
import com.evvorix.neodaysdk.components.pubsub.driver.PusherDriver
import com.evvorix.neodaysdk.components.pubsub.viewmodel.PubSubViewModel
import com.evvorix.neodaysdk.components.question.data.network.response.QuestionnaireReservationResponse
import kotlinx.coroutines.CoroutineDispatcher
import org.json.JSONObject

class PubSubClient(
    private val baseURL : String,
    private val feedbackHandler : (Feedback) -> Unit,
    private val surveyHandler : (String) -> Unit
) : PubSubMessageSubscriber {
    /**
     * Assigned by setUp; unsubscribe checks that it is initialized, but subscribe and getChannels
     * assume it is set.
     */
    private lateinit var pubSubViewModel: PubSubViewModel
    /**
     * Set only when the view model's driver is a PusherDriver; otherwise it stays uninitialized
     * and no channels are fetched.
     */
    private lateinit var pusherDriver: PusherDriver

    suspend fun setUp(
        accessToken : String,
        dispatcher: CoroutineDispatcher,
        endpointProvider: EndpointProvider
    ) : Result<Boolean> {
        pubSubViewModel = PubSubModule(
            endpointProvider = endpointProvider,
            dispatcher = dispatcher
        ).pubSubViewModelFactory.create(PubSubViewModel::class.java)
        // Waits for the driver lookup job to finish, so the driver values read next reflect its
        // outcome.
        pubSubViewModel.getDriver().join()

        if (pubSubViewModel.pubSubDriver.value == null) return Result.failure(Exception("Failed to setup PubSub. Error when getDriver is called."))

        val driverInterface = pubSubViewModel.driverData.value ?: return Result.failure(Exception("Failed to setup PubSub. driverData is null."))

        // Any other driver type still returns success, but no channels are fetched or subscribed.
        if (driverInterface is PusherDriver) {
            pusherDriver = driverInterface
            getChannels(accessToken)
        }

        return Result.success(true)
    }

    fun unsubscribe() {
        // Makes unsubscribe a no-op when setUp never finished or the driver was not a
        // PusherDriver.
        if (!::pubSubViewModel.isInitialized || !::pusherDriver.isInitialized) return
        pubSubViewModel.pubSubChannels.value?.forEach { channel ->
            pusherDriver.unsubscribe(channel)
        }
    }

    private fun getChannels(accessToken: String) {
        // Connection and subscription happen only inside this callback, after the channels load
        // successfully; a failed result leads to no further action.
        pubSubViewModel.getChannels { result ->
            if (result.isSuccess) {
                pusherDriver.configurePusher(accessToken, this.baseURL)
                pusherDriver.connect { connect ->
                    if (connect) {
                        subscribe()
                    }
                }
            }
        }
    }

    /**
     * The channel factory picks the event: "feedback" channels listen for "feedback", and
     * "reservation" channels listen for "reservation-created". Other factories are skipped. This
     * client is the subscriber, so those messages arrive at onEventReleased.
     */
    internal fun subscribe() {
        pubSubViewModel.pubSubChannels.value?.forEach { channel ->
            when (channel.factory) {
                "feedback" -> pubSubViewModel.driverData.value?.subscribe(channel, PubSubEvent.customEvent(
                    "feedback"
                ), this)
                "reservation" -> pubSubViewModel.driverData.value?.subscribe(channel, PubSubEvent.customEvent(
                    "reservation-created"
                ), this)
                else -> {}
            }
        }
    }

    override fun onEventReleased(pubSubMessage: PubSubMessage) {
        // Parsed for every event, though only the feedback branch reads it; the constructor throws
        // when the data is not JSON object text.
        val jsonObject = JSONObject(pubSubMessage.data)
        when (pubSubMessage.name) {
            "reservation-created" -> {
                val gson = Gson()
                val typeToken = object : TypeToken<QuestionnaireReservationResponse>() {}.type
                // Parse errors and errors thrown by surveyHandler are caught and printed, so one
                // bad reservation message does not propagate.
                try {
                    val reservation: QuestionnaireReservationResponse = gson.fromJson(pubSubMessage.data, typeToken)
                    surveyHandler.invoke(reservation.questionnaireId)
                }
                catch (e:Exception){
                    e.printStackTrace()
                }


            }
            "feedback" -> {
                // Missing keys become empty strings, so feedbackHandler is always called; for
                // example, {"html":"<p>"} gives css "".
                val feedbackHtml = jsonObject.optString("html", "")
                val feedbackCss = jsonObject.optString("css", "")
                feedbackHandler.invoke(
                    Feedback(
                        html = feedbackHtml,
                        css = feedbackCss
                    )
                )
            }
            else -> {}
        }
    }
}
