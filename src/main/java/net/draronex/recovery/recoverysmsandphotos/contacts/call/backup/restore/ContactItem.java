/*
 * Holds a contact's name, number, detail text and checked flag. ContactAdapter shows the name and
 * number, binds the flag to the row checkbox and does not display detail.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

public class ContactItem {
    public String name;
    public String number;
    public String detail;
    public boolean checked;

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setChecked(boolean value) {
        this.checked = value;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean isChecked() {
        return this.checked;
    }
}
