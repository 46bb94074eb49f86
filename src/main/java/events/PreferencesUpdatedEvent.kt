package events

/**
 * Posted on the EventBus once the logged-in user's preferences are saved.
 */
class PreferencesUpdatedEvent
