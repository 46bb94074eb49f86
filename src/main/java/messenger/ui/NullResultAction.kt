package messenger.ui

object NullResultAction : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = null
}
