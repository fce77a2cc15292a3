// STAND-IN for the User Messaging Platform consent SDK (com.google.android.ump). NOT the real SDK: a
// small local class with only the members this app calls. Consent is not required; ads may be requested.
package com.google.android.ump;

/** The stand-in never fails, so no error is ever made; the app only names the type. */
public final class FormError {
    private FormError() {
    }
}
