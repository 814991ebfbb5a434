/*
 * Turns a numeric type into a list of display bands. Each band is a TipClass holding a label, a
 * range or result text, and a color string. Every table is a flat String array read in groups of
 * three, in exactly that order. getFilter asks get for the array and then builds one TipClass per
 * group. An unknown type silently falls back to the type 4 table. The arrays are public and
 * static, so every call shares them.
 */
package com.pelravex.stroke.modulepinggu.shenghua;

import com.pelravex.stroke.modulepinggu.shenghua.adapter.TipClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Types 4 to 8 each hold five groups: 正常 in the middle and the same color string on both outer
 * groups and on both inner ones. The range texts are only shown as text and are never parsed.
 */
public class ShenghuaFilter {

    /**
     * 血糖 4
     */
    public static String[] type4 = {
            "血糖过低", "<3.90mmol/L", "#f72323",
            "临界值", "3.90-4.10mmol/L", "#ffd800",
            "正常", "4.10-5.88mmol/L", "#1be720",
            "临界值", "5.88-6.10mmol/L", "#ffd800",
            "血糖过高", ">6.10mmol/l", "#f72323"
    };
    /**
     * 总胆固醇 5
     */
    public static String[] type5 = {
            "血总胆固醇过低", "<2.82mmol/L", "#f72323",
            "临界值", "2.82-3.04mmol/L", "#ffd800",
            "正常", "3.04-5.65mmol/L", "#1be720",
            "临界值", "5.65-5.70mmol/L", "#ffd800",
            "血总胆固醇过高", ">5.70mmol/l", "#f72323"
    };
    /**
     * 甘油三脂 6
     */
    public static String[] type6 = {
            "血甘油三脂过低", "<0.56mmol/L", "#f72323",
            "临界值", "0.56-0.61mmol/L", "#ffd800",
            "正常", "0.61-1.57mmol/L", "#1be720",
            "临界值", "1.57-1.70mmol/L", "#ffd800",
            "血甘油三脂过高", ">1.70mmol/l", "#f72323"
    };
    /**
     * 高密度脂蛋白 7
     */
    public static String[] type7 = {
            "血高密度脂蛋白过低", "<1.16mmol/L", "#f72323",
            "临界值", "1.16-1.19mmol/L", "#ffd800",
            "正常", "1.19-1.37mmol/L", "#1be720",
            "临界值", "1.37-1.42mmol/L", "#ffd800",
            "血高密度脂蛋白过高", ">1.42mmol/l", "#f72323"
    };
    /**
     * 血酮体 8
     */
    public static String[] type8 = {
            "血酮体过低", "<0.03mmol/L", "#f72323",
            "临界值", "0.03-0.05mmol/L", "#ffd800",
            "正常", "0.05-0.47mmol/L", "#1be720",
            "临界值", "0.47-0.50mmol/L", "#ffd800",
            "血酮体过高", ">0.50mmol/l", "#f72323"
    };
    /**
     * Only two groups, with the abnormal result first. The array order is the order callers
     * receive.
     */
    public static String[] type9 = {
            "异常", "阳性", "#f72323",
            "正常", "阴性", "#1be720",
    };
    /**
     * Starts with the negative result, then raises the positive grade step by step. Only the first
     * group uses the normal color string.
     */
    public static String[] type10 = {
            "正常", "阴性", "#1be720",
            "异常", "阳性(微量) 15cells/\u03bcL", "#f72323",
            "异常", "阳性(+) 70cells/\u03bcL", "#f72323",
            "异常", "阳性(++) 125cells/\u03bcL", "#f72323",
            "异常", "阳性(+++) 500cells/\u03bcL", "#f72323"
    };
    /**
     * The first two groups are both labelled 正常, so two bands share the normal color.
     */
    public static String[] type11 = {
            "正常", "阴性 3.2umol/L", "#1be720",
            "正常", "阴性 16umol/L", "#1be720",
            "异常", "阳性 33umol/L", "#f72323",
            "异常", "阳性 66umol/L", "#f72323",
            "异常", "阳性 131umol/L", "#f72323"
    };
    /**
     * Six groups. Across the tables, lists run from two to six items, so callers cannot assume a
     * fixed size.
     */
    public static String[] type12 = {
            "正常", "阴性", "#1be720",
            "异常", "阳性(微量) 0.15g/L", "#f72323",
            "异常", "阳性(+) 0.3g/L", "#f72323",
            "异常", "阳性(++) 1.0g/L", "#f72323",
            "异常", "阳性(+++) 3.0g/L", "#f72323",
            "异常", "阳性(++++) >20.0g/L", "#f72323"
    };
    public static String[] type13 = {
            "正常", "阴性", "#1be720",
            "异常", "阳性(微量) 10cells/\u03bcL", "#f72323",
            "异常", "阳性(少量) 25cells/\u03bcL", "#f72323",
            "异常", "阳性(中量) 80cells/\u03bcL", "#f72323",
            "异常", "阳性(大量) 200cells/\u03bcL", "#f72323"
    };
    public static String[] type14 = {
            "正常", "阴性", "#1be720",
            "异常", "阳性(微量) 0.5mmol/L", "#f72323",
            "异常", "阳性(少量) 1.5mmol/L", "#f72323",
            "异常", "阳性(中量) 3.9mmol/L", "#f72323",
            "异常", "阳性(大量) 7.8mmol/L", "#f72323",
            "异常", "阳性(巨量) >16.0mmol/L", "#f72323"
    };
    public static String[] type15 = {
            "正常", "阴性", "#1be720",
            "异常", "阳性(+) 17umol/L", "#f72323",
            "异常", "阳性(++) 50umol/L", "#f72323",
            "异常", "阳性(+++) 100umol/L", "#f72323"
    };
    public static String[] type16 = {
            "正常", "阴性", "#1be720",
            "异常", "阳性(微量) 5.5mmol/L", "#f72323",
            "异常", "阳性(+) 14mmol/L", "#f72323",
            "异常", "阳性(++) 28mmol/L", "#f72323",
            "异常", "阳性(+++) 55mmol/L", "#f72323",
            "异常", "阳性(++++) >110mmol/L", "#f72323"
    };
    public static String[] type17 = {
            "正常", "阴性", "#1be720",
            "异常", "阳性 0.6mmol/L", "#f72323",
            "异常", "阳性 1.4mmol/L", "#f72323",
            "异常", "阳性 2.8mmol/L", "#f72323",
            "异常", "阳性 5.0mmol/L", "#f72323"
    };
    /**
     * Both the allowed and the disallowed bounds are written inside single range strings.
     */
    public static String[] type18 = {
            "正常", "阴性 PH5.0-8.5", "#1be720",
            "异常", "阳性 PH>8.5,PH<5.0", "#f72323"
    };
    public static String[] type19 = {
            "正常", "阴性 1.010-1.025", "#1be720",
            "异常", "阳性 <1.010,>1.025", "#f72323"
    };
    /**
     * Three groups, starting at the normal band with no band below it.
     */
    public static String[] type24 = {
            "正常", "<3.37mmol/L", "#1be720",
            "临界值", "3.37-4.14mmol/L", "#ffd800",
            "血低密度脂蛋白过高", "≥4.14mmol/l", "#f72323"
    };
    /**
     * The first and last groups share one color string, and only the middle group differs.
     */
    public static String[] type25 = {
            "偏低", "<3%", "#f72323",
            "正常", "≥3%，≤6%", "#1be720",
            "偏高", ">6%", "#f72323"
    };

