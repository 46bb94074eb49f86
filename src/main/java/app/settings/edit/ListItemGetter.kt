package app.settings.edit

class ListItemGetter(val list: List<Any?>): (Int) -> Any? {
	/**
	 * The list is still indexed, so an out-of-range index throws.
	 */
	override fun invoke(it: Int): Any? {
		list[it]
		// items carry no content type
		return null
	}
}
