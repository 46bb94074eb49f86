package model

/**
 * An EventBus event type the messaging service subscribes to; it carries no data.
 */
class EventSelected
