package com.dalvatra.conjugacao.storage;

/**
 * <p>Padding, centering and case helpers for {@link String}.</p>
 *
 * <p>The padding and centering methods return {@code null} for a
 * {@code null} input String.</p>
 */
public class StringUtils {



    // Empty checks
    //-----------------------------------------------------------------------
    /**
     * <p>Checks if a CharSequence is empty ("") or null.</p>
     *
     * <pre>
     * StringUtils.isEmpty(null)      = true
     * StringUtils.isEmpty("")        = true
     * StringUtils.isEmpty(" ")       = false
     * StringUtils.isEmpty("bob")     = false
     * StringUtils.isEmpty("  bob  ") = false
     * </pre>
     *
     * @param cs  the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is empty or null
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /***
     * <p>Repeat a character <code>repeat</code> times to form a new String.</p>
     *
     * <pre>StringUtils.repeat('a', 0)  = ""
     * StringUtils.repeat('a', 3)  = "aaa"
     * StringUtils.repeat('a', -2) = ""</pre>
     *
     * @param str  the character to repeat
     * @param repeat  number of times to repeat str
     * @return repeated String
     */
    public static String repeat(char str, int repeat) {
        if (repeat <= 0) {
            return "";
        }
        final char[] result = new char[repeat];
        // All slots receive the same char, so the fill order does not matter.
        for(int i = repeat - 1; i >= 0; i--){
            result[i] = str;
        }
        return new String(result);
    }

    /***
     * <p>Right pad a String with a specified character.</p>
     *
     * <p>The String is padded to the size of <code>size</code>.</p>
     *
     * <pre>
     * StringUtils.rightPad(null, *, *)     = null
     * StringUtils.rightPad("", 3, 'z')     = "zzz"
     * StringUtils.rightPad("bat", 3, 'z')  = "bat"
     * StringUtils.rightPad("bat", 5, 'z')  = "batzz"
     * StringUtils.rightPad("bat", 1, 'z')  = "bat"
     * StringUtils.rightPad("bat", -1, 'z') = "bat"
     * </pre>
     *
     * @param str  the String to pad out, may be null
     * @param size  the size to pad to
     * @param padStr  the character to pad with
     * @return right padded String or original String if no padding is necessary,
     *  {@code null} if null String input
     */
    public static String rightPad(String str, int size, char padStr) {
        if (str == null) {
            return null;
        }

        int pads = size - str.length();
        if (pads <= 0) {
            return str; // returns original String when possible
        }
        // Beyond 8192 pad chars, this hands off to the String overload. That overload sends
        // one-char pads back here only when pads <= 8192, so the two never recurse endlessly. For
        // example, rightPad("a", 10000, 'x') gives 9999 pads and is built by the char-array loop
        // there.
        if (pads > 8192) {
            return rightPad(str, size, String.valueOf(padStr));
        }
        return str.concat(repeat(padStr, pads));
    }

    /***
     * <p>Right pad a String with a specified String.</p>
     *
     * <p>The String is padded to the size of <code>size</code>.</p>
     *
     * <pre>
     * StringUtils.rightPad(null, *, *)     = null
     * StringUtils.rightPad("", 3, "z")     = "zzz"
     * StringUtils.rightPad("bat", 3, "yz") = "bat"
     * StringUtils.rightPad("bat", 5, "yz") = "batyz"
     * StringUtils.rightPad("bat", 8, "yz") = "batyzyzy"
     * StringUtils.rightPad("bat", 1, "yz") = "bat"
     * StringUtils.rightPad("bat", -1, "yz") = "bat"
     * StringUtils.rightPad("bat", 5, null) = "bat  "
     * StringUtils.rightPad("bat", 5, "") = "bat  "
     * </pre>
     *
     * @param str  the String to pad out, may be null
     * @param size  the size to pad to
     * @param padStr  the String to pad with, null or empty treated as single space
     * @return right padded String or original String if no padding is necessary,
     *  {@code null} if null String input
     */
    public static String rightPad(String str, int size, String padStr) {
        if (str == null) {
            return null;
        }
        if (isEmpty(padStr)) {
            padStr = " ";
        }
        int padLen = padStr.length();
        int strLen = str.length();
        int pads = size - strLen;
        if (pads <= 0) {
            return str; // returns original String when possible
        }
        // The pads <= 8192 bound is what keeps this call and the char overload from calling each
        // other forever.
        if (padLen == 1 && pads <= 8192) {
            return rightPad(str, size, padStr.charAt(0));
        }

        // Worked cases for "bat": size 5 with "yz" gives 2 pads, equal to padLen, so the result is
        // "batyz". Size 4 gives 1 pad and the prefix "y", so "baty". Size 8 gives 5 pads, cycled
        // as "yzyzy".
        if (pads == padLen) {
            return str.concat(padStr);
        } else if (pads < padLen) {
            return str.concat(padStr.substring(0, pads));
        } else {
            char[] padding = new char[pads];
            char[] padChars = padStr.toCharArray();
            for (int i = 0; i < pads; i++) {
                // i % padLen repeats the pad string, and the last repetition may be cut short.
                padding[i] = padChars[i % padLen];
            }
            return str.concat(new String(padding));
        }
    }

