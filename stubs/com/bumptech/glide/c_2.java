// Minimal declarations so that merged library code in app/topics/TopicsClient.kt compiles; not a working library.
package com.bumptech.glide;

import futures.FutureResult;

public class c_2 {
    public static FutureResult a(Object deferred) { throw new UnsupportedOperationException("not a working library"); }
}
