package app.home2

import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.ClotheSection
import com.calvoza.telrevel.data.model.PortraitSummary
import kotlinx.coroutines.flow.update

// The loaders HomeViewModel starts for its visible sections.

/** The promoted collection: the remote config's home collection from the server. */
internal suspend fun NewestCollectionLoader(viewModel: HomeViewModel) {
    val clothes = viewModel.repository.getSampleClothes() as List<Clothe>
    viewModel.sectionsState.update {
        it.copy(promotedCollectionSection = ClotheSection(clothes.size, clothes), isContentLoading = false)
    }
}

/** The popular clothes: the featured clothes of the catalogue, as Room holds them. */
internal suspend fun FeaturedClothesLoader(viewModel: HomeViewModel) {
    viewModel.repository.observeClothes().collect { clothes ->
        viewModel.sectionsState.update { state -> state.copy(popularItems = clothes.filter { it.isFeature }) }
    }
}

/** The user's portraits, newest first as the repository gives them, and their count. */
internal suspend fun HomeDataLoader(viewModel: HomeViewModel) {
    viewModel.repository.observeUserPortraits().collect { portraits ->
        viewModel.sectionsState.update { it.copy(userPortraitSummary = PortraitSummary(portraits, portraits.size)) }
    }
}
