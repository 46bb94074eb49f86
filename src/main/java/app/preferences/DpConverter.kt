package app.preferences

import app.utils.HeightUtils

object DpConverter : (Float) -> String {
  override fun invoke(p1: Float): String {
    // The input is truncated to whole units before snapping, so 175.9 becomes 175.
    return HeightUtils.cmToFeetInches(HeightUtils.roundUpToKnownHeight((p1 as Number).toFloat().toInt()).toDouble())
  }
}
