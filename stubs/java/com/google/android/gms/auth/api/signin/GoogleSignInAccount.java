/* Stand-in for Google Play services (sign-in and Fit are not rebuilt; nobody is signed in here). */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
