/*
 * Sends HTTP requests through the shared client from AppInitializer and reports each reply to the
 * callback as onSuccess or onFailure. Each public request method builds an OkHttp request (URL
 * passed through resolveUrl, query or body from the params map, optional token header) and hands
 * it to execute. execute reads the body, takes the envelope's code and msg, and picks failure or
 * success. For success, dataType walks the callback's generic supertypes to learn what to parse
 * data into. Apart from one shared Gson instance the class holds no state.
 */
package network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valriren.core.network.base.BaseResult;
import com.valriren.core.network.eventmessage.OkMessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResultCallback;
import callback.UiCallback;
import initializer.AppInitializer;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求基类. Every call is synchronous: the models already run it on AppExecutors.
 * <p>
 * Requests: POST sends its params as a JSON body, GET and DELETE as a query string, uploads as
 * multipart/form-data (the params as text fields, the file in the part "file", the files of
 * uploadJsonFileWithToken in parts "files"). The token travels in the header "Authorization".
 * <p>
 * Responses are the envelope {"code":int,"msg":String,"data":...}. Code 200 calls
 * onSuccess(data parsed into the type argument the callback was created with, e.g.
 * new UiCallback&lt;LoginUser&gt;(){...}; for BaseResult the whole envelope; for a raw callback plain
 * Gson objects); any other code calls onFailure(code, msg). HTTP 401 or code 401 (a bad or expired
 * token) also posts OkMessageEvent("refreshToken") on the EventBus, which sends the user back to
 * the login screen.
 * <p>
 * Setting: the Java system property {@code talnotia.server} (e.g. -Dtalnotia.server=http://127.0.0.1:8088)
 * points every URL at another server: resolveUrl replaces the URL's scheme://host[:port] with it
 * (ws:// and wss:// URLs get ws://host:port of it, or of {@code talnotia.websocket} when that is set).
 * Unset, the URLs are used as written.
 */
public class BaseModel {

    /**
     * Both properties are read on every resolveUrl call, so setting one at run time redirects the
     * requests built after it.
     */
    public static final String SERVER_PROPERTY = "talnotia.server";
    public static final String WEBSOCKET_PROPERTY = "talnotia.websocket";
    public static final String TOKEN_HEADER = "Authorization";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Gson instances are thread-safe, so one instance serves all requests.
     */
    private static final Gson GSON = new Gson();

    /**
     * Replaces scheme://host[:port] of url by the value of the system property talnotia.server,
     * when it is set.
     */
    public static String resolveUrl(String url) {
        // The websocket property only takes over when the URL starts with "ws"; otherwise the
        // server property decides, and an unset or blank value returns url unchanged.
        String server = System.getProperty(SERVER_PROPERTY);
        if (url != null && url.startsWith("ws") && System.getProperty(WEBSOCKET_PROPERTY) != null) {
            server = System.getProperty(WEBSOCKET_PROPERTY);
        }
        if (url == null || server == null || server.trim().isEmpty()) {
            return url;
        }
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int schemeEnd = url.indexOf("://");
        // A URL without "://" has no authority to replace and is returned as is.
        if (schemeEnd < 0) {
            return url;
        }
        int pathStart = schemeEnd + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        String rest = url.substring(pathStart);
        String scheme = url.substring(0, schemeEnd).toLowerCase();
        if (scheme.equals("ws") || scheme.equals("wss")) {
            int serverSchemeEnd = server.indexOf("://");
            String authority = serverSchemeEnd < 0 ? server : server.substring(serverSchemeEnd + 3);
            return "ws://" + authority + rest;
        }
        // Other schemes take the server's scheme as well, so an https URL can become http.
        return server + rest;
    }

    /**
     * POST with the params as a JSON object and no token header; a null map sends {}.
     */
    public static void post(String url, Map params, ResultCallback callback) {
        Request request = new Request.Builder().url(resolveUrl(url)).post(jsonBody(params)).build();
        execute(request, callback);
    }

    /**
     * Params go into the query string; a null token leaves the header out.
     */
    public static void getWithToken(String url, String token, Map params, ResultCallback callback) {
        Request.Builder builder = new Request.Builder().url(withQuery(url, params)).get();
        execute(withToken(builder, token).build(), callback);
    }

    public static void postWithToken(String url, String token, Map params, ResultCallback callback) {
        Request.Builder builder = new Request.Builder().url(resolveUrl(url)).post(jsonBody(params));
        execute(withToken(builder, token).build(), callback);
    }

    public static void deleteWithToken(String url, String token, Map params, ResultCallback callback) {
        Request.Builder builder = new Request.Builder().url(withQuery(url, params)).delete();
        execute(withToken(builder, token).build(), callback);
    }

    /**
     * The file is sent with mediaType; with a null file only the text fields go out.
     */
    public static void uploadWithToken(String url, String token, Map params, File file, MediaType mediaType, ResultCallback callback) {
        MultipartBody.Builder body = multipart(params);
        if (file != null) {
            body.addFormDataPart("file", file.getName(), RequestBody.create(file, mediaType));
        }
        Request.Builder builder = new Request.Builder().url(resolveUrl(url)).post(body.build());
        execute(withToken(builder, token).build(), callback);
    }

    /**
     * Items that are not File become text parts also named "files": a String as it is, anything
     * else as Gson JSON; null items are skipped.
     */
    public static void uploadJsonFileWithToken(String url, String token, Map params, List files, ResultCallback callback) {
        MultipartBody.Builder body = multipart(params);
        if (files != null) {
            for (Object item : files) {
                if (item instanceof File) {
                    File file = (File) item;
                    body.addFormDataPart("files", file.getName(), RequestBody.create(file, JSON));
                } else if (item != null) {
                    body.addFormDataPart("files", item instanceof String ? (String) item : GSON.toJson(item));
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(resolveUrl(url)).post(body.build());
        execute(withToken(builder, token).build(), callback);
    }

    private static Request.Builder withToken(Request.Builder builder, String token) {
        if (token != null) {
            // header() replaces any value the builder already had for this name.
            builder.header(TOKEN_HEADER, token);
        }
        return builder;
    }

    private static RequestBody jsonBody(Map params) {
        return RequestBody.create(params == null ? "{}" : GSON.toJson(params), JSON);
    }

    /**
     * The query is added after resolveUrl; a URL that HttpUrl cannot parse goes out without
     * params. Entries with a null key or value are left out, e.g. {pageNum=1, name=null} adds only
     * ?pageNum=1.
     */
    private static String withQuery(String url, Map params) {
        String resolved = resolveUrl(url);
        if (params == null || params.isEmpty()) {
            return resolved;
        }
        HttpUrl httpUrl = HttpUrl.parse(resolved);
        if (httpUrl == null) {
            return resolved;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.addQueryParameter(String.valueOf(entry.getKey()), text(entry.getValue()));
            }
        }
        return builder.build().toString();
    }

    private static MultipartBody.Builder multipart(Map params) {
        // As in the query string, entries with a null key or value are skipped.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Object o : params.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (entry.getKey() != null && entry.getValue() != null) {
                    body.addFormDataPart(String.valueOf(entry.getKey()), text(entry.getValue()));
                }
            }
        }
        return body;
    }

    /**
     * Scalars go out as plain text because Gson would quote a String: "a" is sent as a, not "a";
     * anything else, such as a list or map, is sent as its Gson JSON.
     */
    private static String text(Object value) {
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        return GSON.toJson(value);
    }

    private static void execute(Request request, ResultCallback callback) {
        int httpCode;
        String body;
        // try-with-resources closes the response, so the body is read fully inside it. Any
        // IOException from the call or the read ends in onFailure(-1).
        try (Response response = AppInitializer.client().newCall(request).execute()) {
            httpCode = response.code();
            ResponseBody responseBody = response.body();
            body = responseBody == null ? "" : responseBody.string();
        } catch (IOException e) {
            fail(callback, -1, "网络连接失败：" + e.getMessage());
            return;
        }
        JsonObject envelope = null;
        // A body that is not JSON, or JSON that is not an object, leaves envelope null.
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                envelope = element.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // not an envelope
        }
        // code starts as the HTTP status and a readable envelope code replaces it: HTTP 200 with
        // {"code":500} gives 500, HTTP 200 with no code field stays 200.
        int code = httpCode;
        String msg = "";
        if (envelope != null && envelope.has("code") && !envelope.get("code").isJsonNull()) {
            try {
                code = envelope.get("code").getAsInt();
            } catch (RuntimeException ignored) {
                // a code that is no number keeps the HTTP status
            }
        }
        if (envelope != null && envelope.has("msg") && !envelope.get("msg").isJsonNull()) {
            msg = envelope.get("msg").getAsString();
        }
        // This check comes before the envelope check, so an expired token is reported even when
        // the body is no envelope, and the failure code is 401 whichever of the two carried it.
        if (httpCode == 401 || code == 401) {
            EventBus.getDefault().post(new OkMessageEvent("refreshToken"));
            fail(callback, 401, msg.isEmpty() ? "登录已过期，请重新登录" : msg);
            return;
        }
        // Without an envelope an HTTP 200 reply becomes code -1 and any other status is passed on,
        // e.g. a 502 HTML page fails with 502.
        if (envelope == null) {
            fail(callback, httpCode == 200 ? -1 : httpCode, "服务器返回数据异常");
            return;
        }
        // Past this point code is 200, either from the envelope or from HTTP 200 with no usable
        // code field.
        if (code != 200) {
            fail(callback, code, msg);
            return;
        }
        JsonElement data = envelope.get("data");
        Object result;
        try {
            Type type = dataType(callback);
            // BaseResult callbacks get the envelope's code and msg with data as plain Gson values,
            // null data included; other types get null for missing or null data.
            if (type == BaseResult.class) {
                result = new BaseResult(code, msg, data == null || data.isJsonNull() ? null : GSON.fromJson(data, Object.class));
            } else if (data == null || data.isJsonNull()) {
                result = null;
            } else if (type == String.class) {
                result = data.isJsonPrimitive() ? data.getAsString() : data.toString();
            } else {
                // Errors from dataType or Gson, such as a type mismatch, end in onFailure(-1)
                // instead of reaching the caller.
                result = GSON.fromJson(data, type);
            }
        } catch (RuntimeException e) {
            fail(callback, -1, "数据解析失败：" + e.getMessage());
            return;
        }
        // onSuccess runs outside the try, so an exception thrown by the callback is not reported
        // as a parse failure.
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    private static void fail(ResultCallback callback, int code, String msg) {
        if (callback != null) {
            callback.onFailure(code, msg);
        }
    }

    /**
     * The T of the callback's ResultCallback&lt;T&gt; as its class declares it (Object when it is
     * raw).
     */
    public static Type dataType(Object callback) {
        if (callback == null) {
            return Object.class;
        }
        Type type = findTypeArgument(callback.getClass(), new HashMap<>());
        return type == null ? Object.class : type;
    }

    /**
     * Walks the superclass and then the interfaces of cls depth-first, carrying each type
     * variable's binding down, until it reaches UiCallback or ResultCallback. For class X extends
     * Base<LoginUser> with class Base<T> extends UiCallback<T>, T is bound to LoginUser at Base,
     * then UiCallback's first parameter resolves through that binding to LoginUser.
     */
    private static Type findTypeArgument(Class<?> cls, Map<TypeVariable<?>, Type> bindings) {
        List<Type> supers = new ArrayList<>();
        if (cls.getGenericSuperclass() != null) {
            supers.add(cls.getGenericSuperclass());
        }
        supers.addAll(Arrays.asList(cls.getGenericInterfaces()));
        for (Type s : supers) {
            Class<?> raw;
            Map<TypeVariable<?>, Type> next = new HashMap<>();
            if (s instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) s;
                raw = (Class<?>) p.getRawType();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                Type[] args = p.getActualTypeArguments();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    Type arg = args[i];
                    // An argument that is a variable of cls is swapped for what the subclass bound
                    // it to; an unbound variable stays a TypeVariable.
                    if (arg instanceof TypeVariable && bindings.containsKey(arg)) {
                        arg = bindings.get(arg);
                    }
                    next.put(vars[i], arg);
                }
                if (raw == UiCallback.class || raw == ResultCallback.class) {
                    Type arg = next.get(vars[0]);
                    // A first argument still unresolved, e.g. new UiCallback<T>(){} inside a
                    // generic method, gives null and so Object.
                    return arg instanceof TypeVariable ? null : arg;
                }
            } else if (s instanceof Class) {
                raw = (Class<?>) s;
                // A raw UiCallback or ResultCallback supertype carries no argument, so the search
                // ends with null.
                if (raw == UiCallback.class || raw == ResultCallback.class) {
                    return null;
                }
            } else {
                continue;
            }
            // Only supertypes that are themselves ResultCallbacks are searched further, each with
            // the bindings made at this level; the first hit wins.
            if (ResultCallback.class.isAssignableFrom(raw)) {
                Type found = findTypeArgument(raw, next);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
