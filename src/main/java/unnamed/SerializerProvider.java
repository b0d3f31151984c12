/*
 * Always hands out the shared RecordSerializer.INSTANCE.
 */
package unnamed;

public final class SerializerProvider {

   public final ValueSerializer serializer() {
      return RecordSerializer.INSTANCE;
   }
}
