/*
 * Fetches page 1 of clothes from the API at the given page size, with the call wrapped by
 * safeApiCall.
 */
package app.repository

import app.network.api.ApiResult
import app.network.api.safeApiCall
import com.calvoza.telrevel.data.remote.network.response.ClothesResponse

suspend fun clothesPageFetcher(repository: AppRepository, pageSize: Int): ApiResult<ClothesResponse> {
    return safeApiCall { repository.apiService.getClothes(pageSize,1) }
}
