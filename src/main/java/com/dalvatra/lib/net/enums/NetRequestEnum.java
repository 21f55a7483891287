/*
 * The HTTP method of an HttpInterface; only GET and POST are offered.
 */
package com.dalvatra.lib.net.enums;

/**
 * 请求方式
 */
public enum NetRequestEnum {
    GET,
    POST
}
