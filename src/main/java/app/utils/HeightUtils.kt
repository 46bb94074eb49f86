/*
 * Height picker helpers built on a fixed table from centimetres to feet-and-inches labels. The
 * table keys are 2 or 3 cm apart, which is why nextHeight and previousHeight try a step of 2 first
 * and then 3. roundUpToKnownHeight moves an arbitrary value onto a table key, and cmToFeetInches
 * formats any centimetre value directly without using the table.
 */
package app.utils

import kotlin.math.floor

object HeightUtils {
/**
 * Keys run from 92 to 214 cm, one per inch; the label shows feet, inches and the key in cm.
 */
val heightLabels: Map<Int, String> = mapOf(
    Pair(92, "3' 0 (92 cm)"),
    Pair(94, "3' 1 (94 cm)"),
    Pair(97, "3' 2 (97 cm)"),
    Pair(100, "3' 3 (100 cm)"),
    Pair(102, "3' 4 (102 cm)"),
    Pair(105, "3' 5 (105 cm)"),
    Pair(107, "3' 6 (107 cm)"),
    Pair(110, "3' 7 (110 cm)"),
    Pair(112, "3' 8 (112 cm)"),
    Pair(115, "3' 9 (115 cm)"),
    Pair(117, "3' 10 (117 cm)"),
    Pair(120, "3' 11 (120 cm)"),
    Pair(122, "4' 0 (122 cm)"),
    Pair(125, "4' 1 (125 cm)"),
    Pair(127, "4' 2 (127 cm)"),
    Pair(130, "4' 3 (130 cm)"),
    Pair(133, "4' 4 (133 cm)"),
    Pair(135, "4' 5 (135 cm)"),
    Pair(138, "4' 6 (138 cm)"),
    Pair(140, "4' 7 (140 cm)"),
    Pair(143, "4' 8 (143 cm)"),
    Pair(145, "4' 9 (145 cm)"),
    Pair(148, "4' 10 (148 cm)"),
    Pair(150, "4' 11 (150 cm)"),
    Pair(153, "5' 0 (153 cm)"),
    Pair(155, "5' 1 (155 cm)"),
    Pair(158, "5' 2 (158 cm)"),
    Pair(161, "5' 3 (161 cm)"),
    Pair(163, "5' 4 (163 cm)"),
    Pair(166, "5' 5 (166 cm)"),
    Pair(168, "5' 6 (168 cm)"),
    Pair(171, "5' 7 (171 cm)"),
    Pair(173, "5' 8 (173 cm)"),
    Pair(176, "5' 9 (176 cm)"),
    Pair(178, "5' 10 (178 cm)"),
    Pair(181, "5' 11 (181 cm)"),
    Pair(183, "6' 0 (183 cm)"),
    Pair(186, "6' 1 (186 cm)"),
    Pair(188, "6' 2 (188 cm)"),
    Pair(191, "6' 3 (191 cm)"),
    Pair(194, "6' 4 (194 cm)"),
    Pair(196, "6' 5 (196 cm)"),
    Pair(199, "6' 6 (199 cm)"),
    Pair(201, "6' 7 (201 cm)"),
    Pair(204, "6' 8 (204 cm)"),
    Pair(206, "6' 9 (206 cm)"),
    Pair(209, "6' 10 (209 cm)"),
    Pair(211, "6' 11 (211 cm)"),
    Pair(214, "7' 0 (214 cm)")
)

/**
 * Whole feet come from the floor of total inches / 12, and the inches are the floored fractional
 * foot times 12. For example, 180.0 cm is 70.87 inches, which is 5.906 feet, giving "5' 10".
 */
fun cmToFeetInches(cm: Double): String {
    val inchesPerFoot = 12f
    val feet = floor(cm / 2.54f / inchesPerFoot).toInt()
    val exactFeet = cm / 2.54 / inchesPerFoot
    val remainingInches = floor((exactFeet - floor(exactFeet)) * inchesPerFoot).toInt()
    return "$feet' $remainingInches"
}

/**
 * Looks up to 3 cm above for a table key, e.g. 179 becomes 181 and 90 becomes 92. Values with no
 * key in that range, such as 80 or 300, return 183.
 */
fun roundUpToKnownHeight(height: Int): Int {
    if (height !in heightLabels) {
        return if (height + 1 in heightLabels) {
            height + 1
        } else if (height + 2 in heightLabels) {
            height + 2
        } else if (height + 3 in heightLabels) {
            height + 3
        } else {
            183
        }
    }

    return height
}

/**
 * Returns the table entry 2 or 3 cm above the given key, e.g. 176 gives (178, "5' 10 (178 cm)").
 * The input pair is returned unchanged at 214 or when its key is not in the table.
 */
fun nextHeight(currentHeight: Pair<Int, String>): Pair<Int, String> {
    var nextHeight = currentHeight
    heightLabels.entries.forEach { (key, _) ->
        if (currentHeight.first == key) {
            if (heightLabels.containsKey(key + 2)) {
                nextHeight = Pair(key + 2, heightLabels[key + 2] ?: "")
            } else if (heightLabels.containsKey(key + 3)) {
                nextHeight = Pair(key + 3, heightLabels[key + 3] ?: "")
            }

            return@forEach
        }
    }
    return nextHeight
}

/**
 * Mirror of nextHeight going downward; at 92 or for an unknown key, the input pair is returned as
 * is.
 */
fun previousHeight(currentHeight: Pair<Int, String>): Pair<Int, String> {
    var previousHeight = currentHeight
    heightLabels.entries.forEach { (key, _) ->
        if (currentHeight.first == key) {
            if (heightLabels.containsKey(key - 2)) {
                previousHeight = Pair(key - 2, heightLabels[key - 2] ?: "")
            } else if (heightLabels.containsKey(key - 3)) {
                previousHeight = Pair(key - 3, heightLabels[key - 3] ?: "")
            }

            return@forEach
        }
    }
    return previousHeight
}
}
