/*
 * Single-method factory turning key material into a cryptographic primitive, failing with
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    /** Creates a new primitive. */
    CryptoPrimitive createPrimitive(KeyMaterial key) throws GeneralSecurityException;
}
