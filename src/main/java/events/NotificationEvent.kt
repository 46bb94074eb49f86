package events

/**
 * Posted on the EventBus by the messaging service with each push message's data payload.
 */
class NotificationEvent(val data: Map<String, String>)
