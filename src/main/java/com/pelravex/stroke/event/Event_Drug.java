/*
 * Carries a drug's name, code and spec, all set once through the constructor.
 */
package com.pelravex.stroke.event;

public class Event_Drug {
    public String drug,drugCode,spec;

    public Event_Drug(String drug, String drugCode, String spec) {
        this.drug = drug;
        this.drugCode = drugCode;
        this.spec = spec;
    }
}
