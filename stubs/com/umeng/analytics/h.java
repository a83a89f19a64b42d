package com.umeng.analytics;

import java.io.File;

/**
 * Stand-in for the Umeng analytics SDK's cache-file walker h: only its callback type b, which the
 * SDK calls before (a), for (b: true = delete the file) and after (c) each cached file.
 */
public class h {
	public interface b {
		void a(File file);

		boolean b(File file);

		void c(File file);
	}
}
