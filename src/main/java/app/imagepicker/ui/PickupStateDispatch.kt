/*
 * Delegates to the given PickupCollector and suspends for as long as its collection runs.
 */
package app.imagepicker.ui

class PickupStateDispatch(
    private val collector: PickupCollector
)
{
    suspend operator fun invoke() {
        collector.invoke()
    }
}
