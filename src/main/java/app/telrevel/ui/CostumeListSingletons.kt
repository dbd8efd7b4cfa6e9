/*
 * Holds the clothes lists' fixed item lambdas, created once so that both lists reuse the same
 * instances. These are a centred empty-filter message, a 32 dp bottom spacer and a zero-height
 * carousel placeholder.
 */
package app.telrevel.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvoza.telrevel.R
import theme.AppColors

/** The fixed items of the two clothes lists. */
object CostumeListSingletons {
    private val filterEmpty: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.filter_empty), color = AppColors.secondaryText, textAlign = TextAlign.Center)
        }
    }
    private val bottomSpace: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(32.dp)) }

    /**
     * Each pair of public fields shares one lambda, so changing filterEmpty or bottomSpace changes
     * both lists at once.
     */
    val yourClothesFilterEmpty = filterEmpty
    val ourClothesFilterEmpty = filterEmpty
    val yourClothesBottomSpace = bottomSpace
    val ourClothesBottomSpace = bottomSpace
    /**
     * The zero-height Spacer fills a list slot without drawing anything.
     */
    val carouselPlaceholder: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(0.dp)) }
}
