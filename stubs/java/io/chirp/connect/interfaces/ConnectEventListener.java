package io.chirp.connect.interfaces;

/**
 * Stand-in for the Chirp Connect SDK's ConnectEventListener: SDK events, set with
 * ChirpConnect.setListener. The stand-in SDK raises them synchronously on the thread of the call
 * that caused them (start, stop, send); onReceiving/onReceived are never raised, as no audio is
 * listened to.
 */
public interface ConnectEventListener {
    void onSending(byte[] payload, int channel);

    void onSent(byte[] payload, int channel);

    void onReceiving(int channel);

    void onReceived(byte[] payload, int channel);

    void onStateChanged(int oldState, int newState);
}
