/*
 * Declares the operations for one message type over untyped message objects: creating, merging,
 * freezing, checking initialization, sizing, writing fields, parsing from a byte range, comparing
 * and hashing.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
   void mergeFrom(Object message, Object other);

   void makeImmutable(Object message);

   boolean isInitialized(Object message);

   ProtoMessage newInstance();

   int getSerializedSize(ProtoMessage message);

   void writeFields(Object message, FieldStream stream, ExtensionLookup extensions) throws IOException;

   void mergeFromBytes(Object message, byte[] data, int position, int limit, DecodeContext context) throws InvalidMessageException;

   boolean equalMessages(ProtoMessage first, ProtoMessage second);

   void writeUnknownFields(Object message, FieldWriter writer) throws IOException;

   int hashMessage(ProtoMessage message);
}
