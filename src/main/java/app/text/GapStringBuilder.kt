/*
 * Applies replacements to a string by copying a window around the first edit, up to 64 characters
 * on each side plus the new text, into a GapBuffer that later edits change in place. The text
 * reads as source before the window, then the buffer's content on both sides of its gap, then
 * source after the window; length and toString both rebuild it that way. An edit outside the
 * window flattens everything back into source and opens a new window.
 */
package app.text

class GapStringBuilder(
    var source: String
) {
    var gapBuffer: GapBuffer? = null
    /**
     * Bounds in source of the window that gapBuffer replaces; both are -1 while gapBuffer is null.
     */
    var gapStart: Int = -1
    var gapEnd: Int = -1

    val length: Int
        get() {
            val gap = gapBuffer ?: return source.length
            val gapSize = gapEnd - gapStart
            return (source.length - gapSize) + (gap.capacity - (gap.gapEnd - gap.gapStart))
        }

    fun replace(start: Int, end: Int, text: String) {
        require(start <= end) { "start index must be less than or equal to end index: $start > $end" }
        require(start >= 0) { "start must be non-negative, but was $start" }

        val gap = gapBuffer
        if (gap == null) {
            // For example, source of length 10 and replace(2, 5, "ab") give a 255-char array
            // holding source[0, 2), then "ab", then a gap from 4 to 250, then source[5, 10); the
            // window is 0 to 10 and length gives 0 + 9.
            val newCap = maxOf(255, text.length + 128)
            val newChars = CharArray(newCap)
            val leftCopy = minOf(start, 64)
            val rightCopy = minOf(source.length - end, 64)
            source.toCharArray(newChars, 0, start - leftCopy, start)
            source.toCharArray(newChars, newCap - rightCopy, end, end + rightCopy)
            text.toCharArray(newChars, leftCopy, 0, text.length)
            gapBuffer = GapBuffer(
                newChars,
                leftCopy + text.length,
                newCap - rightCopy
            )
            gapStart = start - leftCopy
            gapEnd = end + rightCopy
            return
        }
        // Offsets into the buffer's content, counted from the window start; the whole range must
        // fall inside that content for the edit to happen in place.
        val adjStart = start - gapStart
        val adjEnd = end - gapStart
        if (adjStart < 0 ||
            adjEnd > (gap.capacity - (gap.gapEnd - gap.gapStart))) {
            // The range lies outside the buffered window: flatten and start over
            source = this.toString()
            gapBuffer = null
            gapStart = -1
            gapEnd = -1
            this.replace(start, end, text)
            return
        }

        val removeCount = adjEnd - adjStart
        val insertCount = text.length
        val shiftCount = insertCount - removeCount
        val availableGap = gap.gapEnd - gap.gapStart

        if (shiftCount > availableGap) {
            val shortage = shiftCount - availableGap
            var newCap = gap.capacity
            // Double the capacity until the gap can take the new text
            while (newCap - gap.capacity < shortage) { newCap *= 2 }
            val newBuf = CharArray(newCap)
            gap.chars.copyInto(newBuf, 0, 0, gap.gapStart)
            val tailLen = gap.capacity - gap.gapEnd
            val newTailPos = newCap - tailLen
            gap.chars.copyInto(newBuf, newTailPos, gap.gapEnd, gap.gapEnd + tailLen)
            gap.chars = newBuf
            gap.capacity = newCap
            gap.gapEnd = newTailPos
        }

        // Move the gap so that it covers the replaced range
        if (adjStart < gap.gapStart && adjEnd <= gap.gapStart) {
            // The range ends at or before the gap: characters from the range end up to the gap
            // move to just before gapEnd, and the removed range joins the gap.
            val shiftStart = gap.gapStart - adjEnd
            gap.chars.copyInto(gap.chars, gap.gapEnd - shiftStart, adjEnd, gap.gapStart)
            gap.gapStart = adjStart
            gap.gapEnd -= shiftStart
        } else if (adjStart < gap.gapStart && adjEnd >= gap.gapStart) {
            gap.gapEnd = gap.gapEnd - gap.gapStart + adjEnd
            gap.gapStart = adjStart
        } else {
            // The range starts at or after the gap: content up to adjStart moves left over the
            // gap. In the example above, replace(7, 8, "X") copies chars[250, 253) to 4 and leaves
            // the gap at 7 to 254 before X is written.
            val gapLen = gap.gapEnd - gap.gapStart
            val tailEnd = adjStart + gapLen
            gap.chars.copyInto(gap.chars, gap.gapStart, gap.gapEnd, tailEnd)
            gap.gapStart += tailEnd - gap.gapEnd
            gap.gapEnd = gapLen + adjEnd
        }

        text.toCharArray(gap.chars, gap.gapStart, 0, insertCount)
        gap.gapStart += insertCount
    }

    override fun toString(): String {
        val gap = gapBuffer ?: return source
        val sb = StringBuilder()
            .append(source, 0, gapStart)
            .append(gap.chars, 0, gap.gapStart)
            .append(gap.chars, gap.gapEnd, gap.capacity - gap.gapEnd)
            .append(source, gapEnd, source.length)
        return sb.toString()
    }
}
