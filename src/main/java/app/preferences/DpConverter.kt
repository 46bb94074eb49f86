package app.preferences

import app.utils.HeightUtils

object DpConverter : Function1<Any, Any>{
  override fun invoke(p1: Any): Any {
    // The input is truncated to whole units before snapping, so 175.9 becomes 175. A non-numeric
    // input throws ClassCastException.
    return HeightUtils.cmToFeetInches(HeightUtils.roundUpToKnownHeight((p1 as Number).toFloat().toInt()).toDouble())
  }
}
