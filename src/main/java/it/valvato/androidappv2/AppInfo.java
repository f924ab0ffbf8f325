/*
 * Final class with no members, so it carries no state or behavior.
 */
package it.valvato.androidappv2;

public final class AppInfo {
}
