/*
 * Runs one try-on request inside a ten-minute timeout and reports it through the collector as
 * Progress, Result or Empty events. When the pair matches a server-side sample outfit, the code
 * skips the network task and plays a simulated progress sequence before emitting the sample's
 * stored output. Otherwise it refreshes the images through the repository, creates a task, and
 * polls that task every four seconds until it completes, fails or too many polls throw. Every path
 * that emits a Result first waits on the repository's pending uploads.
 */
package app.repository

import app.util.orFalse
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.remote.network.response.GenOutfitResponse
import com.calvoza.telrevel.data.remote.network.response.GenOutfitStatus
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MultipartBody
import timber.log.Timber

/**
 * Generates a try-on of [portrait] wearing [clothe] (and [secondClothe], if given) and emits its
 * progress and result; emits [TryonEvent.Empty] on failure or when ten minutes pass without a result.
 */
internal suspend fun FlowCollector<TryonEvent>.genOutfitTimeout(
    appRepository: AppRepository,
    portrait: Portrait,
    clothe: Clothe,
    secondClothe: Clothe?,
) {
    // The block returns Unit on every early return, so result is null only when the timeout
    // expires, and the check after the block turns that case into Empty.
    val result = withTimeoutOrNull(600_000L) {

        // ── Sample check (single garment, all items from server)
        val sampleResponse =
            if (portrait.isServerData && clothe.isServerData && secondClothe == null) {
                // Samples are looked up only when the portrait and garment both come from the
                // server and there is no second garment, because a match is keyed on one portrait
                // id and one clothe id.
                appRepository.fetchSampleOutfits().firstOrNull { outfit ->
                    outfit.portraitId == portrait.id && outfit.clotheId == clothe.id
                }
            } else null

        if (sampleResponse != null) {
            // Simulated progress for an output that already exists
            var relProg = 1
            while (isActive && relProg < 4) {
                // relProg values 1, 2 and 3 give random values in [0,30), [30,60) and [60,90), so
                // the simulated progress rises before the final 100.
                val relVal = Random.nextInt(relProg * 5 * 6 - 30, relProg * 5 * 6)
                delay(5_000)
                emit(TryonEvent.Progress("", relVal))
                relProg++
            }
            delay(5_000)
            emit(TryonEvent.Progress("", 100))
            delay(1000)
            appRepository.waitForPendingUploads()
            // A sample with no outputs yields an empty URL rather than an Empty event.
            val resultUrl = sampleResponse.outputs?.firstOrNull() ?: ""
            emit(TryonEvent.Result(resultUrl, isNSFW = false))
            return@withTimeoutOrNull
        }

        val uploadResult = appRepository.refreshTryOnImages(this, portrait, clothe, secondClothe)
        val (updatedPortrait, updatedClothe, updatedSecondClothe) = uploadResult
        // The second garment may come back null without failing the request; only a missing
        // portrait or first garment aborts it.
        if (updatedPortrait == null || updatedClothe == null) {
            emit(TryonEvent.Empty)
            return@withTimeoutOrNull
        }

        val taskId = try {
            Timber.d("ApiCall: genOutfit")
            // A two-garment request is sent with type combo, and the second garment's image goes
            // out as lower_cloth_image_id.
            val clothType = if (secondClothe != null) "combo" else clothe.clothType.value
            val response = appRepository.apiService.createTryOnTask(
                MultipartBody.Part.createFormData("model_image_id", updatedPortrait.imageId ?: ""),
                MultipartBody.Part.createFormData("cloth_image_id", updatedClothe.imageId),
                MultipartBody.Part.createFormData("cloth_type", clothType),
                updatedSecondClothe?.let {
                    MultipartBody.Part.createFormData("lower_cloth_image_id", it.imageId)
                }
            )
            response.body()?.taskId
        } catch (e: Exception) {
            emit(TryonEvent.Empty)
            return@withTimeoutOrNull
        }

        var taskResponse: GenOutfitResponse? = null
        var failCount = 0
        while (true) {
            if (!isActive) {
                return@withTimeoutOrNull
            }
            delay(4_000)
            taskResponse = try {
                if (!isActive) {
                    return@withTimeoutOrNull
                }
                Timber.d("ApiCall: getOutfitStatus")
                appRepository.apiService.getTaskResult(taskId.orEmpty()).body()!!
            } catch (e: Exception) {
                // failCount is never reset, so the fourth failed poll over the whole run ends it,
                // whether the call threw or its body was null.
                if (failCount == 3) {
                    emit(TryonEvent.Empty)
                    return@withTimeoutOrNull
                }
                failCount++
                continue
            }
            val status = GenOutfitStatus.from(taskResponse.status)
            if (status == GenOutfitStatus.FAILED) {
                emit(TryonEvent.Empty)
                return@withTimeoutOrNull
            } else if (status == GenOutfitStatus.COMPLETED) {
                emit(TryonEvent.Progress(taskId, 100))
                break
            } else {
                emit(TryonEvent.Progress(taskId, taskResponse!!.progress))
            }
        }

        delay(1000)
        appRepository.waitForPendingUploads()
        // This line is reached only through the COMPLETED break, which comes after a successful
        // assignment in the same pass.
        val tryOnResponse = taskResponse!! // null check already done
        emit(
            TryonEvent.Result(
                tryOnResponse.downloadSignedUrl,
                tryOnResponse.isNSFW.orFalse()
            )
        )
    }
    if (result == null) {
        emit(TryonEvent.Empty)
    }
}
