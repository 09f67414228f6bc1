// Stand-in for Google Play services' app state: the API token that a client may be built with.
package com.google.android.gms.appstate;

import com.google.android.gms.common.api.Api;

public final class AppStateManager {
    public static final Api API = new Api("AppState");
}
