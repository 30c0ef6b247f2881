/*
 * Holds the type, message and param of a server error body together with the HTTP code. The nested
 * deserializer accepts message and param either as plain strings or as arrays, taking the first
 * element, and returns null for any shape it cannot read so that the caller can substitute a
 * default result.
 */
package org.elmeza.network.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public class ErrorResult {
    private static final String JSON_KEY_TYPE = "type";
    private static final String JSON_KEY_MESSAGE = "message";
    private static final String JSON_KEY_PARAM = "param";

    @SerializedName(JSON_KEY_TYPE)
    String type = "";

    @SerializedName(JSON_KEY_MESSAGE)
    String message = "";

    @SerializedName(JSON_KEY_PARAM)
    String param = "";

    /**
     * Not part of the JSON; the caller sets it after parsing.
     */
    private int mHttpCode;

    public ErrorResult() {
        type = "";
        message = "";
        param = "";
    }

    /**
     * ResponseCallback passes the request's text as the third argument, so param then holds the
     * request rather than a field name.
     */
    public ErrorResult(String t, String msg, String uri) {
        type = t;
        message = msg;
        param = uri;
    }

    public int getHttpCode() {
        return mHttpCode;
    }

    public void setHttpCode(int httpCode) {
        mHttpCode = httpCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "KBErrorResult{" +
                "type='" + type + '\'' +
                ", message='" + message + '\'' +
                ", param='" + param + '\'' +
                '}';
    }

    public void setParam(String param) {
        this.param = param;
    }

    public static final class ErrorResultDeserializer implements JsonDeserializer<ErrorResult> {
        @Override
        public ErrorResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            JsonObject jsonObjectErr;
            ErrorResult result = new ErrorResult();

            try {
                // A non-object element makes the cast throw, which is caught and turned into null.
                jsonObjectErr = (JsonObject) json;
                // A missing "message" makes get return null and throw, and an empty array throws
                // on get(0); both yield null. For {"type":"invalid","message":["Name
                // blank"],"param":["name"]} the result has message "Name blank" and param "name".
                if (jsonObjectErr.get(JSON_KEY_MESSAGE).isJsonArray()) {
                    result.setMessage(jsonObjectErr.get(JSON_KEY_MESSAGE).getAsJsonArray().get(0).getAsString());
                    JsonElement paramElement = jsonObjectErr.get(JSON_KEY_PARAM);

                    // param is optional: when it is absent or JSON null, param keeps its empty
                    // default.
                    if (paramElement != null && !paramElement.isJsonNull()) {
                        result.setParam(paramElement.getAsJsonArray().get(0).getAsString());
                    }
                } else {
                    result.setMessage(jsonObjectErr.get(JSON_KEY_MESSAGE).getAsString());
                    JsonElement paramElement = jsonObjectErr.get(JSON_KEY_PARAM);

                    if (paramElement != null && !paramElement.isJsonNull()) {
                        result.setParam(paramElement.getAsString());
                    }
                }

                // type is required and read last, so a body without it discards everything parsed
                // above.
                result.setType(jsonObjectErr.get(JSON_KEY_TYPE).getAsString());
            } catch (Exception e) {
                // Gson passes this null back from fromJson, and ResponseCallback checks for it.
                return null;
            }

            return result;
        }
    }
}
