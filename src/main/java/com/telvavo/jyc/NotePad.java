/*
 * Names where the notes provider is reached: its authority string, and the content URI of its
 * notes table built from that authority.
 */
package com.telvavo.jyc;

import android.net.Uri;

/**
 * Contract of the NotePad notes provider, another app on the device, that CheckNote asks for the
 * licence note. Its table notes has the columns _id, title, note, created and modified.
 */
public final class NotePad {
	public static final String AUTHORITY = "com.google.provider.NotePad";

	public static final class Notes {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/notes");
	}
}
