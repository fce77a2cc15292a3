// Minimal declarations so that merged library code in app/topics/TopicsClient.kt compiles; not a working library.
package com.bumptech.glide;

import com.google.common.util.concurrent.ListenableFuture;

public class c_2 {
    public static ListenableFuture<?> a(Object deferred) { throw new UnsupportedOperationException("not a working library"); }
}
