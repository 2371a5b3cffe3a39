/*
 * Declares a final class with no members of its own.
 */
package app.main;

public final class AppConstants {
}
