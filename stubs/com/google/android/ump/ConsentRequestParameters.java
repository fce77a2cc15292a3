// STAND-IN for the User Messaging Platform consent SDK (com.google.android.ump). NOT the real SDK: a
// small local class with only the members this app calls. Consent is not required; ads may be requested.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
