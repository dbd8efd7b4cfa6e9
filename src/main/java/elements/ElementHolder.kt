package elements

/** What DelegatingHolder is: a holder of an element. */
interface ElementHolder

/** The shared defaults DelegatingHolder checks on creation. */
object ElementDefaults {
    @JvmField
    val instance: ElementDefaults = this
}
