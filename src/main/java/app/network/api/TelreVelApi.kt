/*
 * Declares the Retrofit endpoints the app calls as suspend functions, most of them returning the
 * raw Response so that callers can wrap them in safeApiCall or retryingApiCall. Relative paths
 * resolve against the Retrofit base URL. The absolute URLs and the @Url methods reach other hosts
 * or addresses chosen at call time. For try-on, multipart uploads check the inputs and create a
 * task, and separate endpoints read or delete a task by id.
 */
package app.network.api

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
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

    /**
     * limit and page are sent as query parameters, for example ?limit=20&page=1.
     */
    @GET("api/v1/clothes")
    suspend fun getClothes(
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Response<ClothesResponse>

    /**
     * Retrofit leaves a null clothType part out of the multipart request.
     */
    @Multipart
    @POST("api/tryon/input_check/v1/clothes")
    suspend fun checkClotheInput(
        @Part garmentPhoto: MultipartBody.Part,
        @Part clothType: MultipartBody.Part?
    ): Response<ClotheValidationResult>

    /**
     * Both parts are nullable and Retrofit drops whichever one is null, so a photo, a URL or both
     * can be sent.
     */
    @Multipart
    @POST("api/tryon/input_check/v1/model")
    suspend fun checkModelInput(
        @Part modelPhoto: MultipartBody.Part?,
        @Part modelUrl: MultipartBody.Part?
    ): Response<ModelValidationResult>

    /**
     * Three parts are required; hdMode is left out of the body when it is null.
     */
    @Multipart
    @POST("api/tryon/v2/tasks")
    suspend fun createTryOnTask(
        @Part modelImage: MultipartBody.Part,
        @Part garmentImage: MultipartBody.Part,
        @Part clothType: MultipartBody.Part,
        @Part hdMode: MultipartBody.Part?
    ): Response<GenOutfitResponse>
    /**
     * taskId fills the {taskId} path segment, and Retrofit URL-encodes it.
     */
    @GET("api/tryon/v2/tasks/{taskId}")
    suspend fun getTaskResult(
        @Path("taskId") taskId: String
    ): Response<GenOutfitResponse>

    @DELETE("api/tryon/v2/tasks/{taskId}")
    suspend fun deleteTask(
        @Path("taskId") taskId: String
    ): Response<Unit>

    @GET("sample/v1/models")
    suspend fun getSampleModels(
    ): Response<List<SamplePortraitResponse>>

    /**
     * Returns ResponseBody rather than Response, so this call cannot be wrapped by safeApiCall or
     * retryingApiCall.
     */
    @GET
    suspend fun fetchRawResponse(
        @Url url: String
    ): ResponseBody

    /**
     * An absolute URL here overrides the base URL for this call only.
     */
    @GET("https://ipinfo.io/json")
    suspend fun getIpInfo(): Response<IpInfoResponse>

    @FormUrlEncoded
    @POST("https://transactions.example/api/apps/transaction.php")
    suspend fun submitTransaction(
        @Field("deviceID") deviceId: String,
        @Field("os") os: String,
        @Field("sub_id") subId: String,
        @Field("country") country: String,
        @Field("current_time") timestamp: Long,
        @Field("phone_name") phoneName: String,
        @Field("os_version") osVersion: String,
        @Field("version") version: String,
        @Field("extend") extend: Int,
        @Field("signature") signature: String
    ): Response<Unit>

    @GET("https://assets.example/tryon/output.json")
    suspend fun getSampleOutfits(): Response<List<SampleOutfitResponse>>

    @GET("api/v1/collections/{collectionId}/clothes")
    suspend fun getCollectionClothes(
        @Path("collectionId") collectionId: String
    ): Response<List<SampleClotheResponse>>

    /**
     * Sends the image as a base64 form field, with size and quality fields alongside it; Retrofit
     * omits a null imageId field.
     */
    @FormUrlEncoded
    @POST("api/categorize/v2/clothes")
    suspend fun categorizeClothes(
        @Field("image") base64Image: String,
        @Field("afile_size") fileSize: Int,
        @Field("a_convert_quality") clientMaxFileSize: Float,
        @Field("a_webp_image_size") webpImage: String,
        @Field("a_webp_file_size") clientWebpImageFileSize: Int,
        @Field("image_id") imageId: String?
    ): Response<ClothCategoryResponse>

    /**
     * getFilters and getNationalFilters take the full request URL as an argument, and each decodes
     * into its own response type.
     */
    @GET
    suspend fun getFilters(
        @Url url: String
    ): Response<FilterResponse>

    @GET
    suspend fun getNationalFilters(
        @Url url: String
    ): Response<NationalFilterResponse>
}
