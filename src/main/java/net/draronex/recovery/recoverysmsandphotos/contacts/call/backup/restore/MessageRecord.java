/*
 * Plain holder for one backup entry, with seven string fields covering both message and call log
 * data: type, date, body, name, number, duration and count. The fields are public and are also
 * exposed through getters and setters. Every value stays a string, so numeric ones such as date or
 * duration must be parsed by whoever reads them.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

public class MessageRecord {

    public String type, date, body, name, number, duration, count;
    
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getNumber() {
        return number;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public String getBody() {
        return body;
    }
    public void setBody(String body) {
        this.body = body;
    }
    public String getDuration() {
        return duration;
    }
    public void setDuration(String duration) {
        this.duration = duration;
    }
    public String getCount() {
        return count;
    }
    public void setCount(String count) {
        this.count = count;
    }
}
