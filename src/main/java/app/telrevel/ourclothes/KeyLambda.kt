package app.telrevel.ourclothes

import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume

/** An item's key (kind 28: a traditional costume's id). */
class KeyLambda(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as TraditionalCostume).id
}
