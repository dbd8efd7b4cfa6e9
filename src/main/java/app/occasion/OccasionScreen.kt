/*
 * Shows one occasion's clothes in a three-column list under a top bar with a back arrow. The view
 * model is created from the route's two fields, and its state drives the title, the empty message
 * and the rows. Each card opens the editor by starting an activity with that clothe's id.
 */
package app.occasion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.telrevel.editor.EditorIntents
import app.telrevel.ui.logEvent
import com.calvoza.telrevel.R
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import telrevel.ui.wardrobe.ClotheCard
import theme.AppColors

/**
 * The clothes of one occasion (OccasionRoute): the server's (national ones first) or the user's,
 * as [OccasionViewModel] gives them, three to a row; a clothe opens the editor with it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OccasionScreen(route: OccasionRoute, navigateUp: () -> Unit) {
    // The route's id and flag reach the view model only when Koin creates it; a model this owner
    // already holds is returned unchanged.
    val model = koinViewModel<OccasionViewModel> { parametersOf(route.occasionId, route.isServerData) }
    val state by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    Column(Modifier.fillMaxSize()) {
        // The title stays empty until the state carries an occasion.
        TopAppBar(
            { Text(state.occasion?.name.orEmpty()) },
            navigationIcon = {
                IconButton({ logEvent("WARDROBE_OCCASION_CLICK_BACK"); navigateUp() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.navigate_up))
                }
            },
        )
        // Both checks are needed: while occasion is null, the empty message stays hidden even
        // though clothes is empty.
        if (state.occasion != null && state.clothes.isEmpty()) {
            Text(stringResource(R.string.occasion_empty), Modifier.padding(16.dp), AppColors.secondaryText)
        }
        LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // chunked(3) builds the rows, so 7 clothes give rows of 3, 3 and 1.
            items(state.clothes.chunked(3)) { row ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), Arrangement.spacedBy(8.dp)) {
                    for (clothe in row) {
                        // Each card's weight matches the spacers' weight. Its click passes the
                        // clicked clothe's id as the editor's only non-null id argument.
                        ClotheCard(clothe, { context.startActivity(EditorIntents.create(context, null, it.id, null)) }, Modifier.weight(1f), false)
                    }
                    // A short last row is padded with weighted spacers, for example one card and
                    // two spacers, so every card keeps one third of the width.
                    repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
            // This item is appended after the rows in every state, including an empty list.
            item(content = OccasionItemContent)
        }
    }
}
