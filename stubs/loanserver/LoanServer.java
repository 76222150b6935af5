/*
 * Stand-in for the loan app's server, which can't be had (see README): one user, the banks and the
 * user's withdrawal rows, loaded from data.json beside this file and kept in memory. Each route
 * answers {"code":0,"data":...} from that state, or {"code":1,"msg":...} when the state refuses.
 */
package loanserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LoanServer implements HttpHandler {
    public static final String DATA_FILE = "stubs/loanserver/data.json";
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final HttpServer server;
    private JsonObject data;
    private int orders;

    public LoanServer(int port) throws IOException {
        load(DATA_FILE);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Usage: LoanServer [port], from the project's folder; the app's server_url names 8090. */
    public static void main(String[] args) throws IOException {
        new LoanServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    /** Replaces the whole state with the file's. */
    public synchronized void load(String file) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public synchronized JsonObject row(int pos) {
        return data.getAsJsonArray("rows").get(pos).getAsJsonObject();
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        JsonObject answer = new JsonObject();
        try {
            answer.add("data", route(exchange.getRequestURI().getPath().substring(1), form));
            answer.addProperty("code", 0);
        } catch (IllegalStateException refusal) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", refusal.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private JsonElement route(String path, Map<String, String> form) {
        JsonObject user = data.getAsJsonObject("user");
        switch (path) {
            case "bank/list":
                return data.get("banks");
            case "bank/bind": {
                check(user.get("phone").getAsString().equals(form.get("phone")), "该手机号未注册");
                check(form.get("cardNo").matches("\\d{12,19}"), "银行卡号格式不正确");
                JsonObject bank = bank(form.get("bankId"));
                check(bank != null && bank.get("bankCode").getAsString().equals(form.get("bankCode")), "不支持该银行");
                user.addProperty("cardNo", form.get("cardNo"));
                user.addProperty("bankId", form.get("bankId"));
                return new JsonObject();
            }
            case "borrow/info": {
                JsonObject info = data.getAsJsonObject("applyForm").deepCopy();
                for (String key : new String[]{"id", "phone", "userAmts", "loanLimitMax", "rate", "creditMoney"}) {
                    info.add(key, user.get(key));
                }
                return info;
            }
        }
        check(user.get("id").getAsString().equals(form.get("userId")), "用户不存在");
        JsonArray rows = data.getAsJsonArray("rows");
        switch (path) {
            case "bank/confirm":
                check("0000".equals(form.get("retCode")), "绑卡失败：" + form.get("retMsg"));
                user.addProperty("noAgree", form.get("noAgree"));
                return new JsonObject();
            case "bank/info": {
                JsonObject info = new JsonObject();
                info.add("cardNo", user.get("cardNo"));
                info.add("bankName", bank(user.get("bankId").getAsString()).get("bankName"));
                return info;
            }
            case "withdrawal/list":
                return rows;
            case "borrow/apply": {
                JsonObject row = data.getAsJsonObject("newRow").deepCopy();
                int amount = user.get("loanLimitMax").getAsInt();
                row.addProperty("usedAmount", amount);
                row.addProperty("interest", amount * user.get("rate").getAsDouble() / 100 * row.get("term").getAsInt());
                rows.add(row);
                return row;
            }
            case "borrow/unfreeze": {
                boolean any = false;
                for (JsonElement row : rows) {
                    if (row.getAsJsonObject().get("buttonState").getAsInt() == 1) {
                        row.getAsJsonObject().addProperty("buttonState", 0);
                        any = true;
                    }
                }
                check(any, "没有待激活的借款");
                return rows;
            }
        }
        String pos = String.valueOf(form.get("pos"));
        check(pos.matches("\\d+") && Integer.parseInt(pos) < rows.size(), "借款记录不存在");
        JsonObject row = rows.get(Integer.parseInt(pos)).getAsJsonObject();
        switch (path) {
            case "withdrawal/apply":
            case "withdrawal/nogjj":
                check(row.get("buttonState").getAsInt() == 0, "该笔借款暂不能提现");
                row.addProperty("status", 1);
                row.addProperty("buttonState", 2);
                row.addProperty("applyTime", format(System.currentTimeMillis()));
                return row;
            case "withdrawal/expedite":
                check(row.get("isPayCard").getAsInt() == 0 && row.get("isPayCardNow").getAsInt() == 0, "已申请加急");
                row.addProperty("isPayCardNow", 1);
                row.addProperty("useCoupon", Boolean.parseBoolean(form.get("isUseCoupon")));
                return row;
            case "repay/detail":
                return repayment(user, row);
            case "repay/order": {
                JsonObject order = new JsonObject();
                order.addProperty("orderId", "ZR" + System.currentTimeMillis() + (++orders));
                order.add("key", data.get("mchntKey"));
                order.add("mchntCd", data.get("mchntCd"));
                order.addProperty("amt", String.valueOf(Math.round(repayment(user, row).get("totalFee").getAsDouble() * 100)));
                order.add("userId", user.get("id"));
                order.add("cardNo", user.get("cardNo"));
                order.addProperty("idcardType", "0");
                order.add("idNo", user.get("idNo"));
                order.add("userName", user.get("name"));
                order.add("backUrl", data.get("backUrl"));
                return order;
            }
        }
        throw new IllegalStateException("未知接口：" + path);
    }

    /**
     * Due date is the pay time plus the term; every day or part of one past it is an overdue day,
     * charged at the user's overdueRate percent of the capital.
     */
    private JsonObject repayment(JsonObject user, JsonObject row) {
        String payTime = row.get("payTime").getAsString();
        check(!payTime.isEmpty(), "该笔借款尚未放款");
        long paid = parse(payTime);
        long plan = paid + row.get("term").getAsInt() * DAY;
        long late = System.currentTimeMillis() - plan;
        long overdueDays = late > 0 ? (late + DAY - 1) / DAY : 0;
        double capital = row.get("usedAmount").getAsDouble();
        double interest = row.get("interest").getAsDouble();
        double overdueFee = capital * user.get("overdueRate").getAsDouble() / 100 * overdueDays;
        JsonObject detail = new JsonObject();
        detail.addProperty("capital", money(capital));
        detail.addProperty("interest", money(interest));
        detail.addProperty("overdueFee", money(overdueFee));
        detail.addProperty("totalFee", money(capital + interest + overdueFee));
        detail.add("bankCardName", bank(user.get("bankId").getAsString()).get("bankName"));
        detail.add("bankCardNo", user.get("cardNo"));
        detail.addProperty("overdueDay", overdueDays > 0 ? String.valueOf(overdueDays) : "");
        detail.addProperty("loanTerm", row.get("term").getAsString());
        detail.addProperty("status", overdueDays > 0 ? "1" : "0");
        String applied = String.valueOf(parse(row.get("applyTime").getAsString()));
        detail.addProperty("addTime", applied);
        detail.addProperty("applyTime", applied);
        detail.addProperty("planDate", String.valueOf(plan));
        detail.addProperty("verifyTime", String.valueOf(paid));
        return detail;
    }

    private JsonObject bank(String id) {
        for (JsonElement bank : data.getAsJsonArray("banks")) {
            if (bank.getAsJsonObject().get("id").getAsString().equals(id)) {
                return bank.getAsJsonObject();
            }
        }
        return null;
    }

    private static void check(boolean allowed, String refusal) {
        if (!allowed) {
            throw new IllegalStateException(refusal);
        }
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("时间格式不正确：" + time);
        }
    }
}
