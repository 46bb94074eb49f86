/*
 * Stores crash events as UTF-8 JSON files in per-session directories and keeps each session's
 * event count within a limit read from settings. writeEvent encodes the event with the
 * serializer's shared encoder, names the file from a per-instance counter, and writes it. It then
 * lists that session's event files in sorted order and deletes from the front until the limit
 * holds. listAllFiles merges report files from three directories, and readFile and writeFile
 * convert between a whole file and a String.
 */
package crashlytics.session;

import android.util.Log;

import app.messages.ComposeUtils;

import app.os.CrashEvent;

import app.ui.OrderComparator;

import encoding.JsonEncoder;

import filters.SessionFileFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import matching.FileMatcher;

import serialization.EventSerializer;

import settings.SettingsController;
import settings.SettingsProvider;

import sorting.FileComparator;

public final class CrashlyticsEventStore {
	public static final int MAX_EVENTS = 15;
	public static final Charset UTF8 = Charset.forName("UTF-8");
	public static final EventSerializer serializer = new EventSerializer();
	public static final FileComparator comparator = new FileComparator(7);
	public static final FileMatcher fileFilter = new FileMatcher(5);
	public final FileStore fileStore;
	public final SettingsProvider sessionProvider;
	/**
	 * Starts at 0 for each store instance and is never restored from disk; getAndIncrement gives
	 * concurrent writeEvent calls distinct indices.
	 */
	public final AtomicInteger eventCounter = new AtomicInteger(0);

	public static void deleteFiles(List list) {
		for (Iterator it = list.iterator(); it.hasNext(); ) {
			File file = (File)it.next();
			file.delete();
		} 
	}

	public static String readFile(File file) throws IOException {
		byte[] buffer = new byte[8192];
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try (FileInputStream fileInputStream = new FileInputStream(file)) {
			while (true) {
				int read = fileInputStream.read(buffer);
				if (read > 0) {
					byteArrayOutputStream.write(buffer, 0, read);
				} else {
					// Decoding only after all bytes are collected keeps a multi-byte UTF-8
					// character that straddles two chunks intact.
					return new String(byteArrayOutputStream.toByteArray(), UTF8);
				} 
			} 
		}
	}

	public static void writeFile(File file, String str) throws IOException {
		// FileOutputStream truncates an existing file, so the text replaces earlier content;
		// closing the writer flushes its buffer, without which the file could stay empty.
		try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
			outputStreamWriter.write(str);
		}
	}

	public CrashlyticsEventStore(FileStore path, SettingsController sessionProvider) {
		this.fileStore = path;
		this.sessionProvider = sessionProvider;
	}

	/**
	 * Files from reportsDir and priorityReportsDir are sorted together as one group, and
	 * nativeReportsDir files are sorted on their own and appended after them, so native files
	 * always come last.
	 */
	public final ArrayList listAllFiles() {
		ArrayList arrayList = new ArrayList();
		FileStore fileStore = this.fileStore;
		List files = FileStore.safeArrayToList(fileStore.reportsDir.listFiles());
		arrayList.addAll(files);
		files = FileStore.safeArrayToList(fileStore.priorityReportsDir.listFiles());
		arrayList.addAll(files);
		FileComparator fileComparator = comparator;
		Collections.sort(arrayList, fileComparator);
		files = FileStore.safeArrayToList(fileStore.nativeReportsDir.listFiles());
		Collections.sort(files, fileComparator);
		arrayList.addAll(files);
		return arrayList;
	}

	public final void writeEvent(CrashEvent eventData, String sessionId, boolean withSuffix) {
		String concat;
		FileStore path = this.fileStore;
		int maxEvents = ((SettingsController)this.sessionProvider).getSettings().sessionData.maxEventsPerSession;
		EventSerializer eventSerializer = serializer;
		eventSerializer.getClass();
		JsonEncoder encoder = EventSerializer.ENCODER;
		encoder.getClass();
		StringWriter writer = new StringWriter();
		try {
			encoder.encode(eventData, writer);
		} catch (IOException ex) {

		}
		String json = writer.toString();
		// Index 42 with withSuffix true gives the name event0000000042_; Locale.US keeps the
		// padded digits ASCII whatever the device locale is.
		int eventIndex = this.eventCounter.getAndIncrement();
		// file name: "event" + zero-padded counter, with a trailing "_" when flagged
		concat = ComposeUtils.concatThree("event", String.format(Locale.US, "%010d", Integer.valueOf(eventIndex)), withSuffix ? "_" : "");
		try {
			writeFile(path.getSessionFile(sessionId, concat), json);
		} catch (IOException ex2) {
			Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, ex2);
		}
		SessionFileFilter filter = new SessionFileFilter(1);
		path.getClass();
		File file = new File(path.sessionsDir, sessionId);
		file.mkdirs();
		List eventFiles = FileStore.safeArrayToList(file.listFiles(filter));
		Collections.sort(eventFiles, new OrderComparator(11));
		// delete event files in sorted order until at most maxEvents remain
		int remaining = eventFiles.size();
		// Example: with maxEvents 8 and 10 listed files, the first two in sorted order are
		// deleted, remaining reaches 8 and the loop breaks.
		for (File next : (List<File>) eventFiles) {
			if (remaining <= maxEvents) {
				break;
			} 
			FileStore.recursiveDelete(next);
			remaining--;
		} 
	}
}
