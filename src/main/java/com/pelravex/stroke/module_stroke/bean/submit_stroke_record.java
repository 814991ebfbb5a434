/*
 * Plain holder of three public fields plus a nested Params group, with no behaviour of its own.
 */
package com.pelravex.stroke.module_stroke.bean;

public class submit_stroke_record  {
    public String current;
    public Params params;
    public String size;

    public static class Params {
        public String commitStatus;
        public String likeTextField;
    }
}
