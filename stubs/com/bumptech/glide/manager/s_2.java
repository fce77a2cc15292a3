// Minimal declarations so that merged library code in app/messaging/ConnectivityReceiver.kt compiles; not a working library.
package com.bumptech.glide.manager;

import java.util.concurrent.Executor;

public class s_2 {
    public static Executor g;
}
