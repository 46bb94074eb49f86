package app.repository

/**
 * The help prompts that are shown once each, numbered 1 to 23 as their callers pass them.
 */
object PromptTypes {
    private const val COUNT = 23

    fun _values(): IntArray = IntArray(COUNT) { it + 1 }

    fun nameOf(type: Int): String = "PROMPT_$type"

    fun requireValid(type: Int, name: String) =
        require(type in 1..COUNT) { "$name must be a help prompt type from 1 to $COUNT, was $type" }
}
