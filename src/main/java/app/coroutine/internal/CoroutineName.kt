package app.coroutine.internal

class CoroutineName protected constructor() : og.a_2(null) {

    companion object Key : og.g_2.c_2<CoroutineName>

    override fun equals(other: Any?): Boolean {
        /**
         * Any two CoroutineName instances are equal, whatever they hold.
         */
        return this === other || other is CoroutineName
    }

    override fun hashCode(): Int {
        // all instances are equal, so they share one hash
        return 0
    }

    override fun toString(): String {
        return "CoroutineName(null)"
    }

}
