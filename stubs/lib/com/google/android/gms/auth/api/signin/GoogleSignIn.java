// Stand-in for Google Play services (a sign-in service that can't be had here): reports itself
// available, answers a permission request through onActivityResult and keeps the weights written to it.
// The device's account is always signed in; the scopes it grants are kept in this app's
// preferences. A permission request starts an activity for result; the answer that comes back
// (the request itself, as the user's consent) grants the scopes.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {
    public static final String ACTION_REQUEST_PERMISSIONS = "com.google.android.gms.auth.REQUEST_PERMISSIONS";
    public static final String EXTRA_SCOPES = "scopes";
    private static Context appContext;

    static SharedPreferences prefs() {
        return appContext.getSharedPreferences("gms_signin", Context.MODE_PRIVATE);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        appContext = context.getApplicationContext();
        // Never null here, unlike Play services, which gives null when no account has signed in.
        return new GoogleSignInAccount(prefs().getStringSet("granted", new HashSet<String>()));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        if (account == null) {
            return false;
        }
        for (Scope s : scopes) {
            if (!account.grantedScopes.contains(s.getScopeUri())) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return hasPermissions(account, extension.getImpliedScopes().toArray(new Scope[0]));
    }

    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
                                          GoogleSignInOptionsExtension extension) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope s : extension.getImpliedScopes()) {
            scopes.add(s.getScopeUri());
        }
        appContext = activity.getApplicationContext();
        activity.startActivityForResult(new Intent(ACTION_REQUEST_PERMISSIONS).putStringArrayListExtra(EXTRA_SCOPES, scopes), requestCode);
    }

    static GoogleSignInAccount grant(Intent data) {
        ArrayList<String> scopes = data == null ? null : data.getStringArrayListExtra(EXTRA_SCOPES);
        if (scopes == null || appContext == null) {
            return null;
        }
        Set<String> granted = new HashSet<>(prefs().getStringSet("granted", new HashSet<String>()));
        granted.addAll(scopes);
        prefs().edit().putStringSet("granted", granted).apply();
        return new GoogleSignInAccount(granted);
    }
}
