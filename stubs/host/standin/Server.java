/*
 * Stand-in for the app's two servers, which can't be had here: the business API (houtai.url,
 * ".../payproxy") and the payment gateway (houtai.ppurl, ".../pay"), in one process on the JDK's
 * HttpServer. It answers the paths the app requests from the data in data.json beside it; trades
 * live in memory, and no trade is ever marked paid. Errors are HTTP 406 {"errMsg":"..."}.
 * Run alone: mvn -q test-compile exec:java -Dexec.mainClass=standin.Server -Dexec.classpathScope=test
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves every request through handle, which passes the method, path, decoded query and body to
 * route and turns its result into the reply: null gives 204 with no body, a byte array a PNG, a
 * String an HTML page and any other result JSON, while a Refusal becomes 406 with its message.
 * Route tries the fixed paths and the PERSON, TRADE and CASHIER patterns in turn, each with its
 * HTTP method, and refuses anything that none of them takes. The people, businesses, groups,
 * channels and the wechat and alipay settings all come from data.json, read once when the server
 * is built. Trades are made only by the person pay call and kept in the trades map under a
 * preTradeNo that ends in the tradeCount number. So the trade, pay and cashier paths find a trade
 * only after that call has run in the same process.
 */
public class Server {
    private static final Pattern PERSON = Pattern.compile("/payproxy/api/(\\w+)/v1/person/([^/]+)/(orderinfo/|order|pay)");
    private static final Pattern TRADE = Pattern.compile("/pay/api/v1/trade/([^/]+)/");
    private static final Pattern CASHIER = Pattern.compile("/pay/cashier/([^/]+)");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final Map<String, JsonObject> trades = new ConcurrentHashMap<>();
    private final AtomicInteger tradeCount = new AtomicInteger();
    private final HttpServer http;
    private final String base;

