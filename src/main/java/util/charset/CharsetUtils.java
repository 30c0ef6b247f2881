/*
 * Static helpers that convert strings to and from ASCII and UTF-8 bytes, rethrowing checked
 * encoding exceptions as unchecked ones, plus a strict UTF-8 decode of a ByteBuffer that reports
 * bad input as an InvalidDataException.
 */
package util.charset;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

import org.java_websocket.exceptions.InvalidDataException;

public class CharsetUtils {

    public static byte[] toAsciiBytes(String s) {
        try {
            return s.getBytes("ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static String fromAsciiBytes(byte[] bytes, int offset, int length) {
        try {
            return new String(bytes, offset, length, "ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
    public static byte[] toUtf8Bytes(String s) {
        try {
            return s.getBytes("UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Public and mutable: REPORT makes bad bytes throw, and changing it affects every later
     * decode.
     */
    public static CodingErrorAction decodeErrorAction = CodingErrorAction.REPORT ;

    public static String decodeUtf8(ByteBuffer b) throws InvalidDataException {
        CharsetDecoder d = Charset.forName("UTF8").newDecoder();
        d.onMalformedInput(decodeErrorAction);
        d.onUnmappableCharacter(decodeErrorAction);
        try {
            ((Buffer) b).mark();
            String s = d.decode(b).toString();
            ((Buffer) b).reset();
            return s ;
        } catch (CharacterCodingException e) {
            // Wraps the coding failure with close code 1007 and keeps the cause.
            throw new InvalidDataException(1007, e);
        }
    }



}
