// Stand-in for Google Play services (a sign-in service that can't be had here): reports itself
// available, answers a permission request through onActivityResult and keeps the weights written to it.
package com.google.android.gms.auth.api.signin;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInAccount {
    final Set<String> grantedScopes = new HashSet<>();

    GoogleSignInAccount(Set<String> scopes) {
        grantedScopes.addAll(scopes);
    }
}
