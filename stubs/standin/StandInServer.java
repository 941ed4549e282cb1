/*
 * Stand-in for the app's own server, which can't be had here: an okhttp MockWebServer on
 * 127.0.0.1 whose dispatcher answers the endpoints that the started screens call, computed from
 * the request and a JSON data file (see data.json beside this file). The paths are those of
 * app.remote.ApiService.
 */
package standin;

import app.remote.ApiService;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.http.POST;

public class StandInServer extends Dispatcher {

    private final JsonObject data;
    private final Map<String, String> endpoints = new HashMap<>();

    public StandInServer(JsonObject data) {
        this.data = data;
        for (Method method : ApiService.class.getMethods()) {
            endpoints.put(method.getAnnotation(POST.class).value(), method.getName());
        }
    }

    /** Starts the server on 127.0.0.1, on any free port, with the data of the given file. */
    public static MockWebServer start(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            MockWebServer server = new MockWebServer();
            server.setDispatcher(new StandInServer(new JsonParser().parse(reader).getAsJsonObject()));
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            return server;
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String endpoint = endpoints.get(request.getPath());
        String text = request.getBody().readUtf8();
        JsonObject body = text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
        if (endpoint == null) {
            return new MockResponse().setResponseCode(404);
        }
        switch (endpoint) {
            case "fetchAllCategories":
                return answer(data.get("countries"));
            case "fetchFilteredList":
                return answer(candidates(body));
            case "updateSettings":
                return like(string(body, "userId"));
            case "fetchRecordList":
                return answer(data.getAsJsonObject("products").get(string(body, "type")));
            case "fetchAllItems":
                return answer(data.get("payTypes"));
            case "fetchOrderStatus":
                return answer(orderStatus(string(body, "productId")));
            case "submitReport":
                return candidate(string(body, "userId")) == null ? error("no such user") : answer(null);
            case "fetchUserDetail":
                JsonObject user = candidate(string(body, "userId"));
                return user == null ? error("no such user") : answer(user);
            default:
                return error("not served by the stand-in: " + endpoint);
        }
    }

    /** The candidates of the filter's gender (0 any), age range (maxAge 0: no upper bound) and country ("" any), at most pageSize. */
    private JsonArray candidates(JsonObject filter) {
        int gender = number(filter, "gender");
        int minAge = number(filter, "minAge");
        int maxAge = number(filter, "maxAge");
        String country = string(filter, "country");
        int pageSize = number(filter, "pageSize");
        JsonArray page = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("candidates")) {
            JsonObject user = element.getAsJsonObject();
            int age = number(user, "age");
            if ((gender == 0 || number(user, "gender") == gender)
                    && age >= minAge && (maxAge == 0 || age <= maxAge)
                    && (country.isEmpty() || country.equals(string(user, "countryName")))
                    && (pageSize == 0 || page.size() < pageSize)) {
                page.add(user);
            }
        }
        return page;
    }

    /** A like matches when the candidate likes back; the info carries the call room and the current user's state. */
    private MockResponse like(String userId) {
        JsonObject user = candidate(userId);
        if (user == null) {
            return error("no such user");
        }
        JsonObject result = new JsonObject();
        boolean success = user.has("likesBack") && user.get("likesBack").getAsBoolean();
        result.addProperty("success", success);
        if (success) {
            JsonObject me = data.getAsJsonObject("me");
            JsonObject info = new JsonObject();
            info.addProperty("nickname", string(user, "nickname"));
            info.addProperty("portraitUrl", string(user, "headUrl"));
            info.addProperty("avatar", string(user, "headUrl"));
            info.addProperty("roomId", "room-" + string(me, "userId") + "-" + userId);
            info.addProperty("sessionId", userId);
            info.add("vip", me.get("vip"));
            info.add("hasDiamonds", me.get("hasDiamonds"));
            result.add("info", info);
        }
        return answer(result);
    }

    /** Status 1 confirms an order of a product that the data sells, 0 refuses any other. */
    private JsonObject orderStatus(String productId) {
        int status = 0;
        for (Map.Entry<String, JsonElement> kind : data.getAsJsonObject("products").entrySet()) {
            for (JsonElement product : kind.getValue().getAsJsonArray()) {
                if (productId.equals(string(product.getAsJsonObject(), "sku"))) {
                    status = 1;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private JsonObject candidate(String userId) {
        for (JsonElement element : data.getAsJsonArray("candidates")) {
            if (userId.equals(string(element.getAsJsonObject(), "userId"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static int number(JsonObject object, String name) {
        String value = string(object, name);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static MockResponse answer(JsonElement payload) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 0);
        envelope.add("data", payload);
        return new MockResponse().setBody(new Gson().toJson(envelope));
    }

    private static MockResponse error(String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 1);
        envelope.addProperty("message", message);
        return new MockResponse().setBody(new Gson().toJson(envelope));
    }
}