    /***
     * <p>Left pad a String with a specified character.</p>
     *
     * <p>The String is padded to the size of <code>size</code>.</p>
     *
     * <pre>
     * StringUtils.leftPad(null, *, *)     = null
     * StringUtils.leftPad("", 3, 'z')     = "zzz"
     * StringUtils.leftPad("bat", 3, 'z')  = "bat"
     * StringUtils.leftPad("bat", 5, 'z')  = "zzbat"
     * StringUtils.leftPad("bat", 1, 'z')  = "bat"
     * StringUtils.leftPad("bat", -1, 'z') = "bat"
     * </pre>
     *
     * @param str  the String to pad out, may be null
     * @param size  the size to pad to
     * @param padStr  the character to pad with
     * @return left padded String or original String if no padding is necessary,
     *  {@code null} if null String input
     */
    public static String leftPad(String str, int size, char padStr) {
        if (str == null) {
            return null;
        }

        int pads = size - str.length();
        if (pads <= 0) {
            return str; // returns original String when possible
        }
        // Same 8192 hand-off as rightPad, which ends in the String overload's loop.
        if (pads > 8192) {
            return leftPad(str, size, String.valueOf(padStr));
        }
        return repeat(padStr, pads).concat(str);
    }

    /***
     * <p>Left pad a String with a specified String.</p>
     *
     * <p>Pad to a size of {@code size}.</p>
     *
     * <pre>
     * StringUtils.leftPad(null, *, *)     = null
     * StringUtils.leftPad("", 3, "z")     = "zzz"
     * StringUtils.leftPad("bat", 3, "yz") = "bat"
     * StringUtils.leftPad("bat", 5, "yz") = "yzbat"
     * StringUtils.leftPad("bat", 8, "yz") = "yzyzybat"
     * StringUtils.leftPad("bat", 1, "yz") = "bat"
     * StringUtils.leftPad("bat", -1, "yz") = "bat"
     * StringUtils.leftPad("bat", 5, null) = "  bat"
     * StringUtils.leftPad("bat", 5, "") = "  bat"
     * </pre>
     *
     * @param str  the String to pad out, may be null
     * @param size  the size to pad to
     * @param padStr  the String to pad with, null or empty treated as single space
     * @return left padded String or original String if no padding is necessary,
     *  {@code null} if null String input
     */
    public static String leftPad(String str, int size, String padStr) {
        if (str == null) {
            return null;
        }
        if (isEmpty(padStr)) {
            padStr = " ";
        }
        int padLen = padStr.length();
        int strLen = str.length();
        int pads = size - strLen;
        if (pads <= 0) {
            return str; // returns original String when possible
        }
        if (padLen == 1 && pads <= 8192) {
            return leftPad(str, size, padStr.charAt(0));
        }

        if (pads == padLen) {
            return padStr.concat(str);
        } else if (pads < padLen) {
            // Keeps the start of padStr, so leftPad("bat", 4, "yz") is "ybat".
            return padStr.substring(0, pads).concat(str);
        } else {
            char[] padding = new char[pads];
            char[] padChars = padStr.toCharArray();
            for (int i = 0; i < pads; i++) {
                padding[i] = padChars[i % padLen];
            }
            return new String(padding).concat(str);
        }
    }

    /***
     * <p>Centers a String in a larger String of size <code>size</code>
     * using the Character<code>padChar</code>.</p>
     *
     * <p>If the size is less than the String length, the String is returned.
     * A {@code null} String returns {@code null}.
     * A negative size is treated as zero.</p>
     *
     * <pre>
     * StringUtils.center(null, *, *)     = null
     * StringUtils.center("", 4, ' ')     = "    "
     * StringUtils.center("ab", -1, ' ')  = "ab"
     * StringUtils.center("ab", 4, ' ')   = " ab "
     * StringUtils.center("abcd", 2, ' ') = "abcd"
     * StringUtils.center("a", 4, ' ')    = " a  "
     * StringUtils.center("a", 4, 'y')   = "yayy"
     * </pre>
     *
     * @param str  the String to center, may be null
     * @param size  the int size of new String, negative treated as zero
     * @param padChar  the character to pad the new String with
     * @return centered String, {@code null} if null String input
     */
    public static String center(String str, int size, char padChar) {
        // A null or non-positive size returns the input unchanged, null included.
        if (str == null || size <= 0) {
            return str;
        }
        int strLen = str.length();
        int pads = size - strLen;
        if (pads <= 0) {
            return str;
        }
        // The left side gets the rounded-down half of the padding and the right side gets the
        // rest. For "a" at size 4 there are 3 pads: left-padding to length 2 gives " a", then
        // right-padding gives " a  ".
        str = leftPad(str, strLen + pads / 2, padChar);
        str = rightPad(str, size, padChar);
        return str;
    }

    /**
     * Unlike the padding methods, null is not handled here. "" returns "", and everything after
     * the first char is lower-cased, so "rIO" becomes "Rio". Case mapping uses the default locale.
     */
    public static final String capitalize(String string){
        if(string.length() <= 1){
            return string.toUpperCase();
        } else {
            return string.substring(0, 1).toUpperCase()+string.substring(1).toLowerCase();
        }
    }
}
