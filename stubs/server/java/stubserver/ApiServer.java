package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the anchor API server and its IM broker, which are not part of this project: an
 * HTTP server on 127.0.0.1 answering every call of the app's ApiService in the BaseHttpResult
 * shape, with its state in memory, seeded from seed.json; and a Moquette MQTT broker on 127.0.0.1
 * that the chat token names. A missing or unknown token is refused.
 */
public class ApiServer {
    private static ApiServer instance;

    private final HttpServer http;
    private final Server broker = new Server();
    private final int mqttPort;
    /** When false, every call answers 503, as a server that is down. */
    public volatile boolean available = true;
    /** Milliseconds every call waits before it answers, as a slow server. */
    public volatile long delay;
    /** A path whose calls answer success with no data, as a server that left it out. */
    public volatile String noData;
    /** The path of each call received, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Each topic subscribed on the broker. */
    public final List<String> subscribed = new CopyOnWriteArrayList<>();
    /** Each message published on the broker: {topic, payload}. */
    public final List<String[]> published = new CopyOnWriteArrayList<>();

    public JsonObject settings, liveSettings, launch;
    public final List<JsonObject> users = new ArrayList<>();
    public final Map<String, JsonObject> rounds = new LinkedHashMap<>();
    public final Map<String, List<JsonObject>> catalogues = new HashMap<>();
    /** The live previews created, by anchor uid. */
    public final Map<String, List<JsonObject>> previews = new HashMap<>();
    private final List<byte[]> files = new ArrayList<>();
    private int nextId = 1;

    public static synchronized ApiServer get() throws IOException {
        if (instance == null) {
            instance = new ApiServer();
        }
        return instance;
    }

