package app.telrevel.theme

import theme.AppColors

/** Label colours of the wardrobe tabs: the selected tab's and the others'. */
object ButtonColors {
    val active = AppColors.accent
    val inactive = AppColors.secondaryText
}
