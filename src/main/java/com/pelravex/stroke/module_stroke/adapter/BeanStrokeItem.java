/*
 * Pairs a position with the display name that Adapter_item_select shows.
 */
package com.pelravex.stroke.module_stroke.adapter;

public class BeanStrokeItem {
    public int index;
    public String name;
}