    private ApiServer() throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        mqttPort = freePort();
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(mqttPort));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        broker.startServer(new io.moquette.broker.config.MemoryConfig(config), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "recorder";
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                subscribed.add(msg.getTopicFilter());
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                published.add(new String[]{msg.getTopicName(), msg.getPayload().toString(StandardCharsets.UTF_8)});
            }
        }));
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Puts every state back as seed.json has it. */
    public synchronized void reset() {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        liveSettings = seed.getAsJsonObject("live_settings");
        launch = seed.getAsJsonObject("launch");
        users.clear();
        seed.getAsJsonArray("users").forEach(u -> users.add(u.getAsJsonObject()));
        rounds.clear();
        seed.getAsJsonArray("rounds").forEach(r -> rounds.put(r.getAsJsonObject().get("id").getAsString(), r.getAsJsonObject()));
        catalogues.clear();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("catalogues").entrySet()) {
            JsonObject spec = entry.getValue().getAsJsonObject();
            List<JsonObject> goods = new ArrayList<>();
            for (int i = 1; i <= spec.get("count").getAsInt(); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("goods_id", "g" + entry.getKey() + "-" + i);
                item.addProperty("title", spec.get("title").getAsString() + " " + i);
                item.addProperty("price", String.valueOf(spec.get("price").getAsDouble() + i));
                item.addProperty("type", entry.getKey());
                goods.add(item);
            }
            catalogues.put(entry.getKey(), goods);
        }
        previews.clear();
        published.clear();
        subscribed.clear();
        requests.clear();
        available = true;
        delay = 0;
        noData = null;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String brokerUrl() {
        return "tcp://127.0.0.1:" + mqttPort;
    }

    public JsonObject user(String field, String value) {
        for (JsonObject user : users) {
            if (value != null && value.equals(user.get(field).getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** Publishes on the broker as another MQTT client. */
    public void publish(String topic, String payload) throws Exception {
        MqttClient client = new MqttClient(brokerUrl(), "stub-publisher-" + System.nanoTime(), new MemoryPersistence());
        client.connect();
        client.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 1, false);
        client.disconnect();
        client.close();
    }

    /** Drops an MQTT client's connection, as a network failure would. */
    public void dropClient(String clientId) {
        broker.disconnectClient(clientId);
    }

    /** The payloads published on a topic. */
    public List<String> publishedOn(String topic) {
        List<String> payloads = new ArrayList<>();
        for (String[] message : published) {
            if (message[0].equals(topic)) {
                payloads.add(message[1]);
            }
        }
        return payloads;
    }

    private static class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = readAll(exchange.getRequestBody());
        requests.add(path);
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!available) {
            send(exchange, 503, "text/plain", new byte[0]);
            return;
        }
        if (path.startsWith("files/")) {
            int index = Integer.parseInt(path.substring(6, path.indexOf('.')));
            send(exchange, 200, "image/png", files.get(index));
            return;
        }
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        if (exchange.getRequestHeaders().getFirst("Content-Type") != null
                && exchange.getRequestHeaders().getFirst("Content-Type").startsWith("application/x-www-form-urlencoded")) {
            params.putAll(params(new String(body, StandardCharsets.UTF_8)));
        }
        JsonObject result = new JsonObject();
        try {
            JsonElement data;
            synchronized (this) {
                data = route(path, params, exchange.getRequestHeaders().getFirst("token"), body);
            }
            result.addProperty("code", 0);
            result.addProperty("msg", "success");
            result.add("data", path.equals(noData) ? null : data);
        } catch (Fail fail) {
            result.addProperty("code", fail.code);
            result.addProperty("msg", fail.getMessage());
        }
        send(exchange, 200, "application/json; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement route(String path, Map<String, String> q, String token, byte[] body) throws Fail {
        switch (path) {
            case "app/launch":
                return launch;
            case "app/download-url":
                return settings.get("app_download_url");
            case "live/settings": {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, JsonElement> entry : liveSettings.entrySet()) {
                    JsonObject setting = new JsonObject();
                    setting.addProperty("key", entry.getKey());
                    setting.add("value", entry.getValue());
                    list.add(setting);
                }
                return list;
            }
            default:
                break;
        }
        JsonObject me = user("token", token);
        if (me == null) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        switch (path) {
            case "live/anchor/home":
                return userInfo(me);
            case "live/anchor/rounds": {
                JsonArray mine = new JsonArray();
                for (JsonObject round : rounds.values()) {
                    if (round.get("anchor").equals(me.get("uid"))) {
                        JsonObject record = new JsonObject();
                        for (String key : new String[]{"id", "live_title", "live_status", "pull_url", "push_url"}) {
                            record.add(key, round.get(key));
                        }
                        mine.add(record);
                    }
                }
                return mine;
            }
            case "user/my": {
                JsonObject my = new JsonObject();
                my.add("user", userInfo(me));
                return my;
            }
            case "user/search": {
                JsonObject found = user("mobile", q.get("phone"));
                if (found == null) {
                    throw new Fail(404, "用户不存在");
                }
                JsonObject info = userInfo(found);
                info.add("status", found.get("status"));
                return info;
            }
            case "live/helper/list": {
                JsonArray records = new JsonArray();
                for (JsonElement uid : round(q.get("room_id")).getAsJsonArray("helpers")) {
                    JsonObject helper = user("uid", uid.getAsString());
                    JsonObject record = new JsonObject();
                    record.add("user_id", helper.get("uid"));
                    record.add("nickname", helper.get("nickname"));
                    record.add("headimgurl", helper.get("headimgurl"));
                    records.add(record);
                }
                return page(records, q);
            }
            case "live/helper/add":
            case "live/helper/delete": {
                JsonArray helpers = round(q.get("room_id")).getAsJsonArray("helpers");
                JsonObject helper = user("uid", q.get("user_id"));
                if (helper == null) {
                    throw new Fail(404, "用户不存在");
                }
                boolean isHelper = helpers.contains(helper.get("uid"));
                if (path.endsWith("add") == isHelper) {
                    throw new Fail(409, isHelper ? "已是助理" : "不是助理");
                }
                if (isHelper) {
                    helpers.remove(helper.get("uid"));
                } else {
                    helpers.add(helper.get("uid"));
                }
                return null;
            }
            case "live/preview/create":
                return createPreview(me, q);
            case "upload/image":
                files.add(body);
                return new com.google.gson.JsonPrimitive(url() + "files/" + (files.size() - 1) + ".png");
            case "live/im/token": {
                String id = round(q.get("room_id")).get("id").getAsString();
                JsonObject chat = new JsonObject();
                chat.addProperty("endPoint", brokerUrl());
                chat.addProperty("instanceId", "local");
                chat.addProperty("clientId", "anchor-" + me.get("uid").getAsString() + "-" + nextId++);
                chat.addProperty("receTopic", "live/" + id + "/receive");
                chat.addProperty("sendTopic", "live/" + id + "/send");
                return chat;
            }
            case "live/im/user": {
                JsonObject forbidden = new JsonObject();
                forbidden.addProperty("forbidden", round(q.get("live_id")).getAsJsonArray("banned")
                        .contains(new com.google.gson.JsonPrimitive(String.valueOf(q.get("ban_im_user_ids")))));
                return forbidden;
            }
            case "live/round/goods":
                return page(round(q.get("round_id")).getAsJsonArray("goods"), q);
            case "live/goods/page":
                return page(new Gson().toJsonTree(catalogue(q.get("type"))).getAsJsonArray(), q);
            case "live/goods/list":
                return new Gson().toJsonTree(catalogue(q.get("type")));
            case "live/round/goods/add": {
                JsonArray goods = round(q.get("round_id")).getAsJsonArray("goods");
                if (find(goods, "goods_id", q.get("goods_id")) != null) {
                    throw new Fail(409, "商品已在直播间");
                }
                for (List<JsonObject> catalogue : catalogues.values()) {
                    for (JsonObject item : catalogue) {
                        if (item.get("goods_id").getAsString().equals(q.get("goods_id"))) {
                            JsonObject record = item.deepCopy();
                            record.addProperty("id", "rg" + nextId++);
                            record.addProperty("is_bubble", 0);
                            goods.add(record);
                            return record;
                        }
                    }
                }
                throw new Fail(404, "商品不存在");
            }
            case "live/round/goods/delete":
                for (JsonObject round : rounds.values()) {
                    JsonObject record = find(round.getAsJsonArray("goods"), "id", q.get("id"));
                    if (record != null) {
                        round.getAsJsonArray("goods").remove(record);
                        return null;
                    }
                }
                throw new Fail(404, "商品不在直播间");
            case "live/round/goods/bubble": {
                JsonArray goods = round(q.get("round_id")).getAsJsonArray("goods");
                JsonObject record = find(goods, "goods_id", q.get("goods_id"));
                if (record == null) {
                    throw new Fail(404, "商品不在直播间");
                }
                boolean on = "1".equals(q.get("is_bubble"));
                for (JsonElement item : goods) {
                    item.getAsJsonObject().addProperty("is_bubble", on && item == record ? 1 : 0);
                }
                return null;
            }
            case "live/goods/delete":
                if (!catalogue(q.get("type")).removeIf(item -> item.get("goods_id").getAsString().equals(q.get("goods_id")))) {
                    throw new Fail(404, "商品不存在");
                }
                return null;
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    private JsonElement createPreview(JsonObject me, Map<String, String> q) throws Fail {
        for (String key : new String[]{"liveTitle", "intro", "coverImg", "shareImg", "beginTimeRound", "endTimeRound", "liveTags"}) {
            if (q.get(key) == null || q.get(key).isEmpty()) {
                throw new Fail(400, "缺少参数" + key);
            }
        }
        long begin = time(q.get("beginTimeRound"));
        long end = time(q.get("endTimeRound"));
        if (end <= begin) {
            throw new Fail(400, "结束时间须晚于开始时间");
        }
        List<JsonObject> mine = previews.computeIfAbsent(me.get("uid").getAsString(), k -> new ArrayList<>());
        int day = 0;
        int week = 0;
        String overlap = null;
        for (JsonObject preview : mine) {
            long b = time(preview.get("beginTimeRound").getAsString());
            long e = time(preview.get("endTimeRound").getAsString());
            if (field(b, Calendar.YEAR) == field(begin, Calendar.YEAR) && field(b, Calendar.WEEK_OF_YEAR) == field(begin, Calendar.WEEK_OF_YEAR)) {
                week++;
                day += field(b, Calendar.DAY_OF_YEAR) == field(begin, Calendar.DAY_OF_YEAR) ? 1 : 0;
            }
            if (b < end && begin < e) {
                overlap = preview.get("liveTitle").getAsString();
            }
        }
        JsonObject answer = new JsonObject();
        if (day >= settings.get("daily_live_limit").getAsInt()) {
            answer.addProperty("code", 4);
            answer.addProperty("name", "本日直播次数已用完");
        } else if (week >= settings.get("weekly_live_limit").getAsInt()) {
            answer.addProperty("code", 5);
            answer.addProperty("name", "本周直播次数已用完");
        } else if (overlap != null) {
            answer.addProperty("code", 3);
            answer.addProperty("name", "该时间段已有直播预告：" + overlap);
        } else {
            mine.add(new Gson().toJsonTree(q).getAsJsonObject());
            addRound(me, q);
            answer.addProperty("code", 0);
            answer.addProperty("name", "创建成功");
        }
        return answer;
    }

    /** A created preview is one more round of its anchor, not yet live (status 1). */
    private void addRound(JsonObject me, Map<String, String> q) {
        String id = String.valueOf(2001 + rounds.size());
        JsonObject round = new JsonObject();
        round.addProperty("id", id);
        round.add("anchor", me.get("uid"));
        round.addProperty("live_title", q.get("liveTitle"));
        round.addProperty("live_status", 1);
        round.addProperty("pull_url", "rtmp://127.0.0.1/live/" + id);
        round.addProperty("push_url", "rtmp://127.0.0.1/push/" + id);
        round.add("banned", new JsonArray());
        round.add("helpers", JsonParser.parseString(q.getOrDefault("assistantItemsJson", "[]")));
        JsonArray goods = JsonParser.parseString(q.getOrDefault("goodsItemsJson", "[]")).getAsJsonArray();
        for (JsonElement item : goods) {
            item.getAsJsonObject().addProperty("id", "rg" + nextId++);
        }
        round.add("goods", goods);
        rounds.put(id, round);
    }

    private static long time(String text) throws Fail {
        try {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm").parse(text).getTime();
        } catch (Exception e) {
            throw new Fail(400, "时间格式错误");
        }
    }

    private static int field(long time, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(field);
    }

    private static JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"uid", "nickname", "headimgurl", "mobile", "invite_code", "referral_code"}) {
            info.add(key, user.get(key));
        }
        return info;
    }

    private JsonObject round(String id) throws Fail {
        JsonObject round = rounds.get(id);
        if (round == null) {
            throw new Fail(404, "直播场次不存在");
        }
        return round;
    }

    private List<JsonObject> catalogue(String type) throws Fail {
        List<JsonObject> catalogue = catalogues.get(type);
        if (catalogue == null) {
            throw new Fail(404, "商品库不存在");
        }
        return catalogue;
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject page(JsonArray all, Map<String, String> q) {
        int size = Integer.parseInt(q.get("page_size"));
        int from = (Integer.parseInt(q.get("page_no")) - 1) * size;
        JsonArray records = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) {
            records.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        return page;
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
