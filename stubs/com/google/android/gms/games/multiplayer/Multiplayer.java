// Stand-in for Play Games' multiplayer constants: the extra under which a connection hint carries the id of an invitation.
package com.google.android.gms.games.multiplayer;

public interface Multiplayer {
    String EXTRA_INVITATION = "invitation";
}
