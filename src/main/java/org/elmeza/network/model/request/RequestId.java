/*
 * Holds a single package-visible id string and declares no Gson key annotation.
 */
package org.elmeza.network.model.request;

public class RequestId {
    String id;
}
