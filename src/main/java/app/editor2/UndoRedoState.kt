/*
 * Holds one snapshot of editor state: tab, portrait, selections, result URL and both clothing
 * lists. Being a data class, it gives value equality and copy.
 */
package app.editor2

import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Portrait

            data class UndoRedoState(
                val selectedTab: Int,
                val portrait: Portrait,
                val clotheMenuItems: Set<ClotheEntry>,
                val resultUrl: String,
                val yourSelectedOccasion: Occasion?,
                val ourSelectedOccasion: Occasion?,
                val yourClothes: List<ClotheEntry>,
                val ourClothes: List<ClotheEntry>
            )
