/*
 * Persists and reads rows of the download_video table, one row per course id, video id and media
 * type, through the CourseDbManager singleton. saveDownload writes or refreshes a row, and
 * updateDownloadPath and deleteDownload change it by the same three keys. The read methods split
 * rows by isDownload: 1 counts as finished, and other non-null values count as still downloading.
 * The list queries join download_video with the CourseInfo and Video tables, so a download row
 * shows up in those lists only when matching course and video rows exist.
 */
package com.obdera.talvivel.course.service;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.ListUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.entity.VideoPart;
import app.course.db.CourseDbManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：下载视频的数据库Dao
 */
public class DownloadVideoDao {

	/**
	 * 保存下载的视频信息到数据库
	 */
	public static void saveDownload(CourseCw course, VideoPart chapter,
			Video video, int mediaType, String userId, String isDownload) {
		// Upsert keyed on cwID, videoID and mediaType: the same where clause is tried as an update
		// first, and the values are inserted only when no row matched. mediaType is bound as its
		// decimal string, e.g. 0 becomes "0".
		String sql = "cwID = ? and videoID = ? and mediaType = ?";
		String[] args = { course.getCwID(), video.getVideoID(), mediaType + "" };
		ContentValues cv = new ContentValues();
		cv.put("cwID", course.getCwID());
		cv.put("chapterID", chapter.getChapterId());
		cv.put("videoID", video.getVideoID());
		cv.put("videoName", video.getVideoName());
		cv.put("uid", userId);
		cv.put("mediaType", mediaType);
		cv.put("path", video.getDownloadPath());
		cv.put("videoOrder", video.getVideoOrder());
		// Refreshed on every save; both course lists order by this column descending, so the most
		// recently saved course comes first. downloadSize and size are not in these values, so an
		// update keeps their stored numbers.
		cv.put("updateTime", DateUtils.format(new Date()));
		cv.put("isDownload", isDownload);
		cv.put("videozipurl", video.getZipVideoUrl());
		cv.put("videoHDzipurl", video.getZipVideoHDUrl());
		cv.put("audiourl", video.getAudioUrl());
		cv.put("videourl", video.getVideoUrl());
		cv.put("audiozipurl", video.getZipAudioUrl());
		cv.put("videoHDurl", video.getVideoHDUrl());
		cv.put("length", video.getLength());

		int count = CourseDbManager.getInstance().update(
				"download_video", cv, sql, args);
		// A first save of a video updates 0 rows and inserts; a later save with the same three
		// keys updates 1 row and skips the insert.
		if (count <= 0) {
			// 不存在该下载记录，则插入
			CourseDbManager.getInstance().insert("download_video", null, cv);
		}
	}

	/**
	 * 根据三个条件，获取该视频的下载路径
	 */
	public static String getDownloadPath(String cwid, String vid, int mediatype) {
		String sql = "select path from download_video where cwID=? and videoID = ? and mediaType = ?";
		String[] args = { cwid, vid, mediatype + "" };
		Cursor c = CourseDbManager.getInstance().rawQuery(sql, args);
		// Empty string when no row matches; a matching row whose path column is null yields null.
		String newPath = "";
		if (c.getCount() > 0) {
			if (c.moveToFirst()) {
				newPath = c.getString(0);
			}
		}
		c.close();
		return newPath;
	}

	/**
	 * 获取正在下载的课程列表
	 */
	public static ArrayList<CourseCw> getDownloadingCourses(int mediaType) {
		ArrayList<CourseCw> courses = null;
		// Distinct courses that have at least one download row of this media type with isDownload
		// other than 1, reached through the Video table where NodeID equals videoID. In SQL a null
		// isDownload fails the <> test, so such rows are left out.
		String sql = "select distinct a.CwID,a.SelCourseTitle from CourseInfo as a inner join Video as b on a.CwID=b.CwID "
				+ "inner join download_video as c on b.CwID =c.cwID and b.NodeID=c.videoID "
				+ "and c.isDownload<>1 and c.mediaType = ? order by c.updateTime desc";
		String[] args = { mediaType + "" };
		Cursor c = CourseDbManager.getInstance().rawQuery(sql, args);
		courses = new ArrayList<CourseCw>();
		while (c.moveToNext()) {
			CourseCw course = new CourseCw();
			course.setCwID(c.getString(0));
			// Courses with a null title are dropped; for each kept course a second query through
			// getDownloadingVideos counts its unfinished videos, one extra query per course.
			if (c.getString(1) != null) {
				course.setSelCourseTitle(c.getString(1));
				int size = getDownloadingVideos(course.getCwID(), mediaType + "").size();
				course.setDownloadingNum(size);
				courses.add(course);
			}
		}
		c.close();
		return courses;
	}

