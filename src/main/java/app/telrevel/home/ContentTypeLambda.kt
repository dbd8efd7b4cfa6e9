package app.telrevel.home

/** A lazy list's content type for an index (kind 15: every costume of the list is one type). */
class ContentTypeLambda(private val list: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = list[index]?.javaClass?.name
}
