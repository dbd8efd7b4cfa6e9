package app.network.api

import okhttp3.MultipartBody.Part as D_2
import okhttp3.ResponseBody as Q_2
import retrofit2.Response as O_2
import retrofit2.http.DELETE as b_2
import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.Multipart as l_2
import retrofit2.http.POST as o_2
import retrofit2.http.Part as q_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2
import retrofit2.http.Url as y_2
import com.calvoza.telrevel.data.model.ClotheValidationResult
import com.calvoza.telrevel.data.model.ModelValidationResult
import com.calvoza.telrevel.data.remote.network.response.ClothCategoryResponse
import com.calvoza.telrevel.data.remote.network.response.ClothesResponse
import com.calvoza.telrevel.data.remote.network.response.FilterResponse
import com.calvoza.telrevel.data.remote.network.response.GenOutfitResponse
import com.calvoza.telrevel.data.remote.network.response.IpInfoResponse
import com.calvoza.telrevel.data.remote.network.response.NationalFilterResponse
import com.calvoza.telrevel.data.remote.network.response.SampleClotheResponse
import com.calvoza.telrevel.data.remote.network.response.SampleOutfitResponse
import com.calvoza.telrevel.data.remote.network.response.SamplePortraitResponse

interface TelreVelApi {

    @f_2("api/v1/clothes")
    suspend fun getClothes(
        @t_2("limit") limit: Int,
        @t_2("page") page: Int
    ): O_2<ClothesResponse>

    @l_2
    @o_2("api/tryon/input_check/v1/clothes")
    suspend fun checkClotheInput(
        @q_2 garmentPhoto: D_2,
        @q_2 clothType: D_2?
    ): O_2<ClotheValidationResult>

    /**
     * Both parts are nullable, so either the photo or the url may be left out.
     */
    @l_2
    @o_2("api/tryon/input_check/v1/model")
    suspend fun checkModelInput(
        @q_2 modelPhoto: D_2?,
        @q_2 modelUrl: D_2?
    ): O_2<ModelValidationResult>

    @l_2
    @o_2("api/tryon/v2/tasks")
    suspend fun createTryOnTask(
        @q_2 modelImage: D_2,
        @q_2 garmentImage: D_2,
        @q_2 clothType: D_2,
        @q_2 hdMode: D_2?
    ): O_2<GenOutfitResponse>
    /**
     * Shares its path template with deleteTask; taskId fills the {taskId} placeholder in both.
     */
    @f_2("api/tryon/v2/tasks/{taskId}")
    suspend fun getTaskResult(
        @s_2("taskId") taskId: String
    ): O_2<GenOutfitResponse>

    @b_2("api/tryon/v2/tasks/{taskId}")
    suspend fun deleteTask(
        @s_2("taskId") taskId: String
    ): O_2<Unit>

    @f_2("sample/v1/models")
    suspend fun getSampleModels(
    ): O_2<List<SamplePortraitResponse>>

    /**
     * Returns Q_2 rather than O_2, so this call cannot be wrapped by safeApiCall or
     * retryingApiCall.
     */
    @f_2
    suspend fun fetchRawResponse(
        @y_2 url: String
    ): Q_2

    @f_2("https://ipinfo.io/json")
    suspend fun getIpInfo(): O_2<IpInfoResponse>

    /**
     * Field names are sent exactly as written, so renaming a Kotlin parameter leaves the request
     * unchanged but editing a field string changes it.
     */
    @e_2
    @o_2("https://transactions.example/api/apps/transaction.php")
    suspend fun submitTransaction(
        @c_2("deviceID") deviceId: String,
        @c_2("os") os: String,
        @c_2("sub_id") subId: String,
        @c_2("country") country: String,
        @c_2("current_time") timestamp: Long,
        @c_2("phone_name") phoneName: String,
        @c_2("os_version") osVersion: String,
        @c_2("version") version: String,
        @c_2("extend") extend: Int,
        @c_2("signature") signature: String
    ): O_2<Unit>

    @f_2("https://assets.example/tryon/output.json")
    suspend fun getSampleOutfits(): O_2<List<SampleOutfitResponse>>

    @f_2("api/v1/collections/{collectionId}/clothes")
    suspend fun getCollectionClothes(
        @s_2("collectionId") collectionId: String
    ): O_2<List<SampleClotheResponse>>

    /**
     * Keys such as "afile_size" and "a_convert_quality" must keep their exact spelling, because
     * they are the field names sent.
     */
    @e_2
    @o_2("api/categorize/v2/clothes")
    suspend fun categorizeClothes(
        @c_2("image") base64Image: String,
        @c_2("afile_size") fileSize: Int,
        @c_2("a_convert_quality") clientMaxFileSize: Float,
        @c_2("a_webp_image_size") webpImage: String,
        @c_2("a_webp_file_size") clientWebpImageFileSize: Int,
        @c_2("image_id") imageId: String?
    ): O_2<ClothCategoryResponse>

    /**
     * The full url is supplied per call, as with getNationalFilters.
     */
    @f_2
    suspend fun getFilters(
        @y_2 url: String
    ): O_2<FilterResponse>

    @f_2
    suspend fun getNationalFilters(
        @y_2 url: String
    ): O_2<NationalFilterResponse>
}
