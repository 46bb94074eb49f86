package options

/**
 * The companion of an option enum: names the kind of option and gives a choice's wire code.
 */
interface OptionType {
    fun rawValue(option: Option): String
}
