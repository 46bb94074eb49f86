package app.coroutines;

/**
 * These are the same step names as AnswerSubmitState, but it is a separate type, so values never
 * convert between them.
 */
public enum SendLikeState {
    NOT_STARTED,
    IN_PROGRESS_ANSWER_1,
    IN_PROGRESS_ANSWER_2,
    IN_PROGRESS_ANSWER_3,
    IN_PROGRESS_ANSWER_LIST,
    IN_PROGRESS_SEND_LIKE,
    FAILED,
    SUCCESSFUL
}
