package app.chat.screens

class ItemAccessAction(private val items: List<*>): (Int) -> Any? {
  override fun invoke(row: Int): Any? {
    // The item is still looked up, but its content type is always null
    items[row]
    return null
  }
}
