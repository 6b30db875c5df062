// Plain stand-in for the app's server (which can't be had here): a small HTTP server that answers
// every path of app.net.api.AdApi from its own in-memory state, with the question bank
// /questions.json from the class path; it also serves the questions' music, /music.wav (a plain tone).
package app.server;

import com.belranex.answer.model.BulletScreenBean;
import com.belranex.answer.model.LuckDrawBean;
import com.belranex.answer.model.OpenRedBean;
import com.belranex.answer.model.QuestionBean;
import com.belranex.answer.model.SelectionBean;
import com.belranex.answer.model.SwitchBean;
import com.belranex.answer.model.TenRedBean;
import com.belranex.answer.model.UnFinishedBean;
import com.belranex.answer.model.UserBean;
import com.belranex.answer.model.WxLoginBean;
import com.belranex.answer.net.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class AnswerServer implements HttpHandler {
    /** The switch getSwitch reports; on unless -Danswer.switch=off. Tests may set it. */
    public static volatile boolean open = !"off".equals(System.getProperty("answer.switch"));
    static final String LEVEL = "10";
    static final Gson GSON = new Gson();
    static final List<Q> BANK = GSON.fromJson(new InputStreamReader(
            AnswerServer.class.getResourceAsStream("/questions.json"), UTF_8), new TypeToken<List<Q>>() {}.getType());
    public static final String MUSIC = "/music.wav";

    static final class Q { String questionDesc, answer; List<String> items; }

    static final class User {
        final UserBean bean = new UserBean();
        final List<Long> reds = new ArrayList<>();
        final List<UnFinishedBean.Task> tasks = new ArrayList<>();
        String token;
        int served, answered;
        LocalDate day;
    }

    final Map<String, User> users = new HashMap<>(), byCode = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Deque<String> news = new ArrayDeque<>();
    final User guest = new User();
    final Random random = new Random();
    final String musicUrl;
    int lastId = 10000;

    AnswerServer(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : URI.create(System.getProperty("answer.server.url", "http://127.0.0.1:8080/")).getPort();
        System.out.println("answer server on " + start(port).getAddress());
    }

    /** Starts a fresh server on 127.0.0.1 (port 0: a free port); stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new AnswerServer("http://127.0.0.1:" + server.getAddress().getPort() + MUSIC));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().equals(MUSIC)) {
            send(ex, "audio/wav", AnswerServer.class.getResourceAsStream(MUSIC).readAllBytes());
            return;
        }
        BaseResponse<Object> r = new BaseResponse<>();
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            Map<String, String> query = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String p : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = p.split("=", 2);
                if (kv.length == 2) query.put(kv[0], URLDecoder.decode(kv[1], UTF_8));
            }
            String token = ex.getRequestHeaders().getFirst("token");
            User user = users.get(token != null ? tokens.get(token) : query.get("userId"));
            r.data = answer(ex.getRequestURI().getPath().replace("/api/question/", ""), body, user);
            r.code = 200;
            r.msg = "ok";
        } catch (RuntimeException e) {
            r.code = 400;
            r.msg = String.valueOf(e.getMessage());
        }
        send(ex, "application/json; charset=utf-8", GSON.toJson(r).getBytes(UTF_8));
    }

    static void send(HttpExchange ex, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    Object answer(String path, JsonObject body, User u) {
        switch (path) {
            case "wx/login": {
                User n = byCode.computeIfAbsent(text(body, "code"), c -> newUser());
                WxLoginBean w = new WxLoginBean();
                w.token = n.token;
                w.userId = n.bean.uuid;
                return w;
            }
            case "question/getFirstQuestion":
            case "question/getQuestion": {
                User q = u != null ? u : guest;
                if (path.endsWith("getQuestion") || q.served == q.answered) q.served++;
                Q bank = BANK.get((q.served - 1) % BANK.size());
                QuestionBean b = new QuestionBean();
                b.questionId = String.valueOf(q.served);
                b.questionNum = q.served;
                b.questionDesc = bank.questionDesc;
                b.items = bank.items;
                b.musicUrl = musicUrl;
                b.questionLevel = LEVEL;
                int right = q.bean.totalCorrectCount;
                b.correctCount = String.valueOf(right == 0 ? 0 : (right - 1) % 10 + 1);
                return b;
            }
            case "question/checkSelection": {
                UserBean b = need(u).bean;
                if (!String.valueOf(u.served).equals(text(body, "questionId")) || u.answered == u.served) {
                    throw new IllegalArgumentException("not the current question");
                }
                u.answered = u.served;
                if (!LocalDate.now().equals(u.day)) {
                    u.day = LocalDate.now();
                    b.todayCorrectCount = 0;
                }
                SelectionBean s = new SelectionBean();
                s.result = BANK.get((u.served - 1) % BANK.size()).answer.equals(text(body, "answer"));
                if (s.result) {
                    b.todayCorrectCount++;
                    b.totalCorrectCount++;
                    b.continueTime++;
                    s.money = pay(u, 0.1);
                    say(b.nikeName + " 答对了第" + u.served + "题");
                } else {
                    b.continueTime = 0;
                }
                return s;
            }
            case "redEnvelope/getTenRedEnvelope": {
                TenRedBean t = new TenRedBean();
                t.redNos = new ArrayList<>(need(u).reds);
                return t;
            }
            case "redEnvelope/openRedEnvelope": {
                if (!need(u).reds.remove(Long.valueOf(text(body, "no")))) throw new IllegalArgumentException("no such red packet");
                OpenRedBean o = new OpenRedBean();
                o.money = pay(u, "2".equals(text(body, "type")) ? 1.0 : 0.5);
                say(u.bean.nikeName + " 拆开红包得到" + o.money + "元");
                return o;
            }
            case "user/getBulletScreens": {
                List<BulletScreenBean> list = new ArrayList<>();
                for (String line : news) {
                    BulletScreenBean b = new BulletScreenBean();
                    b.content = line;
                    list.add(b);
                }
                return list;
            }
            case "system/getSwitch": {
                SwitchBean s = new SwitchBean();
                s.open = open;
                return s;
            }
            case "userTask/getUnFinishedUserTasks": {
                UnFinishedBean f = new UnFinishedBean();
                f.tasks = need(u).tasks;
                f.count = f.tasks.size();
                return f;
            }
            case "user/seeAd":
                return String.valueOf(pay(need(u), 0.2));
            case "user/seeAdRedOrTask":
            case "statistic/data":
                return "ok";
            case "userTask/completedTask": {
                String id = text(body, "taskId");
                for (UnFinishedBean.Task t : need(u).tasks) {
                    if (t.taskId.equals(id)) {
                        u.tasks.remove(t);
                        return String.valueOf(pay(u, t.money));
                    }
                }
                throw new IllegalArgumentException("no such task");
            }
            case "user/getInfo":
                return need(u).bean;
            case "user/deleteMyself":
                users.remove(need(u).bean.uuid);
                tokens.remove(u.token);
                byCode.values().remove(u);
                return "ok";
            case "user/openLuckDraw": {
                LuckDrawBean l = new LuckDrawBean();
                l.money = pay(need(u), (1 + random.nextInt(100)) / 100.0);
                return l;
            }
            default:
                throw new IllegalArgumentException("unknown path " + path);
        }
    }

    User newUser() {
        User u = new User();
        u.token = UUID.randomUUID().toString();
        u.bean.uuid = String.valueOf(++lastId);
        u.bean.nikeName = "用户" + lastId;
        u.bean.iconPath = "";
        u.bean.currentMoney = 0.0;
        for (long no = 1; no <= 10; no++) u.reds.add(no);
        for (int i = 1; i <= 3; i++) {
            UnFinishedBean.Task t = new UnFinishedBean.Task();
            t.taskId = String.valueOf(i);
            t.name = "看视频任务" + i;
            t.money = 0.3;
            u.tasks.add(t);
        }
        users.put(u.bean.uuid, u);
        tokens.put(u.token, u.bean.uuid);
        say(u.bean.nikeName + " 加入了答题");
        return u;
    }

    static User need(User u) {
        if (u == null) throw new IllegalStateException("unknown user");
        return u;
    }

    static String text(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double pay(User u, double money) {
        u.bean.currentMoney = Math.round((u.bean.currentMoney + money) * 100) / 100.0;
        return money;
    }

    void say(String line) {
        news.addFirst(line);
        if (news.size() > 5) news.removeLast();
    }
}
