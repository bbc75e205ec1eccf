// Stand-in backend for the app: the attendance socket.io server of the local stand-in server (the university's real backend and sign-in service can't be had here).
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * socket.io (Engine.IO v3, what io.socket:socket.io-client 1.0.2 speaks) on 127.0.0.1:
 * "authenticate" {"token": <access token>} answers "authenticated" or "unauthorized";
 * {@link #emitUltrasonic} sends "receiveUltrasonic" {studentId, sectionId} to the authenticated sockets.
 */
final class AttendanceSocket {
    static final String ROOM = "authenticated";

    private final SocketIOServer server;
    private final State state;

    AttendanceSocket(int port, State state) {
        this.state = state;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        SocketConfig socketConfig = new SocketConfig();
        socketConfig.setReuseAddress(true);
        config.setSocketConfig(socketConfig);
        server = new SocketIOServer(config);
        server.addEventListener("authenticate", Object.class, (client, data, ack) -> authenticate(client, data));
        server.start();
    }

    private void authenticate(SocketIOClient client, Object data) {
        String token = null;
        if (data instanceof Map) {
            Object t = ((Map<?, ?>) data).get("token");
            token = t == null ? null : String.valueOf(t);
        } else if (data instanceof String) {
            token = (String) data;
        }
        String userId;
        synchronized (state) {
            userId = state.validAccessToken(token);
        }
        if (userId != null) {
            client.joinRoom(ROOM);
            client.sendEvent("authenticated");
            StubServer.log("SOCKET", "authenticate", "authenticated");
        } else {
            client.leaveRoom(ROOM);
            Map<String, Object> why = new LinkedHashMap<>();
            why.put("message", token == null ? "token is missing" : "token is not valid or has expired");
            client.sendEvent("unauthorized", why);
            StubServer.log("SOCKET", "authenticate", "unauthorized");
        }
    }

    /** @return how many authenticated sockets the event went to */
    int emitUltrasonic(long studentId, long sectionId) {
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("studentId", studentId);
        payload.put("sectionId", sectionId);
        int n = server.getRoomOperations(ROOM).getClients().size();
        server.getRoomOperations(ROOM).sendEvent("receiveUltrasonic", payload);
        StubServer.log("SOCKET", "receiveUltrasonic", "to " + n);
        return n;
    }

    void stop() {
        server.stop();
    }
}