    /** Thrown for a refused request: answered as 406 with the message. */
    private static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    public Server(int port) throws IOException {
        try (InputStream in = Server.class.getResourceAsStream("data.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String url() {
        return base + "/payproxy";
    }

    public String ppurl() {
        return base + "/pay";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Server server = new Server(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("houtai.url   = " + server.url());
        System.out.println("houtai.ppurl = " + server.ppurl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] answer;
        try {
            Object result = route(exchange.getRequestMethod(), path, query, body);
            if (result == null) {
                code = 204;
                answer = new byte[0];
            } else if (result instanceof byte[]) {
                type = "image/png";
                answer = (byte[]) result;
            } else if (result instanceof String) {
                type = "text/html; charset=utf-8";
                answer = ((String) result).getBytes(StandardCharsets.UTF_8);
            } else {
                answer = gson.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Refusal refusal) {
            code = 406;
            JsonObject error = new JsonObject();
            error.addProperty("errMsg", refusal.getMessage());
            answer = (gson.toJson(error) + "\n").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, code == 204 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private Object route(String method, String path, Map<String, String> query, String body) throws IOException {
        Matcher m;
        if (method.equals("GET") && path.equals("/payproxy/api/v1/payments")) {
            return payments(query.get("groupids"));
        } else if (method.equals("GET") && path.equals("/payproxy/api/v1/transactions")) {
            return transactions(person(query.get("userId")));
        } else if ((m = PERSON.matcher(path)).matches()) {
            String business = m.group(1).toUpperCase();
            JsonObject person = person(m.group(2));
            if (m.group(3).equals("orderinfo/") && method.equals("GET")) {
                return orderinfo(person, business);
            } else if (m.group(3).equals("order") && method.equals("POST")) {
                return order(person, business, query.get("bizNos"));
            } else if (m.group(3).equals("pay") && method.equals("POST")) {
                String bizNo = gson.fromJson(body, JsonObject.class).get("bizNo").getAsString();
                return openTrade(person, business, bizNo);
            }
        } else if ((m = TRADE.matcher(path)).matches() && method.equals("GET")) {
            return trade(m.group(1));
        } else if (path.equals("/pay/api/v1/pay/") && method.equals("POST")) {
            JsonObject request = gson.fromJson(body, JsonObject.class);
            return pay(trade(request.get("preTradeNo").getAsString()), request.get("channelCode").getAsString());
        } else if ((m = CASHIER.matcher(path)).matches()) {
            JsonObject trade = trade(m.group(1));
            return "<html><body><h1>" + trade.get("subject").getAsString() + "</h1><p>"
                    + trade.get("billAmount").getAsString() + "</p></body></html>";
        } else if (path.equals("/pay/icon.png")) {
            try (InputStream in = Server.class.getResourceAsStream("icon.png")) {
                return in.readAllBytes();
            }
        }
        throw new Refusal("无此接口");
    }

    private JsonArray payments(String groupids) {
        JsonArray codes = data.getAsJsonObject("groups").getAsJsonArray(String.valueOf(groupids));
        if (codes == null) {
            throw new Refusal("无此缴费分组");
        }
        JsonArray items = new JsonArray();
        for (JsonElement code : codes) {
            JsonObject item = new JsonObject();
            item.addProperty("ywname", business(code.getAsString()).get("ywname").getAsString());
            item.addProperty("ywcode", code.getAsString());
            items.add(item);
        }
        return items;
    }

    private JsonArray transactions(JsonObject person) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : person.getAsJsonArray("payments")) {
            JsonObject payment = element.getAsJsonObject();
            JsonObject bill = new JsonObject();
            bill.addProperty("ywName", business(payment.get("business").getAsString()).get("ywname").getAsString());
            bill.addProperty("iconUrl", ppurl() + "/icon.png");
            bill.addProperty("timeEnd", payment.get("timeEnd").getAsString());
            bill.addProperty("tradeUserRealName", person.get("name").getAsString());
            bill.addProperty("totalAmountPaid", payment.get("totalAmountPaid").getAsString());
            list.add(bill);
        }
        list.sort((a, b) -> b.get("timeEnd").getAsString().compareTo(a.get("timeEnd").getAsString()));
        JsonArray bills = new JsonArray();
        list.forEach(bills::add);
        return bills;
    }

    private JsonArray orderinfo(JsonObject person, String business) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : person.getAsJsonArray("records")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("business").getAsString().equals(business)) {
                JsonObject bean = record.deepCopy();
                bean.remove("business");
                bean.addProperty("name", person.get("name").getAsString());
                bean.addProperty("idcard", person.get("idcard").getAsString());
                answer.add(bean);
            }
        }
        return answer.size() == 0 ? null : answer;
    }

    private JsonObject order(JsonObject person, String business, String bizNos) {
        List<JsonObject> records = records(person, business, bizNos);
        JsonObject first = records.get(0);
        List<String> batches = new ArrayList<>();
        for (JsonObject record : records) {
            if (!batches.contains(record.get("batchNo").getAsString())) {
                batches.add(record.get("batchNo").getAsString());
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("tradeUserRealName", person.get("name").getAsString());
        order.addProperty("tradeUserIdcard", person.get("idcard").getAsString());
        order.addProperty("batchNo", String.join(",", batches));
        order.addProperty("institutionName", first.get("institutionName").getAsString());
        order.addProperty("institution", first.get("institution").getAsString());
        order.addProperty("productType", business(business).get("productType").getAsString());
        order.addProperty("bizNo", bizNos);
        order.addProperty("totalAmount", sum(records).toPlainString());
        order.addProperty("attach", first.has("unitName") ? first.get("unitName").getAsString() : "");
        return order;
    }

    private JsonObject openTrade(JsonObject person, String business, String bizNo) {
        List<JsonObject> records = records(person, business, bizNo);
        for (JsonObject record : records) {
            if ("03".equals(record.get("tradeState").getAsString())) {
                throw new Refusal("该记录已缴费，请勿重复缴费");
            }
        }
        String preTradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%06d", tradeCount.incrementAndGet());
        JsonObject trade = new JsonObject();
        trade.addProperty("subject", business(business).get("ywname").getAsString());
        trade.addProperty("preTradeNo", preTradeNo);
        trade.addProperty("bizNo", bizNo);
        trade.addProperty("tradeState", "01");
        trade.addProperty("timeStart", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        trade.addProperty("billAmount", sum(records).toPlainString());
        trades.put(preTradeNo, trade);
        JsonObject answer = new JsonObject();
        answer.addProperty("bizNo", bizNo);
        answer.addProperty("preTradeNo", preTradeNo);
        answer.addProperty("ppurl", ppurl());
        return answer;
    }

    private JsonObject trade(String preTradeNo) {
        JsonObject trade = trades.get(preTradeNo);
        if (trade == null) {
            throw new Refusal("无此交易");
        }
        JsonObject answer = trade.deepCopy();
        JsonArray channels = data.getAsJsonArray("channels").deepCopy();
        for (JsonElement channel : channels) {
            channel.getAsJsonObject().addProperty("iconUrl", ppurl() + "/icon.png");
        }
        answer.add("channels", channels);
        return answer;
    }

    private JsonObject pay(JsonObject trade, String channelCode) {
        JsonObject answer = new JsonObject();
        String preTradeNo = trade.get("preTradeNo").getAsString();
        if (channelCode.equals("102")) {
            JsonObject wechat = data.getAsJsonObject("wechat");
            Map<String, String> callApp = new java.util.TreeMap<>();
            callApp.put("appid", wechat.get("appid").getAsString());
            callApp.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            callApp.put("package", "Sign=WXPay");
            callApp.put("partnerid", wechat.get("partnerid").getAsString());
            callApp.put("prepayid", "wx" + preTradeNo);
            callApp.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            callApp.forEach((key, value) -> signed.append(key).append('=').append(value).append('&'));
            callApp.put("sign", md5(signed + "key=" + wechat.get("key").getAsString()));
            callApp.remove("package");
            answer.add("callApp", gson.toJsonTree(callApp));
        } else if (channelCode.equals("101")) {
            answer.addProperty("callApp", "app_id=" + data.getAsJsonObject("alipay").get("appid").getAsString()
                    + "&out_trade_no=" + preTradeNo
                    + "&subject=" + URLEncoder.encode(trade.get("subject").getAsString(), StandardCharsets.UTF_8)
                    + "&total_amount=" + trade.get("billAmount").getAsString());
        } else {
            for (JsonElement channel : data.getAsJsonArray("channels")) {
                if (channel.getAsJsonObject().get("channelCode").getAsString().equals(channelCode)) {
                    answer.addProperty("payUrl", ppurl() + "/cashier/" + preTradeNo);
                    return answer;
                }
            }
            throw new Refusal("不支持的支付渠道");
        }
        return answer;
    }

    private JsonObject person(String idcard) {
        for (JsonElement person : data.getAsJsonArray("persons")) {
            if (person.getAsJsonObject().get("idcard").getAsString().equals(idcard)) {
                return person.getAsJsonObject();
            }
        }
        throw new Refusal("无此人员信息");
    }

    private JsonObject business(String code) {
        JsonObject business = data.getAsJsonObject("businesses").getAsJsonObject(code);
        if (business == null) {
            throw new Refusal("无此缴费业务");
        }
        return business;
    }

    private List<JsonObject> records(JsonObject person, String business, String bizNos) {
        List<JsonObject> records = new ArrayList<>();
        for (String bizNo : String.valueOf(bizNos).split(",")) {
            JsonObject found = null;
            for (JsonElement element : person.getAsJsonArray("records")) {
                JsonObject record = element.getAsJsonObject();
                if (record.get("bizNo").getAsString().equals(bizNo) && record.get("business").getAsString().equals(business)) {
                    found = record;
                }
            }
            if (found == null) {
                throw new Refusal("无此缴费记录");
            }
            records.add(found);
        }
        return records;
    }

    private static BigDecimal sum(List<JsonObject> records) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject record : records) {
            sum = sum.add(new BigDecimal(record.get("totalAmount").getAsString()));
        }
        return sum;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
