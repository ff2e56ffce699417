/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

import com.google.gson.JsonElement;

/**
 * Answers one path. The answer is the whole JSON body (for the school API the envelope built by
 * {@link Reply}); an {@link ApiError} becomes an error envelope.
 */
public interface Handler {
    JsonElement handle(Request req) throws ApiError;
}
