/*
 * Wraps an OkHttp response together with its attempt number. It captures the status code and
 * declared body length at construction and reads the body lazily through readBody.
 */
package app.network;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ResponseSnapshot {

	public final Response response;
	public final int attempt;
	public final int code;
	public final int contentLength;

	public String bodyString;

	public ResponseSnapshot(Response response, int attempt) {
		this.response = response;
		this.attempt = attempt;
		this.code = response.code();
		ResponseBody body;
		this.contentLength = (body = response.body()) != null ? (int) body.contentLength() : 0;
	}

	public final String readBody() throws IOException {
		// Reads the body once and caches it; a missing body becomes ""
		if (bodyString == null) {
			ResponseBody body = response.body();
			if (body != null) {
				// OkHttp's string() consumes the body stream, which can be read only once, so the
				// cache keeps later calls from failing.
				bodyString = body.string();
			}
			if (bodyString == null) {
				bodyString = "";
			}
		}
		return bodyString;
	}
}
