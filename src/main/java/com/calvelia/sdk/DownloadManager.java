/*
 * Keeps a process-wide registry of downloaders keyed by "name.channel.speed". init creates the
 * download folder and, on a background thread, rebuilds a downloader for each saved subfolder;
 * start, stop and delete calls are ignored until that succeeds. Each downloader reports through a
 * wrapper listener that drops it from the registry on status 7, frees its slot in the three-slot
 * running set on statuses 4 to 8, and forwards the event to the single app listener. Most public
 * operations lock on the class.
 */
package com.calvelia.sdk;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@SuppressLint("DefaultLocale")
public final class DownloadManager {
	static boolean isDebugMode = false;
	static boolean isInitialized = false;
	/**
	 * Shared with Downloader and its tasks through package access; keys equal each downloader's
	 * downloadInfo.id.
	 */
	static HashMap<String, Downloader> downloaders = new HashMap<>();
	/**
	 * Ids currently holding one of the three running slots; filled by canStart and emptied by the
	 * wrapper listener.
	 */
	private static HashSet<String> downloading = new HashSet<String>();
	private static OnDownloadStatusChangedListener onDownloadStatusChangedListener = null;
	/**
	 * Set by init; every downloader's folder is this path plus its id.
	 */
	static String downloadDir = "";
	
	private DownloadManager() {
		
	}
	
	public static void setDebugMode(boolean isDebug) {
		isDebugMode = isDebug;
	}
	
	public static void init(String dir, final OnDownloaderInitCompleteListener onInitCompleteListener) {
		synchronized (DownloadManager.class) {
			// A repeated call after success just reports completion at once, without reloading.
			if (isInitialized) {
				if (onInitCompleteListener != null) {
					onInitCompleteListener.onComplete();
				}
			} else {
				downloadDir = dir;
				new AsyncTask<Void, Void, Exception>() {
					protected Exception doInBackground(Void... params) {
						try {
							mkdirs(downloadDir);
							// The folder is created first so load lists a directory that exists.
							load(downloadDir);
						} catch (Exception exception) {
							return exception;
						}
						return null;
					};
					protected void onPreExecute() {
						if (isDebugMode) {
							Log.d("onInitPreExecute", downloadDir);
						}
					};
					protected void onPostExecute(Exception exception) {
						if (exception == null) {
							// Set on the main thread only after loading succeeds; calls made in
							// between are ignored by the checks below.
							isInitialized = true;
							if (onInitCompleteListener != null) {
								onInitCompleteListener.onComplete();
							}
						} else {
							if (onInitCompleteListener != null) {
								onInitCompleteListener.onError(exception);
							}
						}
					};
				}.execute();
			}
		}
	}

	public static void setOnDownloadStatusChangedListener(OnDownloadStatusChangedListener onDownloadStatusChangedListener) {
		synchronized (DownloadManager.class) {
			DownloadManager.onDownloadStatusChangedListener = onDownloadStatusChangedListener;
		}
	}
	
