package io.chirp.connect;

public final class R {
    private R() {
    }
}
