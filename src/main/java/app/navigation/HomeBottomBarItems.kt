package app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.home.HomeTab
import app.home.PageClickLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * One bar item per HomeTab, in declaration order (PortraitScreenLambda2 kind 3 and ScreenLambda's
 * icon and label): a tab is selected when it is the pager's current page; a click scrolls the
 * pager to it and logs HOME_CLICK_PAGE_* (PageClickLogger, launched in [scope]).
 */
@Composable
fun RowScope.HomeBottomBarItems(pagerState: PagerState, scope: CoroutineScope) {
    for (tab in HomeTab.entries) {
        NavigationBarItem(
            selected = tab.ordinal == pagerState.currentPage,
            onClick = { scope.launch { PageClickLogger(pagerState, tab).invoke(this) } },
            icon = { Icon(painterResource(tab.icon), contentDescription = null) },
            label = { Text(stringResource(tab.labelRes)) },
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = AppColors.accent,
                selectedTextColor = AppColors.accent,
                indicatorColor = Color.White,
                unselectedIconColor = AppColors.inactive,
                unselectedTextColor = AppColors.inactive,
                disabledIconColor = Color.Gray,
                disabledTextColor = Color.Gray,
            ),
        )
    }
}
