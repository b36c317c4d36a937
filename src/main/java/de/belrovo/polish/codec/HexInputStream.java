/*
 * An InputStream that turns each pair of hex characters into one byte. The characters come either
 * from a byte array, walked by position, or from a wrapped stream. Each read consumes two
 * characters, so the decoded length is half the source length and a trailing odd character is
 * dropped.
 */
package de.belrovo.polish.codec;

public class HexInputStream extends java.io.InputStream
{
    private java.io.InputStream input;
    private byte[]              bytes;
    private int                 position;

    public HexInputStream(java.io.InputStream in) {
        this.input = in;
    }

    public HexInputStream(byte[] in) {
        this.bytes = in;
    }

    public int read() throws java.io.IOException {
        char hi;
        char lo;
        // Fewer than two hex characters left is the end of the data.
        if (this.bytes != null) {
            if (this.position + 1 >= this.bytes.length) {
                return -1;
            }
            hi = (char) this.bytes[this.position++];
            lo = (char) this.bytes[this.position++];
        }
        else {
            int first = this.input.read();
            int second = this.input.read();
            if (first < 0 || second < 0) {
                return -1;
            }
            hi = (char) first;
            lo = (char) second;
        }
        // The high digit fills the upper four bits: '4' and '1' give 0x41, which is 65.
        int b = (Character.digit( hi, 16) << 4) | Character.digit( lo, 16);
        return b & 0xff;
    }

    public void close() throws java.io.IOException {
        // Array mode wraps no stream, so there is nothing to close.
        if (this.input != null) {
            this.input.close();
        }
    }
}
