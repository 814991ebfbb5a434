/*
 * Carries a user and userid pair given to the constructor.
 */
package com.pelravex.stroke.event;

public class StrokeEvent {
    public String user;
    public String userid;

    public StrokeEvent(String user, String userid) {
        this.user = user;
        this.userid = userid;
    }
}
