/*
 * Declares an empty final class with no fields or methods.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

public final class Constants
{
}
