/*
 * Logs each HTTP call passing through OkHttp under a tag that ends with the given key. Before
 * sending, it logs the method, URL, every header and the request body read as UTF-8. It then times
 * the call and logs the final URL and elapsed milliseconds. It also logs the response body from a
 * buffered copy, so the caller can still read the body. Failures from the chain are logged and
 * rethrown unchanged.
 */
package com.fenrevo.iotvideo.http.interceptor;

import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;

// 日志interceptor
public class LogInterceptor implements Interceptor {
    /**
     * Suffixed with the constructor key so logs from several accounts can be told apart.
     */
    private String TAG = "AccountMgrLog";

    public LogInterceptor(String key) {
        TAG = TAG + "-" + key;
    }

    @NotNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.currentTimeMillis();

        // 获得请求方法类型
        String method = request.method();
        String requestBodyLog = "";
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer bufferRequestBody = new Buffer();
            // The body is written into a separate buffer and decoded as UTF-8 whatever its
            // declared charset.
            requestBody.writeTo(bufferRequestBody);
            requestBodyLog = bufferRequestBody.getBuffer().readUtf8();
        }
        RaltaraLogUtils.i(TAG, String.format("HttpType:%s -- HttpUrl:%s", method, request.url()));
        // 请求之前
        Headers headers = request.headers();
        int count = headers.size();
        for (int i = 0; i < count; i++) {
            RaltaraLogUtils.i(TAG, headers.name(i) + ":" + headers.value(i));
        }
        if (!TextUtils.isEmpty(requestBodyLog)) {
            RaltaraLogUtils.i(TAG, "bodyContent:" + requestBodyLog);
        }
        // 发起请求
        Response response;
        // The exception is logged and rethrown, so callers still see the failure.
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "Http failed:" + e.getMessage());
            throw e;
        }
        // Elapsed time covers everything after this interceptor, including later interceptors and
        // the network.
        long t2 = System.currentTimeMillis();
        RaltaraLogUtils.i(TAG, "endRequest HttpUrl:" + response.request().url());
        RaltaraLogUtils.i(TAG, "requestTime:" + (t2 - t1) + "ms");
        // 响应之后
        ResponseBody body = response.body();
        String responseBodyStr = null;
        if (body != null) {
            BufferedSource source = body.source();

            // Buffers the entire response body in memory so it can be logged without consuming the
            // source.
            source.request(Long.MAX_VALUE);

            Buffer buffer = source.getBuffer();

            MediaType contentType = body.contentType();
            long contentLength = body.contentLength();
            Charset charset = StandardCharsets.UTF_8;
            if (contentType != null) {
                charset = contentType.charset(charset);
            }

            // A length of 0 is skipped, while an unknown length (-1) is still logged. Reading from
            // a clone leaves the buffered bytes for the caller.
            if (0 != contentLength) {
                responseBodyStr = buffer.clone().readString(charset);
                RaltaraLogUtils.i(TAG, "response:" + responseBodyStr);
            }
        }
        return response;
    }
}
