/*
 * Posts URL-encoded form fields to the configured server on one background thread, parses the JSON
 * reply and hands the outcome back on the main thread. A network failure becomes an answer with
 * code -1 and a generic message. Every request therefore ends either in onSuccess with the data
 * element, or in showMessage followed by onFailure. Because the executor has a single thread,
 * requests reach the server in the order they were posted.
 */
package cn.zalrania.m;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.zalrania.R;
import cn.zalrania.v.view_interface.IBaseView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one path to the server: posts form fields off the main thread and hands the JSON answer
 * ({"code":0,"data":...} or {"code":1,"msg":...}) back on the main thread.
 */
public class HttpModel {
    /** Requests run one after another on this thread. */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Shared parser; callers also use it to turn the data element into their own entity types.
     */
    public static final Gson GSON = new Gson();
    /**
     * Everything posted here runs on the UI thread, so callbacks may touch views directly.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract static class Callback {
        public abstract void onSuccess(JsonElement data);

        /** Called after the refusal's message has gone to the view. */
        public void onFailure() {
        }
    }

    /**
     * fields are names and values in turn; the server's address is the server_url setting.
     */
    public static void post(Context context, final String path, final IBaseView view,
                            final Callback callback, final String... fields) {
        // The address is resolved here, on the caller's thread, so the background task only needs
        // the finished string.
        final String url = context.getString(R.string.server_url) + path;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JsonObject answer;
                try {
                    answer = request(url, fields);
                } catch (IOException e) {
                    // Any IOException becomes a refusal with code -1, including an HTTP error
                    // status, which makes getInputStream throw. The main-thread branch below then
                    // shows its message like any server refusal.
                    answer = new JsonObject();
                    answer.addProperty("code", -1);
                    answer.addProperty("msg", "网络异常，请稍后重试");
                }
                // Final copy so the main-thread runnable can capture the answer.
                final JsonObject result = answer;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any code other than 0 is a refusal, whether 1 from the server or -1 from
                        // a failed connection.
                        if (result.get("code").getAsInt() == 0) {
                            callback.onSuccess(result.get("data"));
                        } else {
                            // The message is shown before onFailure runs, so a failure callback
                            // can rely on the user already having seen it.
                            view.showMessage(result.get("msg").getAsString());
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * fields must come in name/value pairs, because each step reads fields[i + 1]. Only the values
     * are encoded; names go in as they are.
     */
    private static JsonObject request(String url, String... fields) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            // A null value is sent as an empty one, so a null userId goes out as "userId=".
            String value = fields[i + 1] == null ? "" : fields[i + 1];
            // Example: ("userId", "7", "pos", "2") builds "userId=7&pos=2", with "&" before every
            // pair but the first.
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        // Needed before getOutputStream, so the POST can carry a body.
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = conn.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        // The body is finished and closed before the response is read.
        out.close();
        Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
        try {
            // Gson reads the reply straight from the stream into a JsonObject.
            return GSON.fromJson(reader, JsonObject.class);
        } finally {
            // Closed even when parsing throws.
            reader.close();
        }
    }
}
