/*
 * Draws a bottom sheet's body: a scrollable column with one of two fixed layouts of images, text
 * and SectionTitle rows, chosen by currentStep, with a full-width button below it outside the
 * scroll area. A currentStep of 0 picks the layout built from the factual_ and brand resources;
 * every other value picks the use_case_ layout. The button hides the sheet through the caller's
 * CoroutineScope and SheetState. It calls onDismiss only once the hide job has completed and the
 * sheet reports it is not visible. The caller owns the scope, the sheet state and any change to
 * currentStep, since nothing here modifies them.
 */
package app.imagepicker.ui

import app.wardrobe.ui2.SectionTitle
import theme.AppColors as ButtonColors
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvoza.telrevel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because Material3 marks SheetState as experimental, so it cannot be taken
 * as a parameter otherwise; the parameter called state is the coroutine scope used to launch the
 * hide.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetContent(
    state: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    currentStep: Int
) {
    // The outer column stacks the scrolling body above the button so the button stays out of the
    // scrolled content.
    Column {
        // The same ScrollState instance is kept across recompositions, and it is what the
        // verticalScroll below and the effect after it both act on.
        val scrollState = rememberScrollState()
        // rememberScrollState can restore a saved offset, so this jumps back to the top when the
        // content enters composition; because the key is the remembered state itself, a change of
        // currentStep does not rerun it and the old offset carries over to the other layout.
        LaunchedEffect(scrollState) {
            scrollState.scrollTo(0)
        }
        // When the sheet's height is bounded, weight(1f) gives this column only the height left
        // after the button, so long content scrolls here instead of pushing the button out of
        // view.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(scrollState)
        ) {
            // Only an exact 0 takes the first branch; 1, 2 or even -1 all fall through to else, so
            // there is no third layout.
            when (currentStep) {
                0 -> {
                    // All images pass a null contentDescription, so accessibility services skip
                    // them; FillWidth stretches each to the sheet width and derives its height
                    // from the image's aspect ratio.
                    Image(
                        painter = painterResource(R.drawable.ic_clothe_logo),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // The explicit fontSize overrides the size carried by the titleLarge style,
                    // while the rest of that style still applies.
                    Text(
                        text = stringResource(R.string.factual_headline),
                        style = MaterialTheme.typography.titleLarge,
                        fontSize = 20.sp,
                        color = ButtonColors.TextPrimary,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // This subhead resource is reused unchanged in the else branch, so editing it
                    // changes both layouts.
                    Text(
                        text = stringResource(R.string.factual_subhead),
                        style = MaterialTheme.typography.titleMedium,
                        fontSize = 16.sp,
                        color = ButtonColors.TextSecondary,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // SectionTitle serves both as a heading and, with the 2.dp top padding used
                    // below, as a list entry.
                    SectionTitle(stringResource(R.string.title_what_we_do))

                    // The 28.dp gap is wider than the 12.dp used elsewhere and separates the
                    // heading from the teaser text.
                    Spacer(modifier = Modifier.height(28.dp))

                    Text(
                        text = stringResource(R.string.factual_teaser),
                        style = MaterialTheme.typography.titleSmall,
                        fontSize = 16.sp,
                        color = ButtonColors.TextPrimary,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // A heading followed by three padded SectionTitle entries forms a short list;
                    // adding an entry means copying the padded pattern.
                    SectionTitle(stringResource(R.string.title_avatars_library))

                    SectionTitle(
                        text = stringResource(R.string.factual_avatar_item),
                        modifier = Modifier.padding(top = 2.dp)
                    )

                    SectionTitle(
                        text = stringResource(R.string.factual_privacy_item),
                        modifier = Modifier.padding(top = 2.dp)
                    )

                    SectionTitle(
                        text = stringResource(R.string.factual_sla_item),
                        modifier = Modifier.padding(top = 2.dp)
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // The brand logo opens the second section of this layout, which repeats the
                    // heading-plus-three-entries pattern.
                    Image(
                        painter = painterResource(R.drawable.ic_brand_logo),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    Text(
                        text = stringResource(R.string.factual_brand_headline),
                        style = MaterialTheme.typography.titleSmall,
                        fontSize = 16.sp,
                        color = ButtonColors.TextPrimary,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    SectionTitle(stringResource(R.string.title_whats_brand))

                    SectionTitle(
                        text = stringResource(R.string.factual_brand_item_1),
                        modifier = Modifier.padding(top = 2.dp)
                    )

                    SectionTitle(
                        text = stringResource(R.string.factual_brand_item_2),
                        modifier = Modifier.padding(top = 2.dp)
                    )

                    SectionTitle(
                        text = stringResource(R.string.factual_brand_item_3),
                        modifier = Modifier.padding(top = 2.dp)
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // The banner and the 12.dp spacer after it end the scroll content, leaving
                    // room above the button.
                    Image(
                        painter = painterResource(R.drawable.ic_brand_banner),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )

                    Spacer(modifier = Modifier.height(12.dp))
                }

                else -> {
                    // The else branch mirrors step 0's structure but swaps in use_case_ strings
                    // and different images, with four entries under the avatar heading and three
                    // under the apparel heading.
                    Image(
                        painter = painterResource(R.drawable.ic_clothe_use_case),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = stringResource(R.string.use_case_headline),
                        style = MaterialTheme.typography.titleLarge,
                        fontSize = 20.sp,
                        color = ButtonColors.TextPrimary,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // This is the same factual_subhead resource that step 0 shows.
                    Text(
                        text = stringResource(R.string.factual_subhead),
                        style = MaterialTheme.typography.titleMedium,
                        fontSize = 16.sp,
                        color = ButtonColors.TextSecondary,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    SectionTitle(stringResource(R.string.title_what_we_do))

                    Spacer(modifier = Modifier.height(28.dp))

                    Text(
                        text = stringResource(R.string.use_case_teaser),
                        style = MaterialTheme.typography.titleSmall,
                        fontSize = 16.sp,
                        color = ButtonColors.TextPrimary,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // Four padded SectionTitle entries follow this heading, one more than any list
                    // in step 0.
                    SectionTitle(stringResource(R.string.use_case_avatar_title))

                    SectionTitle(
                        text = stringResource(R.string.use_case_avatar_item),
                        modifier = Modifier.padding(top = 2.dp)
                    )

                    SectionTitle(
                        text = stringResource(R.string.use_case_avatar_item_2),
                        modifier = Modifier.padding(top = 2.dp)
                    )

                    SectionTitle(
                        text = stringResource(R.string.use_case_avatar_item_3),
                        modifier = Modifier.padding(top = 2.dp)
                    )

                    SectionTitle(
                        text = stringResource(R.string.use_case_avatar_item_4),
                        modifier = Modifier.padding(top = 2.dp)
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    Image(
                        painter = painterResource(R.drawable.ic_clothe_avatars_img),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    Text(
                        text = stringResource(R.string.use_case_clothes_headline),
                        style = MaterialTheme.typography.titleSmall,
                        fontSize = 16.sp,
                        color = ButtonColors.TextPrimary,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // This heading starts the apparel list of three entries, which mirrors the
                    // brand list in step 0.
                    SectionTitle(stringResource(R.string.title_apparel_library))

                    SectionTitle(
                        text = stringResource(R.string.use_case_clothes_item),
                        modifier = Modifier.padding(top = 2.dp)
                    )

                    SectionTitle(
                        text = stringResource(R.string.use_case_clothes_item_2),
                        modifier = Modifier.padding(top = 2.dp)
                    )

                    SectionTitle(
                        text = stringResource(R.string.use_case_clothes_item_3),
                        modifier = Modifier.padding(top = 2.dp)
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    Image(
                        painter = painterResource(R.drawable.ic_clothe_clothes_img),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )

                    // The trailing spacer keeps the last image from touching the button, as the
                    // step 0 layout does.
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
        // The button never changes currentStep; it only hides the sheet and may call onDismiss, so
        // any move between layouts is left to the caller.
        Button(
            {
                // Hide the sheet first, then notify the caller once it is no longer visible.
                state.launch { sheetState.hide() }.invokeOnCompletion {
                    // The completion handler also runs when the hide job ends by cancellation,
                    // such as a swipe interrupting the animation or the scope being cancelled;
                    // this check then skips onDismiss while the sheet is still showing.
                    if (!sheetState.isVisible) {
                        onDismiss()
                    }
                }
            },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        ) {
            Text(
                text = if (currentStep == 0) {
                    stringResource(R.string.title_use_case_btn)
                } else {
                    stringResource(R.string.title_brand_btn)
                }
            )
        }
    }
}
