/*
 * Fixes the edge cases of StringUtils' center, rightPad, leftPad and capitalize with set inputs
 * and expected strings. No Android class is used, so it runs as a plain JUnit test.
 */
package com.dalvatra.conjugacao.storage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StringUtilsTest {

    /** center puts the smaller half of the padding on the left and leaves null, short sizes and negative sizes alone. */
    @Test
    public void centerEdges() {
        // Centering "a" in 4 needs 3 pad characters: 3/2 = 1 goes on the left and the other 2 go
        // on the right.
        assertEquals(" a  ", StringUtils.center("a", 4, ' '));
        assertEquals("yaby", StringUtils.center("ab", 4, 'y'));
        assertEquals("    ", StringUtils.center("", 4, ' '));
        // A size below the string's length returns the string unchanged; it is not cut.
        assertEquals("abcd", StringUtils.center("abcd", 2, ' '));
        assertEquals("ab", StringUtils.center("ab", -1, ' '));
        assertNull(StringUtils.center(null, 4, ' '));
    }

    /** Padding cycles a multi-char pad, cuts it short, treats empty as a space and hands large pads between overloads. */
    @Test
    public void padEdges() {
        // 8 - 3 = 5 pad characters are needed, so "yz" repeats and is cut to "yzyzy".
        assertEquals("batyzyzy", StringUtils.rightPad("bat", 8, "yz"));
        // Only one character is needed, so only the "y" of "yz" is used.
        assertEquals("baty", StringUtils.rightPad("bat", 4, "yz"));
        assertEquals("batyz", StringUtils.rightPad("bat", 5, "yz"));
        // An empty pad string pads with spaces.
        assertEquals("bat  ", StringUtils.rightPad("bat", 5, ""));
        // A size smaller than "bat" leaves the string as it is.
        assertEquals("bat", StringUtils.rightPad("bat", 1, "yz"));
        // leftPad builds the same cut, repeated "yzyzy" and puts it in front of the text.
        assertEquals("yzyzybat", StringUtils.leftPad("bat", 8, "yz"));
        assertEquals("ybat", StringUtils.leftPad("bat", 4, "yz"));
        assertEquals("yzbat", StringUtils.leftPad("bat", 5, "yz"));
        // A null pad string also pads with spaces.
        assertEquals("  bat", StringUtils.leftPad("bat", 5, null));
        assertNull(StringUtils.rightPad(null, 5, 'x'));
        assertNull(StringUtils.leftPad(null, 5, "x"));
        // These 9999-character pads check that the hand-off between the two overloads keeps the
        // length exact and the original text at the correct end.
        String right = StringUtils.rightPad("a", 10000, 'x');
        assertEquals(10000, right.length());
        assertTrue(right.startsWith("ax") && right.endsWith("xx"));
        String left = StringUtils.leftPad("a", 10000, "x");
        assertEquals(10000, left.length());
        assertTrue(left.startsWith("xx") && left.endsWith("xa"));
    }

    /** capitalize upper-cases the first letter and lower-cases the rest. */
    @Test
    public void capitalize() {
        // Every letter after the first is lower-cased, so "rIO" becomes "Rio", not "RIO".
        assertEquals("Rio", StringUtils.capitalize("rIO"));
        assertEquals("A", StringUtils.capitalize("a"));
        // The empty string comes back unchanged, with no index error.
        assertEquals("", StringUtils.capitalize(""));
    }
}