    /**
     * Builds a new list on every call. Type 4 gives five items and type 9 gives two. For type 9,
     * at i=0 the code reads indices 0, 1 and 2, which gives tip 异常, range 阳性 and color #f72323.
     * Integer division drops any one or two leftover strings.
     */
    public static List<TipClass> getFilter(int type) {
        List<TipClass> data = new ArrayList<>();
        // Never null, because get falls back to a default table.
        String[] datachoose = get(type);
        for (int i = 0; i < datachoose.length / 3; i++) {
            TipClass temp = new TipClass();
            // Group i starts at index i*3, so i=2 reads indices 6, 7 and 8.
            temp.tip = datachoose[i * 3];
            temp.range = datachoose[i * 3 + 1];
            temp.color = datachoose[i * 3 + 2];
            data.add(temp);
        }
        return data;
    }

    /**
     * Returns the shared static array itself, so any write made through a public field changes
     * what later getFilter calls return.
     */
    private static String[] get(int type) {
        String[] data;
        switch (type) {
            case 4:
                data = type4;
                break;
            case 5:
                data = type5;
                break;
            case 6:
                data = type6;
                break;
            case 7:
                data = type7;
                break;
            case 8:
                data = type8;
                break;
            case 9:
                data = type9;
                break;
            case 10:
                data = type10;
                break;
            case 11:
                data = type11;
                break;
            case 12:
                data = type12;
                break;
            case 13:
                data = type13;
                break;
            case 14:
                data = type14;
                break;
            case 15:
                data = type15;
                break;
            case 16:
                data = type16;
                break;
            case 17:
                data = type17;
                break;
            case 18:
                data = type18;
                break;
            case 19:
                data = type19;
                break;
            case 24:
                data = type24;
                break;
            case 25:
                data = type25;
                break;
            // Any type not listed here, such as 0 or 20, gets the type 4 table instead of an
            // error.
            default:
                data = type4;
                break;
        }
        return data;
    }
}