	/**
	 * 获取正在下载的视频列表
	 */
	public static ArrayList<Video> getDownloadingVideos(String cwid,
			String mediatype) {
		ArrayList<Video> videos = null;
		// Unfinished downloads of one course and media type, ordered by videoOrder of the Video
		// table; columns are read back by position, so the select list and the indexes below must
		// change together.
		String sql = "select distinct a.videoname,a.NodeID,a.audiourl,a.videourl,a.videoHDurl,a.audiozipurl,a.videozipurl,a.videoHDzipurl,"
				+ "b.isDownload,b.path,b.downloadSize,b.size,b.mediaType,a.CwID from Video as a inner join download_video as b on "
				+ "a.CwID = b.cwID and a.CwID = ? and a.NodeID=b.videoID and b.isdownload<>1 and b.mediaType=? order by a.videoOrder asc";
		String[] args = { cwid, mediatype };

		Cursor c = CourseDbManager.getInstance().rawQuery(sql, args);

		videos = new ArrayList<Video>();
		while (c.moveToNext()) {
			Video video = new Video();
			video.setVideoName(c.getString(0));
			video.setVideoID(c.getString(1));
			try {
				// Null or empty URL columns become empty strings, so the returned videos carry no
				// null URLs.
				if (StringUtils.isNotEmpty(c.getString(2))) {
					video.setAudioUrl(c.getString(2));
				} else {
					video.setAudioUrl("");
				}
				if (StringUtils.isNotEmpty(c.getString(3))) {
					video.setVideoUrl(c.getString(3));
				} else {
					video.setVideoUrl("");
				}
				if (StringUtils.isNotEmpty(c.getString(4))) {
					video.setVideoHDUrl(c.getString(4));
				} else {
					video.setVideoHDUrl("");
				}
				if (StringUtils.isNotEmpty(c.getString(5))) {
					video.setZipAudioUrl(c.getString(5));
				} else {
					video.setZipAudioUrl("");
				}
				if (StringUtils.isNotEmpty(c.getString(6))) {
					video.setZipVideoUrl(c.getString(6));
				} else {
					video.setZipVideoUrl("");
				}
				if (StringUtils.isNotEmpty(c.getString(7))) {
					video.setZipVideoHDUrl(c.getString(7));
				} else {
					video.setZipVideoHDUrl("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A stored isDownload of 0 is reported as status 4; any other value is passed through
			// unchanged.
			if (c.getInt(8) == 0) {
				video.setDownloadStatus(4);
			} else {
				video.setDownloadStatus(c.getInt(8));
			}
			video.setDownloadPath(c.getString(9));
			video.setDownloadSize(c.getInt(10));
			video.setFileSize(c.getInt(11));
			video.setMediaType(c.getInt(12));
			video.setCwID(c.getString(13));
			videos.add(video);
		}
		c.close();
		// When nothing matched, the query runs once more with two spaces appended to cwid, e.g.
		// "123" then "123  ". The retried id contains a double space, so recursion stops after
		// that single retry, and an id that already contains one is not retried.
		if(ListUtils.isEmpty(videos)){
			if(!cwid.contains("  ")){
				return getDownloadingVideos(cwid+"  ", mediatype);
			}
		}
		return videos;
	}

	/**
	 * 根据课程id和视频id获取下载完成的路径
	 */
	public static Video fillDownloadInfo(String cwid, Video video,
			String mediatype) {
		// Only finished rows (isDownload = 1) are read. On a match the passed video is changed in
		// place to status 1 with the stored media type and path; otherwise it is returned
		// untouched.
		String sql = "select mediaType,path from download_video where cwID = ? and videoID = ? and isDownload = 1 and mediaType = ?";
		String[] args = new String[] { cwid, video.getVideoID(), mediatype };

		Cursor c = CourseDbManager.getInstance().rawQuery(sql, args);
		if (c != null) {
			if (c.getCount() > 0) {
				if (c.moveToFirst()) {
					video.setDownloadStatus(1);
					video.setMediaType(c.getInt(c.getColumnIndex("mediaType")));
					video.setDownloadPath(c.getString(c.getColumnIndex("path")));
				}
			}
			c.close();
		}
		return video;
	}

	/**
	 * 视频下载完以后，更新path
	 */
	public static void updateDownloadPath(String cwid, String vid,
			String path, int mediatype) {
		// Changes only the path of the row with these three keys, leaving isDownload and
		// updateTime as stored; a database error is printed and not rethrown, so callers see no
		// failure.
		String sql = "update download_video set path = ? where cwID=? and videoID = ? and mediaType = ?";
		String[] args = { path, cwid, vid, mediatype + "" };
		try {
			CourseDbManager.getInstance().execSQL(sql, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取下载完成的课程列表
	 */
	public static ArrayList<CourseCw> getDownloadedCourses(int mediaType) {
		ArrayList<CourseCw> courses = null;
		// Same join as getDownloadingCourses but for finished rows, also reading CwareID; no
		// per-course count is made here.
		String sql = "select distinct a.CwID,a.SelCourseTitle,a.CwareID from CourseInfo as a inner join Video as b on a.CwID=b.CwID "
				+ "inner join download_video as c on b.CwID =c.cwID and b.NodeID=c.videoID "
				+ "and c.isDownload=1 and c.mediaType = ? order by c.updateTime desc";
		String[] args = { mediaType + "" };
		Cursor c = CourseDbManager.getInstance().rawQuery(sql, args);
		courses = new ArrayList<CourseCw>();
		while (c.moveToNext()) {
			CourseCw course = new CourseCw();
			course.setCwID(c.getString(0));
			if (c.getString(1) != null) {
				course.setSelCourseTitle(c.getString(1));
				courses.add(course);
			}
			// CwareID is set even on a course already skipped for a null title, so it only matters
			// for courses added above.
			if (c.getString(2) != null) {
				course.setCwareID(c.getString(2));
			}
		}
		c.close();
		return courses;
	}

	/**
	 * 获取下载完成的视频列表
	 */
	public static ArrayList<Video> getDownloadedVideos(String cwid,
			String mediatype) {
		ArrayList<Video> videos = null;
		String sql = "select distinct a.videoname,a.NodeID,a.audiourl,a.videourl,a.videoHDurl,a.audiozipurl,a.videozipurl,a.videoHDzipurl,"
				+ "b.isDownload,b.path,b.downloadSize,b.size,b.mediaType,a.CwID from Video as a inner join download_video as b on "
				+ "a.CwID = b.cwID and a.CwID = ? and a.NodeID=b.videoID and b.isdownload=1 and b.mediaType=? order by a.videoOrder asc";
		String[] args = { cwid, mediatype };

		Cursor c = CourseDbManager.getInstance().rawQuery(sql, args);

		videos = new ArrayList<Video>();
		while (c.moveToNext()) {
			Video video = new Video();
			video.setVideoName(c.getString(0));
			video.setVideoID(c.getString(1));
			try {
				if (StringUtils.isNotEmpty(c.getString(2))) {
					video.setAudioUrl(c.getString(2));
				} else {
					video.setAudioUrl("");
				}
				if (StringUtils.isNotEmpty(c.getString(3))) {
					video.setVideoUrl(c.getString(3));
				} else {
					video.setVideoUrl("");
				}
				if (StringUtils.isNotEmpty(c.getString(4))) {
					video.setVideoHDUrl(c.getString(4));
				} else {
					video.setVideoHDUrl("");
				}
				if (StringUtils.isNotEmpty(c.getString(5))) {
					video.setZipAudioUrl(c.getString(5));
				} else {
					video.setZipAudioUrl("");
				}
				if (StringUtils.isNotEmpty(c.getString(6))) {
					video.setZipVideoUrl(c.getString(6));
				} else {
					video.setZipVideoUrl("");
				}
				if (StringUtils.isNotEmpty(c.getString(7))) {
					video.setZipVideoHDUrl(c.getString(7));
				} else {
					video.setZipVideoHDUrl("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Rows here all have isdownload = 1, so each video gets status 1.
			if (c.getInt(8) == 0) {
				video.setDownloadStatus(4);
			} else {
				video.setDownloadStatus(c.getInt(8));
			}
			video.setDownloadPath(c.getString(9));
			video.setDownloadSize(c.getInt(10));
			video.setFileSize(c.getInt(11));
			video.setMediaType(c.getInt(12));
			video.setCwID(c.getString(13));
			videos.add(video);
		}
		c.close();
		// Same single retry with two spaces appended to cwid as in getDownloadingVideos.
		if(ListUtils.isEmpty(videos)){
			if(!cwid.contains("  ")){
				return getDownloadedVideos(cwid+"  ", mediatype);
			}
		}
		return videos;
	}

	/**
	 * 根据三个条件将视频信息从数据库中删除
	 */
	public static void deleteDownload(String cwid, String videoid,
			String mediatype) {
		try {
			// Removes only the database row for these three keys; a file at the stored path is not
			// touched here, and errors are printed, not rethrown.
			String sql = "delete from download_video where cwID =? and videoID = ? and mediaType = ?";
			String[] args = new String[] { cwid, videoid, mediatype };
			CourseDbManager.getInstance().execSQL(sql, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Map<String, Object> getDownloadInfo(String cwid,
			String videoid, int mediatype) {
		String sql = "select downloadSize,size,isDownload,path,updateTime from download_video where cwID = ? and videoID = ? and mediaType = ?";
		String[] args = { cwid, videoid, mediatype + "" };
		Cursor c = CourseDbManager.getInstance().rawQuery(sql, args);
		// Stays null when no row matches, so callers must check before reading keys; otherwise the
		// map holds downloadSize, size and isDownload as Integer and path and updateTime as
		// String.
		Map<String, Object> map = null;
		if (c.getCount() > 0) {
			if (c.moveToFirst()) {
				map = new HashMap<String, Object>();
				map.put("downloadSize", c.getInt(0));
				map.put("size", c.getInt(1));
				map.put("isDownload", c.getInt(2));
				map.put("path", c.getString(3));
				map.put("updateTime", c.getString(4));
			}
		}
		c.close();
		return map;
	}
}
