/*
 * Accepts only regular files whose names do not start with a dot; directories are rejected.
 */
package com.soltatia.qimingdao.util;

import java.io.File;
import java.io.FileFilter;

class VisibleFileFilter implements FileFilter {

	@Override
	public boolean accept(File file) {
		String name = file.getName();
		return file.isFile() && !name.startsWith(".");
	}
}
