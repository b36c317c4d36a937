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
        // In array mode there is no end-of-data check, so reading past the array throws rather
        // than returning -1.
        if (this.bytes != null) {
            hi = (char) this.bytes[this.position++];
            lo = (char) this.bytes[this.position++];
        }
        else {
            hi = (char) this.input.read();
            lo = (char) this.input.read();
        }
        // Each output byte comes from two hex characters, high digit first; "4f" gives 0x4f. A
        // non-hex character makes digit return -1, which the mask turns into 0xff.
        int b = (Character.digit( hi, 16) << 4) | Character.digit( lo, 16);
        return b & 0xff;
    }
}
