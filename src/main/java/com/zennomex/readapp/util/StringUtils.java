package com.zennomex.readapp.util;

public class StringUtils {
    /** Half-width ASCII (space to '~') to the full-width forms; other characters stay. */
    public static String halfToFull(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                // ' ' has no partner in the full-width block, so it becomes U+3000, the
                // ideographic space.
                c[i] = '\u3000';
            } else if (c[i] > ' ' && c[i] < 127) {
                // 65248 is 0xFEE0, the gap between '!' (0x21) and its full-width form U+FF01. For
                // example, 'A' (0x41) becomes U+FF21.
                c[i] += 65248;
            }
        }
        return new String(c);
    }
}
