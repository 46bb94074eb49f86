package app.account

import app.coroutines.DeletionStep
import app.models.Options

class DeleteAccountListBuilder(
    val status: DeletionStep,
    val viewModel: Options,
    val selectedReason: n0.m1_2<Int>,
    val selectedSubOption: n0.m1_2<Int>,
    val reasonDetail: n0.m1_2<String>,
    val detailLimit: n0.m1_2<Int>,
    val confirmed: n0.m1_2<Boolean>,
    val progress: n0.m1_2<Float>,
    val errorMessage: n0.m1_2<String>
) : Function1<a0.p0_2, Unit> {
    /**
     * The whole form goes into the list as a single item. Every holder given to this builder is
     * handed on to that item as is, so both read the same state.
     */
    override fun invoke(LazyListScope: a0.p0_2) {
        LazyListScope.a(
            null,
            null,
            u0.b_2.c(
                -164514286,
                DeleteAccountFormItem(
                    status,
                    viewModel,
                    selectedReason,
                    selectedSubOption,
                    reasonDetail,
                    detailLimit,
                    confirmed,
                    progress,
                    errorMessage
                ),
                true
            )
        )
    }

}
