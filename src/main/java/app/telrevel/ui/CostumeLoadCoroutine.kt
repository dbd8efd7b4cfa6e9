/*
 * Body of the flow behind CostumeViewModel.costumesFlow. Each time the flow is collected, it
 * fetches costumes once from the view model's repository and emits a single CostumeListState,
 * built from the success data or left empty on an error.
 */
package app.telrevel.ui

import app.network.api.ApiResult
import app.network.api.ErrorResult
import app.network.api.SuccessResult
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import kotlinx.coroutines.flow.FlowCollector

class CostumeLoadCoroutine(
    val viewModel: CostumeViewModel
) : suspend (FlowCollector<CostumeListState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CostumeListState>) {
        val apiResult = viewModel.repository.fetchTraditionalCostumes() as ApiResult<*>
        // A failed request shows an empty list
        val costumeListState = when (apiResult) {
            is ErrorResult -> CostumeListState(emptyList())
            is SuccessResult<*> -> CostumeListState(apiResult.data as List<TraditionalCostume>)
        }
        collector.emit(costumeListState)
    }
}
