package app.editor2

import androidx.compose.ui.geometry.Offset

// Runs the action for every callback shape; the argument itself is only type-checked
class CallbackAdapter(private val action: () -> Any?, private val mode: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    when (mode) {
      0, 1 -> {
        p1 as Offset?
        action()
        return Unit
      }
      2 -> {
        p1 as Boolean
        action()
        return Unit
      }
      in 3..13 -> {
        p1 as Throwable?
        action()
        return Unit
      }
      else -> {
        // Any other mode rejects a null argument and returns the action's own result instead of
        // Unit.
        p1!!
        return action()
      }
    }
  }
}
