/*
 * The date activity choices COFFEE, DRINKS and ANY.
 */
package app.coroutines;

public enum DateActivity {
    COFFEE, DRINKS, ANY
}
