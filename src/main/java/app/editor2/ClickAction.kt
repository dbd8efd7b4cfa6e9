package app.editor2

/** A click that runs [action] (the countdown card's close, kind 3). */
class ClickAction(private val action: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() = action()
}
