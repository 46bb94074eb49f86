/*
 * Wraps a profile UUID string; as a plain class it compares by reference.
 */
package model

class ProfileId(val profileUUID: String)
