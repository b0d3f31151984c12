/*
 * Holds one static Flag from the default registry, created with false as its second argument.
 */
package unnamed;

public final class UserConsentFlags {
  public static final Flag consentFlag = FlagRegistry.defaults.flag("", false);
}
