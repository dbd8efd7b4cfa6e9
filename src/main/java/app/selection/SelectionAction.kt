package app.selection

/**
 * The wardrobe's occasion "See all" (HomePageContent builds it with kind 3 around
 * navigateToOccasion): passes the occasion id and its server flag on to [target].
 */
class SelectionAction(private val target: (Any?, Any?) -> Unit, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(occasionId: Any?, isServerData: Any?) {
        target(occasionId, isServerData)
    }
}
