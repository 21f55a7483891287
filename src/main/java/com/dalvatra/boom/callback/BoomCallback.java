/*
 * Empty marker interface with no methods, so implementers take on no obligations.
 */
package com.dalvatra.boom.callback;

public interface BoomCallback {
}
