/*
 * Immutable key-value pair implementing Map.Entry, with before and after links that let entries be
 * chained in sequence; setValue always throws.
 */
package unnamed;

import java.util.Map;

public final class LinkedEntry implements Map.Entry {
   public LinkedEntry before;
   public LinkedEntry after;
   public final Object key;
   public final Object value;

   public LinkedEntry(Object key, Object value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public final boolean equals(Object object) {
      // Equality needs another LinkedEntry with an equal key and value, so other Map.Entry types
      // never compare equal; key and value must be non-null because both are dereferenced.
      if (this != object) {
         if (object instanceof LinkedEntry) {
            LinkedEntry entry = (LinkedEntry)object;
            if (this.key.equals(entry.key) && this.value.equals(entry.value)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      // XOR of the key and value hashes, the form Map.Entry specifies.
      return this.key.hashCode() ^ this.value.hashCode();
   }

   @Override
   public final Object setValue(Object value) {
      throw new UnsupportedOperationException("An entry modification is not supported");
   }

   @Override
   public final String toString() {
      return this.key + "=" + this.value;
   }
}
