/*
 * HTTP verb names that MediaApi sends as the action path segment.
 */
package network.api;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
}
