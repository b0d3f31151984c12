/*
 * Wraps one ConsentValue as a ConsentChange whose equality, hash and string form all come from
 * that value alone.
 */
package unnamed;

public final class UserConsentChange extends ConsentChange {
  public final ConsentValue value;

  public UserConsentChange(ConsentValue value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UserConsentChange)) return false;

    UserConsentChange other = (UserConsentChange) o;

    // Comparing only value keeps equals consistent with hashCode.
    if (!Comparisons.equal(value, other.value)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public String toString() {
    return "UserConsentChange(value=" + value + ")";
  }
}
