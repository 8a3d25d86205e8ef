// Replacement of Fitbit's web API, which can't be had here: the implicit-grant sign-in page, the
// weight and body-fat logs and the token revoke, kept in memory and served beside ScaleServer.
package com.dornenex.host;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class FitbitServer {
    /** access token -> user id */
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** "weight" or "fat" entries: user id, value, date and time. */
    public static final List<String[]> LOGS = new ArrayList<>();

    private FitbitServer() {
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        if (path.equals("/oauth2/authorize")) {
            String redirect = URLDecoder.decode(param(query, "redirect_uri"), "UTF-8");
            send(ex, 200, "text/html", "<html><body><form method='post' action='/oauth2/login?redirect_uri="
                    + param(query, "redirect_uri") + "'>E-mail <input name='email'/> Password <input name='password' type='password'/>"
                    + "<input type='submit' value='Allow'/></form><!-- " + redirect + " --></body></html>");
            return;
        }
        if (path.equals("/oauth2/login")) {
            Map<String, String> form = ScaleServer.readFields(ex);
            // Any password is accepted and the user id is the upper-case hex hash of the e-mail,
            // unlike Fitbit, which checks the account.
            String user = Integer.toHexString(form.get("email").hashCode()).toUpperCase();
            String token = UUID.randomUUID().toString().replace("-", "");
            TOKENS.put(token, user);
            String redirect = URLDecoder.decode(param(query, "redirect_uri"), "UTF-8");
            ex.getResponseHeaders().add("Location", redirect + "#access_token=" + token + "&user_id=" + user
                    + "&scope=weight&token_type=Bearer&expires_in=604800");
            send(ex, 302, "text/plain", "");
            return;
        }
        if (path.equals("/oauth2/revoke")) {
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            boolean ok = auth.startsWith("Basic ") && TOKENS.remove(param(query, "token")) != null;
            send(ex, ok ? 200 : 401, "application/json", ok ? "{}" : "{\"errors\":[{\"errorType\":\"invalid_token\"}]}");
            return;
        }
        if (path.startsWith("/1/user/") && (path.endsWith("/body/log/weight.json") || path.endsWith("/body/log/fat.json"))) {
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            String user = path.split("/")[3];
            String token = auth.startsWith("Bearer ") ? auth.substring(7) : "";
            // The path's user must equal the token's user, unlike Fitbit, which also accepts "-"
            // for the current user.
            if (!user.equals(TOKENS.get(token))) {
                send(ex, 401, "application/json", "{\"errors\":[{\"errorType\":\"invalid_token\"}]}");
                return;
            }
            Map<String, String> form = ScaleServer.readFields(ex);
            String kind = path.endsWith("weight.json") ? "weight" : "fat";
            synchronized (LOGS) {
                LOGS.add(new String[]{kind, user, form.get(kind), form.get("date"), form.get("time")});
            }
            // The reply holds only the value and the date, unlike Fitbit's log entry, which also
            // carries fields such as logId and time.
            send(ex, 201, "application/json", "{\"" + kind + "Log\":{\"" + kind + "\":" + form.get(kind) + ",\"date\":\"" + form.get("date") + "\"}}");
            return;
        }
        send(ex, 404, "text/plain", "not found");
    }

    private static String param(String query, String name) {
        for (String s : (query == null ? "" : query).split("&")) {
            if (s.startsWith(name + "=")) {
                return s.substring(name.length() + 1);
            }
        }
        return "";
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        } else {
            ex.close();
        }
    }
}
