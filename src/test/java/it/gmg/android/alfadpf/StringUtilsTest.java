/*
 * Checks the StringUtils helpers that the decoders use. These cover hex parsing of the data after
 * a reply header, joins of resource strings into message text, and lookups for adapter error codes
 * and DTC status types. Robolectric supplies a Context so android.R.string.ok resolves to real
 * text.
 */
package it.gmg.android.alfadpf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hex parsing and text joins the decoders build their values with. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void parsesTheDataAfterTheSixCharacterReplyHeader() {
        // Parsing starts at index 6, so "1F40" is read as hex 0x1F40 = 8000.
        assertEquals(8000, StringUtils.parseHexFrom(6, 16, "6218C11F40"));
        // From index 4 the text is lowercase "7f", which parses to 127, so the hex digits are read
        // case-insensitively.
        assertEquals(0x7F, StringUtils.parseHexFrom(4, 16, "7F22" + "7f"));
        // Each pair of hex digits after index 6 becomes one byte; 0xFE is above 0x7F and comes
        // back as a negative signed byte.
        assertArrayEquals(new byte[] {0x41, (byte) 0xFE}, StringUtils.parseHexBytes(6, "62F190" + "41fe"));
    }

    @Test(expected = NumberFormatException.class)
    public void aReplyWithNoDataThrows() {
        // The reply is only the six-character header with no data after it, so the parse throws
        // NumberFormatException rather than yielding a number.
        StringUtils.parseHexFrom(6, 16, "6218C1");
    }

    @Test
    public void joinsMessageLines() {
        Context ctx = RuntimeEnvironment.getApplication();
        String ok = ctx.getString(android.R.string.ok);
        // The expected result shows the order of the join: the prefix, then the resource text,
        // then the separator.
        assertEquals("A\n" + ok + "\n", StringUtils.prefixResourceString(android.R.string.ok, ctx, "\n", "A\n", new StringBuilder()));
        StringBuilder sb = new StringBuilder("x");
        // append writes into the builder it is given, keeping the existing "x" and wrapping the
        // text between the two strings.
        StringUtils.append(android.R.string.ok, ctx, "- ", "\n", sb);
        assertEquals("x- " + ok + "\n", sb.toString());
        assertEquals(ok + "\n", StringUtils.appendResourceString(ctx, android.R.string.ok, new StringBuilder(""), "\n"));
        assertEquals("NOT SUPPORTED [12]", StringUtils.concatStrings("NOT SUPPORTED [", "12", "]"));
        assertEquals("- a\n- b", StringUtils.concatStrings("- ", "a", "\n- ", "b"));
        // The label comes first and the number second, joined with no extra separator.
        assertEquals("getAnswerTimeoutValue : 100", StringUtils.valueOf(100, "getAnswerTimeoutValue : "));
    }

    @Test
    public void mapsAdapterErrorsAndDtcStatusTypes() {
        assertEquals("NO_DATA", StringUtils.errorCodeName(12));
        // An unmapped code gives the four-letter text "null", not a null reference.
        assertEquals("null", StringUtils.errorCodeName(99));
        // Status type 1 maps to an empty mask and type 5 to bit 3 (value 8).
        assertEquals(0, StringUtils.toFlagMask(1));
        assertEquals(8, StringUtils.toFlagMask(5));
    }
}
