/*
 * Renders the settings page as one vertically scrolling column on the app's dark background: a
 * header row with the back button and title, a premium card shown only to free users, then one
 * clickable row per entry of SETTING_ROWS. Every tap handler is a SettingsClickAction built from
 * the context and an integer code, so what a row actually does is decided in that class, not here.
 * The premium flag is read asynchronously from the SessionPreferences that Koin injects, so the
 * page first draws with a default value and recomposes once the read answers.
 */
package app.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.editor2.SettingsClickAction
import app.session.SessionPreferences
import app.telrevel.ui.logEvent
import com.calvoza.telrevel.R
import org.koin.compose.koinInject
import theme.AppColors

/**
 * The settings screen (SettingRoute): a back button, the premium banner for a free user, and one
 * row per action of SettingsClickAction: rate (3), share (4), feedback (5), language (6), FAQ (7)
 * and terms (8, its else branch).
 */
@Composable
fun SettingScreen(onNavigateUp: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val preferences = koinInject<SessionPreferences>()
    // produceState starts at true, so the premium card stays hidden until isPremium() answers. A
    // premium user therefore never sees it flash, while a free user sees it appear after the read.
    // Keying on preferences reruns the read if a different instance is injected.
    val isPremium by produceState(true, preferences) { value = preferences.isPremium() }
    Column(modifier.fillMaxSize().background(Color(0xFF0D121C)).verticalScroll(rememberScrollState())) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            // The event is logged before onNavigateUp, so it is recorded before the screen leaves
            // the back stack.
            IconButton(onClick = { logEvent("SETTING_CLICK_BACK"); onNavigateUp() }) {
                Icon(painterResource(R.drawable.ic_setting_back), stringResource(R.string.setting_back), tint = Color.White)
            }
            Text(stringResource(R.string.setting_title), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        if (!isPremium) {
            // Code 2 is not in SETTING_ROWS, so this card is the only way to reach that action
            // from this screen. remember(context) keeps one action instance across recompositions
            // instead of handing clickable a new one each time.
            val openPremium = remember(context) { SettingsClickAction(context, 2) }
            Column(
                Modifier.fillMaxWidth().padding(16.dp).clip(RoundedCornerShape(16.dp)).background(AppColors.accent)
                    .clickable(onClick = openPremium).padding(16.dp),
            ) {
                Text(stringResource(R.string.setting_premium_title), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(stringResource(R.string.setting_premium_text), color = Color.White, fontSize = 14.sp)
            }
        }
        // Rows are drawn in list order. Adding a row means adding a code/label pair to
        // SETTING_ROWS; nothing else in this function changes.
        for ((action, label) in SETTING_ROWS) {
            // The key includes the row's code, so each row remembers its own action and two rows
            // never share an instance.
            val onClick = remember(context, action) { SettingsClickAction(context, action) }
            Row(
                Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the label take all the free width, which pushes the chevron to
                // the row's right edge.
                Text(stringResource(label), color = Color.White, fontSize = 16.sp, modifier = Modifier.weight(1f))
                Icon(painterResource(R.drawable.ic_setting_chevron), null, tint = AppColors.inactive)
            }
        }
    }
}

/** The SettingsClickAction code of each row and its label. */
private val SETTING_ROWS = listOf(
    3 to R.string.setting_rate,
    4 to R.string.setting_share,
    5 to R.string.setting_feedback,
    6 to R.string.setting_language,
    7 to R.string.setting_faq,
    8 to R.string.setting_terms,
)
