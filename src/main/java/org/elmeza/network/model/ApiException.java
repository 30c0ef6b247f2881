/*
 * Turns any error thrown by a Retrofit or Rx call into an ApiException whose getMessage returns a
 * readable message. For an HttpException it reads the error body and first tries to bind it to
 * this class's exposed type and message fields, recording the HTTP code. If that fails, it parses
 * "message" as an array and takes its first element. Timeouts, refused connections and anything
 * else map to fixed messages with an HTTP code of 0.
 */
package org.elmeza.network.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class ApiException extends RuntimeException {

    private final String JSON_KEY_TYPE = "type";
    private final String JSON_KEY_MESSAGE = "message";
    private final String TAG = ApiException.class.getSimpleName();
    /**
     * The JSON "message" key binds to the messages field, which getMessage returns, since the
     * super constructors receive no detail message.
     */
    @Expose
    @SerializedName(JSON_KEY_TYPE)
    String type = "";
    @Expose
    @SerializedName(JSON_KEY_MESSAGE)
    String messages;
    /**
     * Set only on the first HttpException path; every other result keeps 0.
     */
    private int mHttpCode;


    public ApiException() {
        super();
        type = "";
    }

    public static ApiException fromThrowable(Throwable e) {

        // Only the two @Expose fields are read from JSON; the constants and mHttpCode are ignored.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String stringError = null;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                // The error body can be read only once, so its text is kept in stringError for the
                // fallback parse.
                stringError = httpException.response().errorBody().string();
                // An array under "message" makes this throw because messages is a String, and an
                // empty body yields null so setHttpCode throws; both cases fall into the catch.
                // For {"message":["Email taken"]} the fallback returns "Email taken".
                ApiException caughtException = gson.fromJson(stringError, ApiException.class);
                caughtException.setHttpCode(httpException.code());
                return caughtException;
            } catch (Exception e1) {
                try {
                // Any RuntimeException here, such as a non-object body, a missing array or a null
                // stringError, ends in "Unknown Error".
                JsonArray arr = new JsonParser().parse(stringError).getAsJsonObject().getAsJsonArray("message");
                new StringBuilder().append(" list is ").append(arr.size()).append(" / ")
                        .append(arr.toString());

                if (arr.size() > 0) {
                    return new ApiException(arr.get(0).getAsString());
                } else {
                    return new ApiException("Unknown Error");
                }
                } catch (RuntimeException e2) {
                    return new ApiException("Unknown Error");
                }
            }
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException("Timeout");
        } else if (e instanceof ConnectException) {
            return new ApiException("Check your connection");
        } else {
            return new ApiException("Unknown Error");
        }
    }

    public int getHttpCode() {
        return mHttpCode;
    }

    public void setHttpCode(int httpCode) {
        mHttpCode = httpCode;
    }

    @Override
    public String getMessage() {
        return messages;
    }

    public ApiException(String messages) {
        super();
        type = "";
        this.messages = messages;
    }
}
