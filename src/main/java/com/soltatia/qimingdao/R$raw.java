/*
 * Gives IDs to two raw resource files, 0x7f050000 and 0x7f050001, under raw type byte 0x05.
 */
package com.soltatia.qimingdao;

public final class R$raw {
	public static final int beep = 0x7f050000;
	public static final int realm_properties = 0x7f050001;
}
