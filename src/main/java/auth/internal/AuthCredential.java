/*
 * Adds no members to Credential; subclasses share this type only.
 */
package auth.internal;

public abstract class AuthCredential extends Credential {}
