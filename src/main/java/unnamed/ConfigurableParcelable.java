/*
 * Parcelable with optional hooks; the defaults return a null config and signature and ignore
 * events.
 */
package unnamed;

import android.os.Parcelable;

public interface ConfigurableParcelable extends Parcelable {
   default EntryConfig getConfig() {
      return null;
   }

   default void handleEvent(EntryEvent event) {}

   default byte[] getSignature() {
      return null;
   }

}
