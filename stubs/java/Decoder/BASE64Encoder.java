// Stand-in for the unserved Decoder.BASE64Encoder: Base64 in lines of 76 characters, each ended by a
// line feed, handed on to the JDK's MIME encoder.
package Decoder;

import java.util.Base64;

public class BASE64Encoder {
    public String encodeBuffer(byte[] data) {
        String text = Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(data);
        return text.isEmpty() ? text : text + "\n";
    }
}
