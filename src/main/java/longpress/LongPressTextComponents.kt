package longpress

/**
 * Holds default values and components related to the long press text component.
 */
object LongPressTextComponents {

    const val DefaultRadius = 25f

    /**
     * 25 * 2 / 2.4142137 is about 20.71.
     */
    @JvmField
    val ArrowOffset: Float = DefaultRadius * 2f / 2.4142137f

    /**
     * Shows [content], or [DefaultContent] when no content is given, in a handle
     * placed at [draggedPosition].
     *
     * @param draggedPosition The position of the handle.
     * @param modifier The modifier passed on to the default content.
     * @param content The content of the long press.
     */
    @JvmStatic
    fun LongPressContent(
        draggedPosition: Long,
        modifier: y0.f,
        content: ((n0.i_2, Int) -> Unit)?,
        composer: n0.i_2,
        changed: Int,
    ) {
        val group = composer.r(-5185995)
        // Each parameter has a 3-bit slot in changed: 4 if group reports it changed, 2 if not; a
        // slot the caller already set is kept.
        var dirty = if ((changed and 0xe) == 0) (if (group.j(draggedPosition)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (group.I(modifier)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (group.m(content)) 256 else 128)
        }
        // 146 is 2 in all three slots (2 + 16 + 128), so the body is skipped only when nothing
        // changed and group.u() allows it.
        if ((dirty and 0x2db) == 146 && group.u()) {
            group.x()
        } else {
            n0.f0_2.a_5
            val contentDirty = dirty
            h0.a_2.b(
                draggedPosition,
                h0.h_2.TopMiddle,
                u0.b_2.b(group, -1458480226, { innerComposer: n0.i_2, innerChanged: Int ->
                    if ((innerChanged and 0xb) == 2 && innerComposer.u()) {
                        innerComposer.x()
                    } else {
                        n0.f0_2.a_5
                        if (content == null) {
                            innerComposer.e(1275643833)
                            // Shifting by 3 moves the modifier's slot into the first slot, the one
                            // DefaultContent reads; content's slot is shifted by 6 the same way.
                            DefaultContent(modifier, innerComposer, (contentDirty shr 3) and 0xe)
                            innerComposer.G()
                        } else {
                            innerComposer.e(1275643903)
                            content(innerComposer, (contentDirty shr 6) and 0xe)
                            innerComposer.G()
                        }
                    }
                }),
                group,
                (dirty and 0xe) or 0x1b0
            )
        }
        val scope = group.X()
        if (scope != null) {
            // The registered re-run calls this again with the same arguments and bit 1 of changed
            // set.
            scope.d = { restartComposer: n0.i_2, _: Int ->
                LongPressContent(draggedPosition, modifier, content, restartComposer, kotlin.jvm.internal.b0_2.T(changed or 1))
            }
        }
    }

    /**
     * The default content for the long press, sized to [ArrowOffset] by [DefaultRadius].
     *
     * @param modifier The modifier the size is applied to.
     */
    @JvmStatic
    fun DefaultContent(
        modifier: y0.f,
        composer: n0.i_2,
        changed: Int,
    ) {
        val group = composer.r(694251107)
        val dirty = if ((changed and 0xe) == 0) (if (group.I(modifier)) 4 else 2) or changed else changed
        if ((dirty and 0xb) == 2 && group.u()) {
            group.x()
        } else {
            n0.f0_2.a_5
            // Gives about 20.71 by 25, i.e. ArrowOffset by DefaultRadius.
            val arrowMinTouchTargetSize = z.l1_2.i(modifier, ArrowOffset, DefaultRadius)
            a5.e_2.j(y0.e_2.b(arrowMinTouchTargetSize, g0.d_2.a), group, 0)
        }
        val scope = group.X()
        if (scope != null) {
            scope.d = { restartComposer: n0.i_2, _: Int ->
                DefaultContent(modifier, restartComposer, kotlin.jvm.internal.b0_2.T(changed or 1))
            }
        }
    }

}
