/*
 * Holds one call-log row as CallLogFragments loads it, for its adapter to show and for
 * selectedEntries to write back.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.graphics.drawable.Drawable;

/**
 * One call row. date is shown formatted; type and millis keep the provider's own values, and
 * duration its seconds, so that a backup writes back what a restore inserts.
 */
public class CallLogItem {
    String name;
    String number;
    String date;
    String duration;
    String type;
    String millis;
    Drawable typeIcon;
    boolean checked;
}
