/*
 * Downloads one pending segment per run. It takes the first segment not yet marked downloaded,
 * fetches it from a URL beside the downloader's url, writes it into the download folder, then
 * marks it and saves the database. After a clean run it queues another DownloadTask while the
 * status stays 3; once no segment is left the status becomes 4 and the chain ends. Status 4 or 7
 * makes a run do nothing.
 */
package com.calvelia.sdk;

import com.blueware.agent.android.instrumentation.HttpInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadTask extends Task {
	/**
	 * 64 KiB read buffer, reused across every read of this task.
	 */
	byte[] buffer = new byte[64 * 1024];
	
	DownloadTask(Downloader downloader) {
		super(downloader);
	}
	
	protected void onPreExecute() {
		// Status 3 is set before each run unless the download is already in status 4 or 7, which
		// are left untouched.
		switch (downloader.downloadInfo.getStatus()) {
		case 4:
			break;
		case 7:
			break;
		default:
			downloader.downloadInfo.setStatus(3);
			break;
		}
		super.onPreExecute();
	}
	
	@Override
	void run() throws Exception {
		switch (downloader.downloadInfo.getStatus()) {
		case 4:
			return;
		case 7:
			return;
		default:
			break;
		}

		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			if (!downloader.isCancelled.get()) {
				Segment segment = null;
				long downloadSize = 0;
				// Sums the sizes of finished segments to restore downloadSize, and takes the first
				// unfinished segment in list order.
				for (Segment segment2 : downloader.segments) {
					if (segment2.isDownloaded) {
						downloadSize = downloadSize + segment2.size; 
					} else if(segment == null){
						segment = segment2;
					}
				}

				if (segment == null) {
					downloader.downloadInfo.setStatus(4);
					downloader.save();
				} else {
					downloader.downloadInfo.startRecord();
					downloader.downloadInfo.downloadSize = downloadSize;

					int count = 0;
					int size = 0;
					
					// The segment name replaces everything after the last slash of the url;
					// example: url "a/b/list" and segment "s1" give "a/b/s1".
					URL url = new URL(downloader.url.substring(0, downloader.url.lastIndexOf('/') + 1) + segment.name);
					HttpURLConnection httpURLConnection = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
					httpURLConnection.setDefaultUseCaches(false);
					httpURLConnection.setInstanceFollowRedirects(true);
					// Connecting has no timeout. A read that gets no data for 15 s throws, so a stalled
					// server fails the segment (status 5) instead of holding the download forever.
					httpURLConnection.setConnectTimeout(0);
					httpURLConnection.setReadTimeout(15000);
					inputStream = httpURLConnection.getInputStream();
					// Opened without append, so a retried segment overwrites any partial data from
					// an earlier run.
					fileOutputStream = new FileOutputStream(segmentFile(downloader.dir(), segment.name), false);
					while ((count = inputStream.read(buffer)) != -1) {
						// Cancellation is checked once per buffer; on cancel the bytes written so
						// far stay on disk but the segment is not marked.
						if (downloader.isCancelled.get()) {
							httpURLConnection.disconnect();
							break;
						}

						fileOutputStream.write(buffer, 0, count);
						size = size + count;
						// Progress is published only when record returns true.
						if (downloader.downloadInfo.record(count)) {
							publishProgress();
						}
					}
					
					if (!downloader.isCancelled.get()) {
						// The byte count must match the saved size exactly; a short or long body
						// throws, leaving the segment unmarked so it is fetched again in full.
						if (size == segment.size) {
							downloader.downloadInfo.downloadSize = downloader.downloadInfo.downloadSize + segment.size;
							segment.isDownloaded = true;
							downloader.save();
						} else {
							throw new Exception();
						}
					}
				}
			}
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		}
	}
	
    private static File segmentFile(String dir, String name) throws IOException {
    	File base = new File(dir).getCanonicalFile();
    	File file = new File(base, name).getCanonicalFile();
    	String basePath = base.getPath();
    	// Appending the separator stops a sibling prefix from matching. Example: base "/d/ab" and
    	// file "/d/abc/x" share the text "/d/ab" but not "/d/ab/", so that file is rejected; a
    	// name such as "../x" is rejected the same way.
    	if (!basePath.endsWith(File.separator)) {
    		basePath = basePath + File.separator;
    	}
    	if (!file.getPath().startsWith(basePath)) {
    		throw new IOException("Segment path outside download directory: " + name);
    	}
    	return file;
    }

    protected void onPostExecute(Exception exception) {
    	// An error, a cancel, or any status other than 3 ends the chain; otherwise the next
    	// segment gets its own task.
    	if (exception == null && !downloader.isCancelled.get() && downloader.downloadInfo.getStatus() == 3) {
    		downloader.push(new DownloadTask(downloader));
    	}
    	super.onPostExecute(exception);
    }

}