	public static void start(String name, int channel, int speed) {
		synchronized (DownloadManager.class) {
			if (isInitialized) {
				try {
					// A channel outside 1 to 3 makes newDownloader return null, so this call
					// throws, the exception is printed and nothing starts.
					newDownloader(name, channel, speed).start();
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		}
	}
	public static void start(String id) {
		synchronized (DownloadManager.class) {
			if (isInitialized && downloaders.containsKey(id)) {
				downloaders.get(id).start();
			}
		}
	}
	public static void stop(String id) {
		synchronized (DownloadManager.class) {
			if (isInitialized && downloaders.containsKey(id)) {
				downloaders.get(id).stop();
			}
		}
	}
	public static void delete(String id) {
		synchronized (DownloadManager.class) {
			if (isInitialized && downloaders.containsKey(id)) {
				downloaders.get(id).delete();
			}
		}
	}
	private static Downloader newDownloader(String name, int channel, int speed) {
		if (channel < 1 || channel > 3) {
			return null;
		}
		// Example: name "movie", channel 2, speed 10 give "movie.2.10", which is also the folder
		// name load splits back into three parts.
		final String id = String.format("%s.%d.%d", name, channel, speed);
		if (!downloaders.containsKey(id)) {
			downloaders.put(id, new Downloader(name, channel, speed, new OnDownloadStatusChangedListener() {
				@Override
				public void onDownloadStatusChanged(DownloadInfo downloadInfo) {
					// Removal comes before forwarding, so the app listener gets this last event
					// after the registry has already dropped the id.
					if (downloadInfo.getStatus() == 7) {
						downloaders.remove(id);
					}
					if (onDownloadStatusChangedListener != null) {
						onDownloadStatusChangedListener.onDownloadStatusChanged(downloadInfo);
					}
					// Statuses 4 through 8 all release the running slot, letting canStart admit
					// another id.
					switch (downloadInfo.getStatus()) {
					case 4:
						downloading.remove(id);
						break;
					case 5:
						downloading.remove(id);
						break;
					case 6:
						downloading.remove(id);
						break;
					case 7:
						downloading.remove(id);
						break;
					case 8:
						downloading.remove(id);
						break;
					default:
						break;
					}
				}
			}));
		}
		return downloaders.get(id);
	}
	
	static synchronized void load(String downloadDir) {
		// A name containing a dot splits into more than three parts, so such a folder is kept but
		// not reloaded.
		for (File file : new File(downloadDir).listFiles()) {
			if (file.isDirectory() && new File(file.getAbsolutePath() + "/db").exists()) {
				try {
					String[] ds = file.getName().split("\\.");
					if (ds.length == 3) {
						// A non-numeric part or a malformed database throws here, is printed, and
						// the loop moves on to the next folder.
						newDownloader(ds[0], Integer.parseInt(ds[1]), Integer.parseInt(ds[2])).load();
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			} else {
				// Plain files, and folders without a db file, are queued for background deletion.
				FileDeleter.delete(file.getAbsolutePath());
			}
		}
	}
	
	static void mkdirs(String downloadDir) throws Exception {
		File file = new File(downloadDir);
		if (file.exists()) {
			if (!file.isDirectory()) {
				// An existing non-directory at the path, or a failed creation, makes init report
				// through onError.
				throw new InvalidParameterException();
			}
		} else if (!file.mkdirs()) {
			throw new InvalidParameterException();
		}
	}
	
	public interface OnDownloadStatusChangedListener {
		public void onDownloadStatusChanged(DownloadInfo downloadInfo);
	}
	
	public interface OnDownloaderInitCompleteListener {
		public void onComplete();
		public void onError(Exception exception);
	}

	public static List<DownloadInfo> listDownloadInfo() {
		synchronized (DownloadManager.class) {
			List<DownloadInfo> list = new ArrayList<>();
			for (Map.Entry<String, Downloader> entry : downloaders.entrySet()) {
				// Elements are the downloaders' own downloadInfo fields, gathered under the class
				// lock.
				list.add(entry.getValue().downloadInfo);
			}
			return list;
		}
	}
	
	public static synchronized void resumeAll() {
		for (Map.Entry<String, Downloader> entry : downloaders.entrySet()) {
			Downloader downloader = entry.getValue();
			switch (downloader.downloadInfo.getStatus()) {
			// Only statuses 2 and 8 are restarted; every other status is left as it is.
			case 2:
				downloader.start();
				break;
			case 8:
				downloader.start();
				break;
			default:
				break;
			}
		}
	}
	
	public static void pauseAll() {
		synchronized (DownloadManager.class) {
			for (Map.Entry<String, Downloader> entry : downloaders.entrySet()) {
				Downloader downloader = entry.getValue();
				// Downloader.pause acts only on a running downloader, so idle ones are unaffected.
				downloader.pause();
			}
		}
	}
	
	// At most three downloads run at the same time
	static boolean canStart(String id) {
		// An id that already holds a slot is admitted again without taking a second one. Example:
		// with three other ids held, a fourth gets false and its Downloader.start just reports the
		// current status.
		if (!downloading.contains(id)) {
			if (downloading.size() < 3) {
				downloading.add(id);
			} else {
				return false;
			}
		}
		return true;
	}
	
}
