// STAND-IN for the Adapty SDK (com.adapty.models). NOT the real SDK: a small local class with only
// the members this app calls.
package com.adapty.models;

public final class AdaptyConfig {
    private AdaptyConfig() {
    }

    public static final class Builder {
        public Builder(String apiKey) {
        }

        public AdaptyConfig build() {
            return new AdaptyConfig();
        }
    }
}
