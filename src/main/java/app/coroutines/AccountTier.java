/*
 * Two account tiers, STANDARD and PREMIUM, with no attached data.
 */
package app.coroutines;

public enum AccountTier {
    STANDARD,
    PREMIUM
}
