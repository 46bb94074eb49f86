/*
 * Wraps a conversation UUID string; as a plain class it compares by reference.
 */
package model

class ConversationId(val conversationUUID: String)
