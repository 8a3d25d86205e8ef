// Stand-in for Google Play services (a sign-in service that can't be had here): reports itself
// available, answers a permission request through onActivityResult and keeps the weights written to it.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        // The account argument is ignored here.
        return new HistoryClient(context);
    }
}
