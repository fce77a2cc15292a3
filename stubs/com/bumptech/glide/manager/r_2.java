// Minimal declarations so that merged library code in app/messaging/ConnectivityReceiver.kt compiles; not a working library.
package com.bumptech.glide.manager;

public class r_2 implements Runnable {
    public r_2(s_2 monitor, int kind) {
    }

    @Override
    public void run() { throw new UnsupportedOperationException("not a working library"); }
}
