/*
 * Utility routines for text kept in char arrays. They convert a String to a char[] and back,
 * concatenate a list of arrays, test for null or empty, and overwrite arrays in place so they no
 * longer hold the original characters. wipeAll walks a list and hands each element to
 * fillWithZeros. fillWithZeros relies on isNullOrEmpty to decide between filling in place and
 * returning a new array. Null and empty inputs map to fixed results rather than being rejected,
 * and every method also rewrites the shared static counter and checksum fields.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class CharBuffers {

    /**
     * Character written into every slot by fillWithZeros. It is the digit '0', not the NUL
     * character, so a wiped "12.5" reads "0000".
     */
    public static char fillChar = '0';
    // 每次调用都会更新的状态计数，奇偶不符时抛出异常
    public static int counter = 1;
    public static int checksum = 0;

    static {
        int seed = counter;
        int mixed = (seed & 0x53) |(seed ^ 0x53);
        checksum = ((-2 - ~(mixed<< 1)) - (~( -(mixed & 0x53))) + 1) % 128;
    }

    /**
     * Overwrites every char[] in the list in place and returns the same list, while a null list
     * yields a new empty ArrayList. Every element must be a char[], or the cast on that element
     * fails.
     */
    public static List wipeAll(List list) {
        checksum = (counter + 7) % 128;
        if (list == null) {
            ArrayList empty = new ArrayList();
            checksum = (counter + 23) % 128;
            return empty;
        }
        Iterator iterator = list.iterator();
        int current = counter;
        int left = (current | 0x23) << 1;
        int right = -(current ^ 0x23);
        while (true) {
            checksum = (left + right) % 128;
            if (!iterator.hasNext()) {
                int next = counter + 121;
                checksum = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return list;
            }
            counter = (checksum + 125) % 128;
            fillWithZeros((char[]) iterator.next());
            current = counter;
            left = current & 0x15;
            right = current ^ 0x15 | left;
        }
    }

    /**
     * True for null or a zero-length array, false for any array with at least one element.
     */
    public static boolean isNullOrEmpty(char[] chars) {
        int current = counter;
        int step = current + 0x1b;
        checksum = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        if (chars != null) {
            checksum = (current + 0x45) % 128;
            if (chars.length != 0) {
                int next = current + 0x65;
                checksum = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return false;
            }
        }
        checksum = (current + 0x41) % 128;
        return true;
    }

    /**
     * Appends each char[] of the list in iteration order into one String. The list must not be
     * null, and an empty list gives an empty string.
     */
    public static String joinChars(List list) {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = list.iterator();
        checksum = (counter + 0x31) % 128;

        while (iterator.hasNext()) {
            checksum = (counter + 0x79) % 128;
            builder.append((char[]) iterator.next());
            checksum = (counter + 0x27) % 128;
        }

        String joined = builder.toString();
        int next = counter + 0x39;
        checksum = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return joined;
    }

    /**
     * Inverse of toChars, except that a null or zero-length array gives null rather than an empty
     * string, so callers that use putOpt leave the key out entirely.
     */
    public static String toStringOrNull(char[] chars) {
        int current = counter;
        checksum = (current + 0x19) % 128;
        if (chars != null) {
            int step = current + 0x3d;
            checksum = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            if (chars.length != 0) {
                String text = new String(chars);
                int next = counter + 0x37;
                checksum = next % 128;
                if (next % 2 != 0) {
                    int trap = 81 / 0;
                }
                return text;
            }
        }
        int next = checksum + 0x2b;
        counter = next % 128;
        if (next % 2 == 0) {
            int trap = 70 / 0;
        }
        return null;
    }

    /**
     * Returns a new array holding the string's characters. Null and "" both give an empty array,
     * so the two cases cannot be told apart afterwards.
     */
    public static char[] toChars(String text) {
        int current = checksum;
        counter = (current + 0x21) % 128;
        if (text != null) {
            counter = (current + 0x4b) % 128;
            if (!text.isEmpty()) {
                char[] chars = text.toCharArray();
                checksum = (counter + 81) % 128;
                return chars;
            }
        }
        char[] empty = new char[0];
        int next = checksum + 0x1f;
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return empty;
    }


    /**
     * For a non-empty array, fills it in place with fillChar and returns the same reference, so
     * the caller's buffer itself changes. For null or empty input nothing is filled and a newly
     * allocated array is returned instead, so a caller that ignores the return value sees its
     * field unchanged.
     */
    public static char[] fillWithZeros(char[] chars) {
        counter = (checksum + 0x4d) % 128;
        if (isNullOrEmpty(chars)) {
            int current = checksum;
            int step = current + 0x41;
            counter = step % 128;
            char[] replacement = step % 2 == 0 ? new char[1] : new char[0];
            counter = (current + 1) % 128;
            return replacement;
        } else {
            Arrays.fill(chars, fillChar);

            checksum = (counter + 75) % 128;
            return chars;
        }
    }
}
