package unnamed;

import android.os.Bundle;

/** Stand-in for a credential that the credential manager hands back: its type and its data. */
public final class Credential {
    public static final String TYPE_GOOGLE_ID_TOKEN = "google_id_token";
    /** Key of the ID token in a Google ID token credential's data. */
    public static final String KEY_ID_TOKEN = "id_token";

    public final String type;
    public final Bundle data;

    public Credential(String type, Bundle data) {
        this.type = type;
        this.data = data;
    }
}
