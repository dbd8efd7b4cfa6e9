package app.telrevel.lists

/** A lazy list's key for an index: keyOf of the list's item there (kind 18, the costume grid). */
class IndexKeyLambda(private val kind: Int, private val keyOf: (Any?) -> Any, private val list: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(list[index])
}
