package app.clothe.theme

import theme.AppColors

/** The text colour of the clothe and portrait lists (the app's primary text colour). */
val TextColor = AppColors.primaryText
