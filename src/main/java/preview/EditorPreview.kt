/*
 * Draws one of three states in a box: the result image with a save button, the portrait as a
 * tappable image, or an add-portrait button when neither is set; a progress bar can lie over any
 * of them. The result takes precedence, so while resultImage is set the portrait can't be tapped
 * from here.
 */
package preview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calvoza.telrevel.R

/**
 * The editor's picture: the try-on result when there is one, else the chosen portrait (a tap
 * opens the portrait picker); the progress bar while a generation runs (0 < progress < 100).
 */
@Composable
fun EditorPreview(
    resultImage: String?,
    clotheImage: String?,
    portraitUri: String?,
    progress: Int,
    onImageClick: (String) -> Unit,
    onResultSelected: (Int) -> Unit,
    onCompareChanged: (Boolean) -> Unit,
    onPortraitClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier) {
        // A result hides the portrait entirely, so the portrait picker is reachable from this view
        // only while resultImage is null.
        if (resultImage != null) {
            AsyncImage(
                resultImage, stringResource(R.string.editor_result),
                Modifier.fillMaxSize().testTag("editor_result"), contentScale = ContentScale.Fit,
            )
            // Save hands back the result's own string, so the caller gets exactly the image on
            // screen.
            TextButton({ onImageClick(resultImage) }, Modifier.align(Alignment.TopEnd).testTag("editor_save_result")) {
                Text(stringResource(R.string.editor_save), color = Color.White)
            }
        } else if (portraitUri != null) {
            // The portrait uri doubles as the image's content description.
            AsyncImage(
                portraitUri, portraitUri,
                Modifier.fillMaxSize().clickable(onClick = onPortraitClick).testTag("editor_portrait"),
                contentScale = ContentScale.Fit,
            )
        } else {
            TextButton(onPortraitClick, Modifier.align(Alignment.Center).testTag("editor_add_portrait")) {
                Text(stringResource(R.string.editor_add_portrait), color = Color.White)
            }
        }
        // Both 0 and 100 hide the bar, so idle and finished look the same; 45, for example, fills
        // 0.45 of the width.
        if (progress in 1..99) {
            // Progress is passed as a lambda, so the bar reads the value when it draws.
            LinearProgressIndicator(
                { progress / 100f },
                Modifier.fillMaxWidth().padding(16.dp).align(Alignment.BottomCenter).testTag("editor_progress"),
            )
        }
    }
}
