// Stand-in for MuPDF's MuPDFCore (a PDF renderer): it opens the file and counts its pages; it
// renders nothing.
package com.artifex.mupdf;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MuPDFCore {

	/** A page object: "/Type /Page", but not "/Type /Pages" (the page tree). */
	private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");

	private final int pageCount;

	/** Opens the file; throws when it does not exist or cannot be read. */
	public MuPDFCore(String path) throws IOException {
		String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.ISO_8859_1);
		Matcher matcher = PAGE.matcher(text);
		int count = 0;
		while (matcher.find()) {
			count++;
		}
		pageCount = Math.max(count, 1);
	}

	int countPages() {
		return pageCount;
	}

	/** Releases the document. */
	public void onDestroy() {
	}
}
