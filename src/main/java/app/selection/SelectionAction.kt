package app.selection

/**
 * The wardrobe's occasion "See all" (HomePageContent builds it with kind 3 around
 * navigateToOccasion): passes the occasion and its server flag on to [target].
 */
class SelectionAction(private val target: (Any?, Any?) -> Unit, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(occasion: Any?, isServerData: Any?) {
        target(occasion, isServerData)
    }
}
