/*
 * Holds a chosen contact's nick, user and userid; doc stays null until assigned.
 */
package com.pelravex.stroke.event;

public class ContactChoseEvent {
    public String nick, user, userid,doc;

    public ContactChoseEvent(String nick, String user, String userid) {
        this.nick = nick;
        this.user = user;
        this.userid = userid;
    }
}
