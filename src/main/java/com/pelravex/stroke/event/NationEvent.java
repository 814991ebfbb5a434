/*
 * Bundles a name and code; both start null until assigned.
 */
package com.pelravex.stroke.event;

public class NationEvent {
    public String name,code;
}
