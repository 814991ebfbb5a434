/*
 * Holds a range, a tip text and a color as public strings.
 */
package com.pelravex.stroke.modulepinggu.shenghua.adapter;

public class TipClass {
    public String range;
    public String tip;
    public String color;
}
