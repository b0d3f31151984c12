/*
 * Immutable pair of consent flags compared by value. The no-argument constructor means no consent
 * and no opt-out, and the one-argument constructor marks consent given with the passed opt-out
 * flag.
 */
package unnamed;

import java.util.Objects;

public final class ConsentState extends StateBase {
  public static final String YES;
  public static final String NO;
  public static final ByteCode DEFAULT;

  static {
    int level = Constants.level;
    YES = "1";
    NO = "2";
    DEFAULT = new ByteCode((byte) 22);
  }

  public final boolean consentGiven;
  public final boolean optedOut;

  public ConsentState() {
    this.consentGiven = false;
    this.optedOut = false;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ConsentState) {
      ConsentState other = (ConsentState) o;
      return this.optedOut == other.optedOut && this.consentGiven == other.consentGiven;
    }

    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal states hash alike.
    return Objects.hash(this.consentGiven, this.optedOut);
  }

  public ConsentState(boolean optedOut) {
    this.consentGiven = true;
    this.optedOut = optedOut;
  }
}
