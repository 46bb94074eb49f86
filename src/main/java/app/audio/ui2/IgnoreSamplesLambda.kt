/*
 * A function object that takes a sample list and a target width and does nothing with either.
 */
package app.audio.ui2

internal object IgnoreSamplesLambda : (List<Float>, Int) -> Unit {
    override fun invoke(samples: List<Float>, targetWidth: Int) {
        Unit
    }
}
