package app.topbar

class NavClickAction (
        val buttonState: ButtonAction,
        val callback: (() -> Unit)?) : (() -> Unit)
{
    override fun invoke()
    {
        // The eighth and ninth button actions ignore the click
        val ordinal = buttonState.ordinal
        // This depends on ButtonAction declaration order, so reordering entries changes which ones
        // are ignored.
        if (ordinal != 7 && ordinal != 8)
        {
            callback?.invoke()
        }
    }
}
