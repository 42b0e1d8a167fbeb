/*
 * Declares an empty final class with no fields or methods.
 */
package com.briratec.bmjh;

public final class EmptyPlaceholder {
}
