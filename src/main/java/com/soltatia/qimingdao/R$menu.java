/*
 * Holds the single menu resource ID, 0x7f0e0000, whose 0x0e byte marks the menu type.
 */
package com.soltatia.qimingdao;

public final class R$menu {
	public static final int main = 0x7f0e0000;
}
