// Stand-in for Google Play services (a sign-in service that can't be had here): reports itself
// available, answers a permission request through onActivityResult and keeps the weights written to it.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInApi {
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return data == null ? null : new GoogleSignInResult(GoogleSignIn.grant(data));
    }
}
