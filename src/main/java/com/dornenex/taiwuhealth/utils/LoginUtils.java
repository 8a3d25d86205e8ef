/*
 * Checks the email format and the password length of the account form.
 */
package com.dornenex.taiwuhealth.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.dornenex.taiwuhealth.R;

/**
 * Checks of the account form; the password checks show their own message when they fail.
 */
public class LoginUtils {
    public static final int MIN_PASSWORD_LENGTH = 6;

    public static boolean isEmail(String email) {
        // Empty or null text fails before the Android email pattern is applied.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean checkPassword(String password, Context context) {
        // A null, empty or five-character password fails and shows a toast. Six or more characters
        // pass.
        if (TextUtils.isEmpty(password) || password.length() < MIN_PASSWORD_LENGTH) {
            ToastUtils.showShort(context, R.string.passwordTooShort);
            return false;
        }
        return true;
    }

    public static boolean checkConfirmPassword(String password, Context context) {
        // The confirmation field gets the same length check only. It is not compared with the
        // first password.
        return checkPassword(password, context);
    }
}
