package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

// Pager page content: the full-size image of the page
/**
 * page indexes onboardingPages directly, so it must be 0 to 2 for the three pages.
 */
val PagerContent: @Composable PagerScope.(Int) -> Unit = { page ->
    Image(painterResource(onboardingPages[page].image), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
}
