package com.briratec.bmjh.util;

import com.loopj.android.http.ResponseHandlerInterface;

import java.io.IOException;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * A response handler that reads and drops each reply's body, so its connection goes back to the
 * pool, and ignores every other event. Headers and URI read as null; the setters store nothing.
 */
final class NoOpResponseHandler implements ResponseHandlerInterface {

	@Override
	public Header[] getRequestHeaders() {
		return null;
	}

	@Override
	public URI getRequestURI() {
		return null;
	}

	@Override
	public boolean getUseSynchronousMode() {
		// Always reports asynchronous mode, whatever setUseSynchronousMode was given.
		return false;
	}

	@Override
	public void onPostProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {

	}

	@Override
	public void onPreProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {

	}

	@Override
	public void sendCancelMessage() {

	}

	@Override
	public void sendFailureMessage(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {

	}

	@Override
	public void sendFinishMessage() {

	}

	@Override
	public void sendProgressMessage(int bytesWritten, int bytesTotal) {

	}

	@Override
	public void sendResponseMessage(HttpResponse response) throws IOException {
		// The body is read and dropped, so the connection goes back to the client's pool.
		EntityUtils.consume(response.getEntity());
	}

	@Override
	public void sendRetryMessage(int retryNo) {

	}

	@Override
	public void sendStartMessage() {

	}

	@Override
	public void sendSuccessMessage(int statusCode, Header[] headers,
			byte[] responseBody) {

	}

	@Override
	public void setRequestHeaders(Header[] requestHeaders) {

	}

	@Override
	public void setRequestURI(URI requestURI) {

	}

	@Override
	public void setUseSynchronousMode(boolean aSyncMode) {

	}
}
