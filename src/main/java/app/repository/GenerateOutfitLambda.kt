package app.repository

import app.util.orFalse
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.remote.network.response.GenOutfitResponse
import com.calvoza.telrevel.data.remote.network.response.GenOutfitStatus
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import okhttp3.MultipartBody
import timber.log.Timber

/**
 * Shared outfit-generation flow.
 *
 * If the portrait is server data we first look for a sample outfit matching that portrait
 * and costume (reported with a simulated progress animation). Otherwise a try-on task is
 * created and its status is polled every 4 s until it is COMPLETED or FAILED, or until more
 * than 3 status requests have failed.
 */
internal suspend fun CoroutineScope.generateOutfit(
    portrait: Portrait,
    repository: AppRepository,
    collector: FlowCollector<Any?>,
    costume: TraditionalCostume
) {
    // Fast path: check if a sample outfit matches this portrait + clothes combination
    // and return it with a progress animation.
    if (portrait.isServerData) {
        val sampleData = repository.fetchSampleOutfits()
        val pre = sampleData.find { it.portraitId == portrait.id && it.clotheId == costume.id }
        if (pre != null) {
            // Animate progress to give a "processing" feel
            for (i in 1..3) {
                // Stops the simulated progress once the coroutine is cancelled, so no further fake
                // updates are emitted.
                if (!coroutineContext.isActive) break
                var progress = i * 30
                // Each step picks a random value within its own 30-wide band: i=1 gives 0..29, i=2
                // gives 30..59, i=3 gives 60..89, so progress never goes backwards.
                progress = Random.nextInt(progress - 30, progress)
                delay(5000)
                collector.emit(InProgress("", progress))
            }
            // About 21 s of delays run in total before the sample result is emitted.
            delay(5000)
            collector.emit(InProgress("", 100))
            delay(1000)
            // The result is emitted only after pending uploads finish, on both the sample path and
            // the polling path.
            repository.waitForPendingUploads()
            collector.emit(Success(pre.outputs?.firstOrNull(), false))
            return
        }
    }

    // Refresh the portrait before sending it to the API.
    val refreshedPortrait = repository.refreshPortrait(portrait)
    // Without a refreshed portrait, no task is created.
    if (refreshedPortrait == null) {
        collector.emit(EmptyEvent)
        return
    }

    // Canonical path: create a try-on task with the portrait + selected costume image.
    var taskResponse: GenOutfitResponse?
    try {
        Timber.d("ApiCall: genOutfit")
        val response = repository.apiService.createTryOnTask(
            modelImage = MultipartBody.Part.createFormData("model_image_id", refreshedPortrait.imageId ?: ""),
            garmentImage = MultipartBody.Part.createFormData("cloth_image_id", costume.imageId),
            clothType = MultipartBody.Part.createFormData("cloth_type", costume.sourceType),
            hdMode = null
        )
        taskResponse = response.body()
    } catch (e: Exception) {
        // Task creation is not retried; any exception ends the flow with the empty fallback.
        collector.emit(EmptyEvent)
        return
    }

    val taskId   = taskResponse?.taskId
    // Counts failed status requests across the whole loop. It is never reset after a success, so
    // the fourth failure ends polling.
    var failures = 0

    while (coroutineContext.isActive) {
        // The delay comes first, so the first status request goes out 4 s after task creation.
        delay(4000) // wait between status polls
        val result: GenOutfitResponse
        try {
            if (!coroutineContext.isActive) return
            Timber.d("ApiCall: getOutfitStatus")
            val statusResponse = repository.apiService.getTaskResult(taskId ?: "")
            // A missing body throws here and is counted as a failed request.
            result = statusResponse.body()!!
        } catch (e: Exception) {
            // Request failed — give up after more than 3 failures
            failures++
            if (failures > 3) {
                collector.emit(EmptyEvent)
                return
            }
            continue
        }

        // Any status other than FAILED or COMPLETED falls through and reports progress.
        val status = GenOutfitStatus.from(result.status)

        if (status == GenOutfitStatus.FAILED) {
            collector.emit(EmptyEvent)
            return
        }

        if (status == GenOutfitStatus.COMPLETED) {
            collector.emit(InProgress(taskId, 100))
            delay(1000)
            repository.waitForPendingUploads()
            collector.emit(Success(result.downloadSignedUrl, result.isNSFW.orFalse()))
            return
        }

        // Not finished yet — report current progress and loop again
        collector.emit(InProgress(taskId, result.progress))
    }
}
