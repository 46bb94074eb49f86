package events

/**
 * Posted on the EventBus once the logged-in user's profile visibility is saved.
 */
class ProfileVisibilityUpdatedEvent
