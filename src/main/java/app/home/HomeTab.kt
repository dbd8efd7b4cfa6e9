package app.home

import com.calvoza.telrevel.R

/** The home pager's pages, in bottom-bar order, with the bar item's icon and label. */
enum class HomeTab(val icon: Int, val labelRes: Int) {
    HOME(R.drawable.ic_tab_home, R.string.home_tab_home),
    WARDROBE(R.drawable.ic_tab_wardrobe, R.string.home_tab_wardrobe),
    OUTFIT(R.drawable.ic_tab_outfit, R.string.home_tab_outfit),
}
