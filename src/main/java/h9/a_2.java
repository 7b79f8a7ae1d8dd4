/*
 * Wraps one object behind a type byte, so that Java serialization writes the byte followed by that
 * type's own compact body. On reading, it dispatches on the byte to the matching reader and hands
 * back the wrapped object through readResolve. The static helpers pack offsets and epoch seconds
 * into as few bytes as they can for b_2's reader and writer.
 */
package h9;

import c9.r_2;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;

final class a_2 implements Externalizable {
    /**
     * Type 1 reads through b_2.m, type 2 through d_2.m and type 3 through e_2.c; any other byte is
     * rejected as corruption.
     */
    private static Object c(byte type, DataInput input) throws IOException, ClassNotFoundException {
        switch (type) {
            case 1:
                return b_2.m(input);
            case 2:
                return d_2.m(input);
            case 3:
                return e_2.c(input);
            default:
                throw new StreamCorruptedException("Unknown serialized type");
        }
    }
    
    /**
     * The type byte is written before the body, which is the layout both c and a(DataInput) read
     * back.
     */
    private static void f(byte type, Object object, DataOutput output) throws IOException {
        output.writeByte(type);
        switch (type) {
            case 1:
                ((b_2)object).n(output);
                return;
            case 2:
                ((d_2)object).o(output);
                return;
            case 3:
                ((e_2)object).d(output);
                return;
            default:
                throw new InvalidClassException("Unknown serialized type");
        }
    }
    
    private byte a;
    private Object b;
    
    /**
     * Externalizable needs a public no-argument constructor; readExternal fills the fields
     * afterwards.
     */
    public a_2() {
    }
    
    a_2(byte type, Object wrapped) {
        this.a = type;
        this.b = wrapped;
    }
    
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        f(a, b, out);
    }
    
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        a = in.readByte();
        b = c(a, in);
    }
    
    /**
     * Serialization replaces this wrapper with the object it read, so callers receive the wrapped
     * value.
     */
    private Object readResolve() {
        return b;
    }
    
    static Object a(DataInput in) throws IOException, ClassNotFoundException {
        byte type = in.readByte();
        return c(type, in);
    }
    
    // Multiples of 900 seconds are stored in one byte, anything else as 127 followed by an int
    static void g(r_2 offset, DataOutput out) throws IOException {
        int offsetSecs = offset.y();
        // Example: 3600 seconds writes the byte 4; 3630 writes 127 and then the int 3630; -18000
        // writes -20, which readByte gives back signed.
        int offsetByte = offsetSecs % 900 == 0 ? offsetSecs / 900 : 127;
        out.writeByte(offsetByte);
        if (offsetByte == 127) {
            out.writeInt(offsetSecs);
        }
    }
    
    static r_2 d(DataInput in) throws IOException {
        byte offsetByte = in.readByte();
        return offsetByte == 127 ? r_2.B(in.readInt()) : r_2.B(offsetByte * 900);
    }
    
    // In-range multiples of 900 seconds are packed into 3 bytes, anything else as 255 followed by a long
    static void e(long epochSecond, DataOutput out) throws IOException {
        if (epochSecond >= -4575744000L && epochSecond < 10413792000L && epochSecond % 900L == 0L) {
            // In-range values give at most 16655039, so the top byte is at most 254 and never
            // collides with the 255 marker. Example: epochSecond 0 stores 5084160, written as 77,
            // 148, 0.
            int store = (int)((epochSecond + 4575744000L) / 900L);
            out.writeByte(store >>> 16 & 0xFF);
            out.writeByte(store >>> 8 & 0xFF);
            out.writeByte(store & 0xFF);
        } else {
            out.writeByte(255);
            out.writeLong(epochSecond);
        }
    }
    
    static long b(DataInput in) throws IOException {
        int first = in.readByte() & 0xFF;
        if (first == 255) {
            return in.readLong();
        }
        int second = (in.readByte() & 0xFF) << 8;
        int third = in.readByte() & 0xFF;
        // Decoding 77, 148, 0 gives (5046272 + 37888 + 0) * 900 - 4575744000 = 0.
        return ((first << 16) + second + third) * 900L - 4575744000L;
    }
}
