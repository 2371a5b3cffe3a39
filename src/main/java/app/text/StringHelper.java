/*
 * Static helpers for string building, arithmetic and small UI setup. Plain concatenation turns a
 * null argument into the text "null" instead of throwing.
 */
package app.text;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatIntAndString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Moves value relative to anchor, scales it, then shifts it; for example value 10, anchor 4,
     * scale 2 and offset 1 give (10-4)*2+1 = 13.
     */
    public static float scaleOffset(float value, float anchor, float scale, float offset) {
        return (value - anchor) * scale + offset;
    }

    /**
     * Computes offset + value*anchor/scale. The product is taken before the integer division,
     * which truncates: value 7, anchor 3, scale 2 and offset 1 give 1 + 21/2 = 1 + 10 = 11. A
     * scale of zero throws ArithmeticException, and a large product wraps around before the
     * division.
     */
    public static int scaleIntOffset(int value, int anchor, int scale, int offset) {
        return offset + (value * anchor) / scale;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatWithObject(String prefix, Fragment value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatStrings(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends to the caller's builder and returns its whole contents, including any text that was
     * already in it.
     */
    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendThreeStrings(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Only the list's size is appended, not its elements.
     */
    public static String appendListSize(ArrayList items, StringBuilder builder, String suffix) {
        builder.append(items.size());
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The result is multiplier*(seed + text.hashCode()) in int arithmetic, so large values wrap
     * around. A null text throws NullPointerException.
     */
    public static int hashMix(String text, int seed, int multiplier) {
        return multiplier * (seed + text.hashCode());
    }

    /**
     * Returns the builder itself rather than a String, so callers can keep appending to it.
     */
    public static StringBuilder newBuilder(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }

    public static StringBuilder buildString(String str1, int i, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str1);
        sb.append(i);
        sb.append(str2);
        return sb;
    }

    public static StringBuilder buildStringFive(String str1, int i, String str2, int j, String str3) {
        StringBuilder sb = new StringBuilder();
        sb.append(str1);
        sb.append(i);
        sb.append(str2);
        sb.append(j);
        sb.append(str3);
        return sb;
    }

    public static StringBuilder buildTwoStrings(String str1, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str1);
        sb.append(str2);
        return sb;
    }

    public static StringBuilder buildThreeStrings(String str1, String str2, String str3) {
        StringBuilder sb = new StringBuilder();
        sb.append(str1);
        sb.append(str2);
        sb.append(str3);
        return sb;
    }

    public static Map unmodifiableCopy(HashMap map) {
        // Copies the map into a new HashMap first, so later changes to the argument do not show
        // through the read-only view.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static void setWindowBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * Unlike the append helpers above, this mutates the builder and returns nothing.
     */
    public static void appendFourStrings(StringBuilder sb, String str1, String str2, String str3, String str4) {
        sb.append(str1);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    /**
     * Requests the window feature before setting the content, because Android throws if a feature
     * is requested after content has been added. Returns the view with viewId from the new layout,
     * or null if there is none.
     */
    public static View setupDialog(Dialog dialog, int featureId, boolean cancelable, int layoutRes, int viewId) {
        dialog.requestWindowFeature(featureId);
        dialog.setCancelable(cancelable);
        dialog.setContentView(layoutRes);
        return dialog.findViewById(viewId);
    }
}
