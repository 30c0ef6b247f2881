/*
 * Sends one integer, the count passed to the constructor, as the JSON value of num_children.
 */
package org.elmeza.network.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChildrenCountRequest {
    /**
     * A final field set from a literal is a compile-time constant, which is what lets the
     * annotation below refer to it.
     */
    private final String JSON_KEY_NUM_CHILDREN = "num_children";

    @SerializedName(JSON_KEY_NUM_CHILDREN)
    @Expose
    private int mNumChildren;

    public ChildrenCountRequest(int numChildren) {
        mNumChildren = numChildren;
    }
}
