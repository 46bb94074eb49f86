package events

/**
 * Posted on the EventBus when a date's details change.
 */
class DateDetailsUpdatedEvent
