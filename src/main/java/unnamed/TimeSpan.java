/*
 * Immutable record of a label with start and end times in milliseconds, stored exactly as passed.
 */
package unnamed;

public final class TimeSpan {
   public final String label;
   public final long startMillis;
   public final long endMillis;

   public TimeSpan(long startMillis, long endMillis, String label) {
      this.label = label;
      this.startMillis = startMillis;
      this.endMillis = endMillis;
   }
}
