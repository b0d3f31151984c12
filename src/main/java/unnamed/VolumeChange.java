/*
 * Event carrying a single volume value, with value-based equality, hashing and a readable string
 * form.
 */
package unnamed;

public final class VolumeChange extends PlayerEvent {
   public final double volume;

   public VolumeChange(double volume) {
      this.volume = volume;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VolumeChange)) {
         return false;
      } else {
         VolumeChange that = (VolumeChange)other;
         // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
         // keeps equals consistent with Double.hashCode.
         return Double.compare(this.volume, that.volume) == 0;
      }
   }

   @Override
   public final int hashCode() {
      return Double.hashCode(this.volume);
   }

   @Override
   public final String toString() {
      return "VolumeChange(volume=" + this.volume + ")";
   }
}
