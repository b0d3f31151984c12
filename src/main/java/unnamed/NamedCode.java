/*
 * Passes a name and a byte code unchanged to NamedByteCode.
 */
package unnamed;

public final class NamedCode extends NamedByteCode {
  public NamedCode(String name, byte code) {
    super(name, code);
  }
}
