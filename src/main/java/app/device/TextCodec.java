/*
 * Thin wrappers over StringCodec; encodeBytes first runs the bytes through ByteCodec.encode with
 * flag 2, then passes that result to StringCodec.decode.
 */
package app.device;

public class TextCodec {
   public String encodeBytes(byte[] data) {
      return app.util.StringCodec.decode(app.util.ByteCodec.encode(data, 2));
   }

   public String encodeText(String value) {
      return app.util.StringCodec.encode(value);
   }

   public String decodeText(String value) {
      return app.util.StringCodec.decode(value);
   }
}
