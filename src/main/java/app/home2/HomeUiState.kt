package app.home2

import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.ClotheSection
import com.calvoza.telrevel.data.model.OutfitSection
import com.calvoza.telrevel.data.model.PortraitSummary
import com.calvoza.telrevel.data.remote.config.model.HomeSection
import com.calvoza.telrevel.data.remote.config.model.StoreConfig

/** The sections of the sectioned home screen and which of them the remote config shows. */
data class HomeUiState(
    val promotedCollectionSection: ClotheSection,
    val popularItems: List<Clothe>,
    val userPortraitSummary: PortraitSummary,
    val storeItems: List<StoreConfig>,
    val generatedOutfitsSection: OutfitSection,
    val isContentLoading: Boolean,
    val visibleSections: Set<HomeSection>,
)
