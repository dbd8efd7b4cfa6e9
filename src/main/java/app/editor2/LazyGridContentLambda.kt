/*
 * Fills the lazy grid scope passed to invoke, in call order: a HeaderContent bound to onRetry,
 * then items.size entries whose key, content type and ItemGridContentLambda content all come from
 * items, then LazyGridSingletons.bottomSpacer. The content lambda also receives every other
 * constructor value unchanged.
 */
package app.editor2

import app.common.KeyedItemLambda
import app.lists.ItemLambda

class LazyGridContentLambda(
   val items: List<*>,
   val onRetry: () -> Unit,
   val title: String,
   val onSelect: (Any?) -> Any?,
   val onItemClick: (Any?) -> Any?,
   val listState: p0.a_2,
   val selectedState: O.b0_2,
   val pendingState: O.b0_2
) : Function1<Any?, Any?> {
   override fun invoke(any: Any?): Any? {
      // The cast is unchecked beyond the language cast, so any argument that is not a B.i_2 throws
      // ClassCastException.
      val gridScope = any as B.i_2
      val onRetry = onRetry
      val header = HeaderContent(onRetry, 0)
      B.i_2.p(gridScope, null, null, W.a_2(1118886680, header, true), 7)
      val keyLambda = ItemLambda(11)
      val items = items
      val size = items.size
      val key = KeyedItemLambda(23, keyLambda, items)
      val contentType = ItemContentType(items, 1)
      val content = ItemGridContentLambda(items, title, onSelect, onItemClick, listState, selectedState, pendingState)
      gridScope.q(size, key, null, contentType, W.a_2(699646206, content, true))
      B.i_2.p(gridScope, null, ItemLambda(12), LazyGridSingletons.bottomSpacer, 5)
      return Unit
   }
}
