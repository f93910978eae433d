// Stand-in for XDroidMvp (not served by any registry): rewrites each request before sending and response after.
package cn.droidlover.xdroidmvp.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface RequestHandler {
    Request onBeforeRequest(Request request, Interceptor.Chain chain);

    Response onAfterRequest(Response response, Interceptor.Chain chain) throws IOException;
}
