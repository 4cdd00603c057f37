/*
 * Declares an empty final class with no fields or methods.
 */
package com.soltatia.share;

public final class ShareStub {
}
