/*
 * A type built from a UserProfile argument that declares no fields or methods.
 */
package app.coroutines;

import io.pellario.tbc.model.UserProfile;

public final class ProfileHolder {

    public ProfileHolder(UserProfile profile) {
    }
}
