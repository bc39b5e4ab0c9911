/* Stand-in for Google Play services (sign-in and Fit are not rebuilt; nobody is signed in here). */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import com.google.android.gms.fitness.FitnessOptions;

public class GoogleSignIn {
    public static GoogleSignInAccount getAccountForExtension(Context context, FitnessOptions options) {
        return new GoogleSignInAccount();
    }

    /** Nobody is signed in, so no account holds any Fit permission. */
    public static boolean hasPermissions(GoogleSignInAccount account, FitnessOptions options) {
        return false;
    }
}
