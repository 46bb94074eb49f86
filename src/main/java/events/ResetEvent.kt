package events

/**
 * Posted on the EventBus when the messenger state is reset.
 */
class ResetEvent
