package unnamed;

import java.util.UUID;

/** Stand-in for the purchases SDK's identity manager: an anonymous app user id per configuration. */
public final class IdentityManager {
    private final String appUserId = "anonymous:" + UUID.randomUUID();

    public String getCurrentAppUserId() {
        return appUserId;
    }
}
