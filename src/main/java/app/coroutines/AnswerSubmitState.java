/*
 * Submission stages: not started, answers one to three, list, event likes, failed, successful.
 */
package app.coroutines;

public enum AnswerSubmitState {
    NOT_STARTED,
    IN_PROGRESS_ANSWER_1,
    IN_PROGRESS_ANSWER_2,
    IN_PROGRESS_ANSWER_3,
    IN_PROGRESS_ANSWER_LIST,
    IN_PROGRESS_EVENT_LIKES,
    FAILED,
    SUCCESSFUL
}
