/*
 * Builds a fixed, read-only-by-convention list holding one DefaultServiceProvider when the class
 * loads.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class ServiceRegistry {
   public static final Collection services;

   static {
      Iterator iterator;
      try {
         iterator = Arrays.asList(new ServiceProvider[]{new DefaultServiceProvider()}).iterator();
      } catch (Throwable exception) {
         // Any failure while constructing the provider surfaces as a ServiceConfigurationError
         // during class initialization.
         throw new ServiceConfigurationError(exception.getMessage(), exception);
      }

      services = (Collection)SequenceUtils.toList(SequenceUtils.asSequence(iterator));
   }
}
