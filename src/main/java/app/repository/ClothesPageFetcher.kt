package app.repository

import app.network.api.ApiResult
import com.calvoza.telrevel.data.remote.network.response.ClothesResponse

suspend fun clothesPageFetcher(repository: OutfitRepository, pageSize: Int): ApiResult<ClothesResponse> {
    // The second argument is fixed at 1; only pageSize varies between calls.
    return repository.apiService.getClothes(pageSize,1)
}
