package com.dornenex.taiwuhealth.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;

/**
 * Writes weights to Google Fit when the user turned it on (GoogleFitActivity).
 */
public class GoogleFitUtils {
    /**
     * Write-only access to weight. hasPermissions checks the account against exactly this set.
     */
    private static final FitnessOptions FITNESS_OPTIONS = FitnessOptions.builder()
            .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
            .build();

    /**
     * True when the toggle is on and the account may write weights.
     */
    public static boolean isGoogleFit(Context context) {
        // The toggle lives in SPUtils under "isChecked" and reads as a Boolean because the default
        // is. When it is off, the account is never looked up.
        return (boolean) SPUtils.get(context, "isChecked", false)
                && GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(context), FITNESS_OPTIONS);
    }

    /**
     * Call only after isGoogleFit is true, so that a signed-in account with write access exists.
     */
    public static void addGoogleFitData(Activity activity, float weightKg) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // Stamped with the current time, not the time the weight was measured.
        Fitness.getHistoryClient(activity, account).insertData(DataType.TYPE_WEIGHT, System.currentTimeMillis(), weightKg);
    }
}
