/*
 * Wraps a message text for sending as JSON and tags it with a sender field.
 */
package org.elmeza.network.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageRequest {
    private final String JSON_KEY_BODY = "body";
    private final String JSON_KEY_FROM = "from";

    @SerializedName(JSON_KEY_BODY)
    @Expose
    private String mBody;

    @SerializedName(JSON_KEY_FROM)
    @Expose
    private String mFrom;

    /**
     * The sender is always the literal "user"; only the body varies between instances.
     */
    public MessageRequest(String message) {
        mBody = message;
        mFrom = "user";
    }
}
