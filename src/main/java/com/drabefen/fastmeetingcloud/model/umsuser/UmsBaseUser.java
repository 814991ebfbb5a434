/*
 * Sends usage statistics events through UmsAgent, putting the role chosen by the subclass
 * constructor in front of each event name, so one set of event methods gives a separate count per
 * role. Each public method maps one screen action to a fixed event suffix.
 */
package com.drabefen.fastmeetingcloud.model.umsuser;

import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.wbtech.ums.UmsAgent;

/**
 * Usage statistics events told apart by the local user's role (presenter, chair, attendee,
 * listener).
 */
public abstract class UmsBaseUser {

    private final String role;

    /**
     * Package-private, so only classes in this package can pick a role.
     */
    UmsBaseUser(String role) {
        this.role = role;
    }

    /**
     * The name sent is role, underscore, suffix: role "chair" with "bottom_toolbar_chat" sends
     * "chair_bottom_toolbar_chat".
     */
    private void onEvent(String event) {
        UmsAgent.onEvent(HstApplication.getContext(), role + "_" + event);
    }

    public void bottomToolbarChatEvent() {
        onEvent("bottom_toolbar_chat");
    }

    public void bottomToolbarMoreEvent() {
        onEvent("bottom_toolbar_more");
    }

    public void bottomToolbarShareEvent() {
        onEvent("bottom_toolbar_share");
    }

    public void bottomToolbarSpeechEvent() {
        onEvent("bottom_toolbar_speech");
    }

    public void bottomToolbarUsersEvent() {
        onEvent("bottom_toolbar_users");
    }

    public void bottomToolbarVideoEvent() {
        onEvent("bottom_toolbar_video");
    }

    public void moreMainSpeakerEvent() {
        onEvent("more_main_speaker");
    }

    public void moreMeetingInfoEvent() {
        onEvent("more_meeting_info");
    }
}
