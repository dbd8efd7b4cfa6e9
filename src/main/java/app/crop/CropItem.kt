package app.crop

/** The crop ratios the clothe crop screen offers. */
enum class CropItem { Crop_4_5 }
