/*
 * Empty public class with no members or behavior.
 */
package com.dalvatra.boom;

public class EmptyPlaceholder {
}
