/*
 * Checks that HexInputStream, built on a byte array or wrapping a stream, turns each pair of hex
 * digits into one byte and then returns -1.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;

import de.belrovo.polish.codec.HexInputStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HexInputStreamTest {
    @Test
    public void readsBytesFromHexTextInAnArrayOrAStream() throws IOException {
        // Four digits give two bytes: 0x4f, then 0x6b.
        byte[] text = "4f6b".getBytes("US-ASCII");
        HexInputStream fromArray = new HexInputStream(text);
        HexInputStream fromStream = new HexInputStream(new ByteArrayInputStream(text));
        assertEquals(0x4f, fromArray.read());
        assertEquals(0x6b, fromArray.read());
        assertEquals(0x4f, fromStream.read());
        assertEquals(0x6b, fromStream.read());
        // the end of the hex text is the end of the bytes
        assertEquals(-1, fromArray.read());
        assertEquals(-1, fromStream.read());
    }
}
