/*
 * Builds two fixed composable lambdas through u0.b_2.c, each with its own constant key. The item
 * lambda is kept in itemSpacer. It never reads its item and renders a5.e_2.j with a 4f-sized
 * modifier. The header lambda renders ConversationView from PreviewData.conversation.
 */
package app.messages

import app.preview.PreviewData

import z.l1_2

object ConversationsComposables {
    @JvmField
    val itemSpacer: u0.a_2 = u0.b_2.c(965499242, ConversationsItemContent, false)

    init {
        u0.b_2.c(-1769043229, ConversationsHeaderContent, false)
    }

    object ConversationsItemContent : (a0.f, n0.i_2, Int) -> Unit {
        override operator fun invoke(item: a0.f, composer: n0.i_2, changed: Int) {
            if ((changed and 0x51) == 16 && composer.u()) {
                composer.x()
            } else {
                a5.e_2.j(l1_2.f(y0.f.a_2.a, 4f), composer, 6)
            }
        }
    }

    object ConversationsHeaderContent : (n0.i_2, Int) -> Unit {
        override operator fun invoke(composer: n0.i_2, changed: Int) {
            if ((changed and 0xb) == 2 && composer.u()) {
                composer.x()
            } else {
                // Every argument after the preview conversation is passed as null.
                ConversationView.render(PreviewData.conversation, null, null, null, null, null, null, null, null, null, null, composer, 920350088, 6, 2)
            }
        }
    }
}
