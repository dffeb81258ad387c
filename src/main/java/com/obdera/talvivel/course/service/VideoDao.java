/*
 * Maps course video data to the Video and VideoPart tables, with CwID scoping every query. Save
 * methods update the row matching their key columns and insert only when none matched; each delete
 * method clears a course's rows from one table. Loaders build Video objects from rows and attach
 * download state, either through DownloadVideoDao.fillDownloadInfo with a string media type or by
 * reading DownloadVideoDao.getDownloadInfo directly with an int one. The VideoPart loaders run one
 * chapter query and then one video query per chapter, so each returned part carries its own video
 * list.
 */
package com.obdera.talvivel.course.service;

import android.content.ContentValues;
import android.database.Cursor;

import app.course.db.CourseDbManager;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.entity.VideoPart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoDao {

    /**
     * The key is chapter, NodeID and CwID together, so the same video id under another chapter or
     * course is saved as a separate row.
     */
    public static void saveVideo(Video video, String cwID) {
        // The argument order of chapter, video id and course matches the three placeholders of the
        // update's where clause.
        String[] selectionArgs = new String[] {video.getChapterID(),
                video.getVideoID(), cwID};
        ContentValues cv = new ContentValues();
        // CwID comes from the parameter, not from the Video, so the caller decides which course
        // the row belongs to.
        cv.put("CwID", cwID);
        cv.put("demotype", video.getDemotype());
        cv.put("videoHDzipurl", video.getZipVideoHDUrl());
        cv.put("videoHDurl", video.getVideoHDUrl());
        cv.put("length", video.getLength());
        cv.put("audiozipurl", video.getZipAudioUrl());
        cv.put("title", video.getTitle());
        cv.put("audiourl", video.getAudioUrl());
        cv.put("videozipurl", video.getZipVideoUrl());
        cv.put("videotype", video.getVideotype());
        cv.put("pointid", video.getPointid());
        cv.put("videourl", video.getVideoUrl());
        cv.put("modTime", video.getModTime());
        cv.put("chapterid", video.getChapterID());
        cv.put("pointname", video.getPointname());
        // The video id is written to the NodeID column, which findVideo and findNextVideo query
        // on.
        cv.put("NodeID", video.getVideoID());
        cv.put("videoname", video.getVideoName());
        cv.put("videoOrder", video.getVideoOrder());

        // When no row is updated, a new row is inserted; if the key matches several rows, all of
        // them receive these values.
        int rows = CourseDbManager.getInstance().update("Video", cv,
                "chapterid = ? and NodeID = ? and CwID = ?", selectionArgs);
        if (rows <= 0)
            CourseDbManager.getInstance().insert("Video", null, cv);
    }

    /**
     * Deletes every Video row of the course across all of its chapters.
     */
    public static void deleteVideosByCwId(String cwId) {
        String[] selectionArgs = new String[] {cwId};
        CourseDbManager.getInstance().execSQL("delete from Video where CwID = ?",
                (Object[]) selectionArgs);
    }

    /**
     * Loads one chapter's videos for one course. mediaType plays no part in the query and is only
     * passed on to fillDownloadInfo. There is no ORDER BY. The result is null only without a
     * cursor, and an empty chapter gives an empty list.
     */
    public static List<Video> loadVideos(String cwId, String chapterId,
                                         String mediaType) {
        List<Video> videos = null;
        // chapterId comes first because the query filters on chapterid before CwID.
        String[] selectionArgs = new String[] {chapterId, cwId};
        Cursor cursor = CourseDbManager.getInstance()
                .rawQuery("select * from Video where chapterid = ? and CwID = ?",
                        selectionArgs);
        if (cursor != null) {
            videos = new ArrayList();
            while (cursor.moveToNext()) {
                Video video = new Video();
                // CwID is taken from the argument rather than the row; the two are equal because
                // the query filters on it.
                video.setCwID(cwId);
                video.setDemotype(cursor
                        .getString(cursor.getColumnIndex("demotype")));
                video.setZipVideoHDUrl(cursor.getString(cursor
                        .getColumnIndex("videoHDzipurl")));
                video.setLength(cursor.getString(cursor
                        .getColumnIndex("length")));
                video.setZipAudioUrl(cursor.getString(cursor
                        .getColumnIndex("audiozipurl")));
                video.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                video.setAudioUrl(cursor.getString(cursor
                        .getColumnIndex("audiourl")));
                video.setZipVideoUrl(cursor.getString(cursor
                        .getColumnIndex("videozipurl")));
                video.setVideotype(cursor.getString(cursor
                        .getColumnIndex("videotype")));
                video.setPointid(cursor.getString(cursor
                        .getColumnIndex("pointid")));
                video.setVideoUrl(cursor.getString(cursor
                        .getColumnIndex("videourl")));
                video.setModTime(cursor.getString(cursor
                        .getColumnIndex("modTime")));
                video.setChapterID(cursor.getString(cursor
                        .getColumnIndex("chapterid")));
                video.setPointname(cursor.getString(cursor
                        .getColumnIndex("pointname")));
                // The NodeID column holds what Video exposes as its video id.
                video.setVideoID(cursor.getString(cursor
                        .getColumnIndex("NodeID")));
                video.setVideoOrder(cursor.getString(cursor
                        .getColumnIndex("videoOrder")));
                video.setVideoName(cursor.getString(cursor
                        .getColumnIndex("videoname")));
                video.setVideoHDUrl(cursor.getString(cursor
                        .getColumnIndex("videoHDurl")));
                // One download lookup is made per row before the video is added, so each entry
                // carries whatever fillDownloadInfo sets for mediaType.
                DownloadVideoDao.fillDownloadInfo(cwId, video, mediaType);
                videos.add(video);
            }
            cursor.close();
        }
        return videos;
    }

    /**
     * 根据videoId查询下一个视频
     * @param videoId 当前视频id
     * @param cwId 视频所属课程id
     * @param mediaType 下载的媒体类型
     * @return 视频信息
     */
    public static Video findNextVideo(String videoId,String cwId,String mediaType) {
        // Next means the row of this CwID whose NodeID is the smallest one greater than videoId
        // among this CwID's rows. Returns null when no row qualifies.
        Video video = null;
        // videoId and cwId fill the subquery placeholders and cwId the outer one, in that order.
        String[] selectionArgs = new String[] {videoId, cwId, cwId};
        // For example, with NodeIDs 3, 5 and 8 in the course and videoId 5, the subquery yields 8
        // and that row is returned; with videoId 8 the subquery yields NULL, no row matches and
        // null comes back. The chapter is not part of the filter, so the next video can belong to
        // another chapter.
        Cursor cursor = CourseDbManager
                .getInstance()
                .rawQuery("select * from Video where NodeID = (select MIN(NodeID) from [Video]" +
                                " where NodeID > ? and CwID = ?) and CwID = ?",
                        selectionArgs);
        if (cursor != null) {
            // Only the first row is used, so several rows sharing that smallest NodeID still yield
            // one video.
            if (cursor.moveToNext()) {
                video = new Video();
                // The row is mapped column by column as in loadVideos, with CwID again taken from
                // the argument.
                video.setCwID(cwId);
                video.setDemotype(cursor.getString(cursor.getColumnIndex("demotype")));
                video.setZipVideoHDUrl(cursor.getString(cursor.getColumnIndex("videoHDzipurl")));
                video.setLength(cursor.getString(cursor.getColumnIndex("length")));
                video.setZipAudioUrl(cursor.getString(cursor.getColumnIndex("audiozipurl")));
                video.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                video.setAudioUrl(cursor.getString(cursor.getColumnIndex("audiourl")));
                video.setZipVideoUrl(cursor.getString(cursor.getColumnIndex("videozipurl")));
                video.setVideotype(cursor.getString(cursor.getColumnIndex("videotype")));
                video.setPointid(cursor.getString(cursor.getColumnIndex("pointid")));
                video.setVideoUrl(cursor.getString(cursor.getColumnIndex("videourl")));
                video.setModTime(cursor.getString(cursor.getColumnIndex("modTime")));
                video.setChapterID(cursor.getString(cursor.getColumnIndex("chapterid")));
                video.setPointname(cursor.getString(cursor.getColumnIndex("pointname")));
                video.setVideoID(cursor.getString(cursor.getColumnIndex("NodeID")));
                video.setVideoOrder(cursor.getString(cursor.getColumnIndex("videoOrder")));
                video.setVideoName(cursor.getString(cursor.getColumnIndex("videoname")));
                video.setVideoHDUrl(cursor.getString(cursor.getColumnIndex("videoHDurl")));
                // Download fields are filled the same way as in loadVideos.
                DownloadVideoDao.fillDownloadInfo(cwId, video, mediaType);
            }
            cursor.close();
        }
        return video;
    }

    /**
     * 查询视频并填充当前下载信息
     */
    public static List<Video> loadVideosWithDownloadInfo(String cwId,
                                                         String chapterId, int mediaType) {
        // Uses the same query and row mapping as loadVideos, but mediaType is an int that is
        // stored on each video and passed to getDownloadInfo directly instead of going through
        // fillDownloadInfo.
        List<Video> videos = null;
        String[] selectionArgs = new String[] {chapterId, cwId};
        Cursor cursor = CourseDbManager.getInstance()
                .rawQuery("select * from Video where chapterid = ? and CwID = ?",
                        selectionArgs);
        if (cursor != null) {
            videos = new ArrayList();
            while (cursor.moveToNext()) {
                Video video = new Video();
                video.setCwID(cwId);
                video.setDemotype(cursor
                        .getString(cursor.getColumnIndex("demotype")));
                video.setZipVideoHDUrl(cursor.getString(cursor
                        .getColumnIndex("videoHDzipurl")));
                video.setLength(cursor.getString(cursor
                        .getColumnIndex("length")));
                video.setZipAudioUrl(cursor.getString(cursor
                        .getColumnIndex("audiozipurl")));
                video.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                video.setAudioUrl(cursor.getString(cursor
                        .getColumnIndex("audiourl")));
                video.setZipVideoUrl(cursor.getString(cursor
                        .getColumnIndex("videozipurl")));
                video.setVideotype(cursor.getString(cursor
                        .getColumnIndex("videotype")));
                video.setPointid(cursor.getString(cursor
                        .getColumnIndex("pointid")));
                video.setVideoUrl(cursor.getString(cursor
                        .getColumnIndex("videourl")));
                video.setModTime(cursor.getString(cursor
                        .getColumnIndex("modTime")));
                video.setChapterID(cursor.getString(cursor
                        .getColumnIndex("chapterid")));
                video.setPointname(cursor.getString(cursor
                        .getColumnIndex("pointname")));
                video.setVideoID(cursor.getString(cursor
                        .getColumnIndex("NodeID")));
                video.setVideoOrder(cursor.getString(cursor
                        .getColumnIndex("videoOrder")));
                video.setVideoName(cursor.getString(cursor
                        .getColumnIndex("videoname")));
                video.setVideoHDUrl(cursor.getString(cursor
                        .getColumnIndex("videoHDurl")));
                // 获取下载信息
                video.setMediaType(mediaType);
                // The lookup key is the course, the NodeID read from this row, and the int media
                // type.
                Map<String, Object> downloadInfo = DownloadVideoDao
                        .getDownloadInfo(cwId, video.getVideoID(), mediaType);
                // Without a download record, the download fields stay as a new Video has them.
                if (downloadInfo != null) {
                    // The map values are cast to Integer and unboxed, so downloadSize, size and
                    // isDownload are expected to be integers.
                    video.setDownloadSize((Integer) downloadInfo
                            .get("downloadSize"));
                    video.setFileSize((Integer) downloadInfo.get("size"));
                    int status = (Integer) downloadInfo.get("isDownload");

                    // An isDownload of 0 is stored as download status 4 and any other value is
                    // kept, so 2 stays 2 while 0 becomes 4.
                    if (status == 0) {
                        video.setDownloadStatus(4);
                    } else {
                        video.setDownloadStatus(status);
                    }

                    video.setDownloadPath(String.valueOf(downloadInfo
                            .get("path")));
                }
                videos.add(video);
            }
            cursor.close();
        }
        return videos;
    }

    /**
     * Looks up one video by course and NodeID. The arguments go in CwID, NodeID order to match the
     * query, which is the reverse of the parameter order. Returns null when no row matches or
     * there is no cursor.
     */
    public static Video findVideo(String videoId, String cwId, String mediaType) {
        Video video = null;
        String[] selectionArgs = new String[] {cwId, videoId};
        Cursor cursor = CourseDbManager
                .getInstance()
                .rawQuery("select * from Video where CwID = ? and NodeID = ?",
                        selectionArgs);
        if (cursor != null) {
            // Only the first matching row is read.
            if (cursor.moveToNext()) {
                video = new Video();
                video.setCwID(cwId);
                video.setDemotype(cursor.getString(cursor
                        .getColumnIndex("demotype")));
                video.setZipVideoHDUrl(cursor.getString(cursor
                        .getColumnIndex("videoHDzipurl")));
                video.setLength(cursor.getString(cursor
                        .getColumnIndex("length")));
                video.setZipAudioUrl(cursor.getString(cursor
                        .getColumnIndex("audiozipurl")));
                video.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                video.setAudioUrl(cursor.getString(cursor
                        .getColumnIndex("audiourl")));
                video.setZipVideoUrl(cursor.getString(cursor
                        .getColumnIndex("videozipurl")));
                video.setVideotype(cursor.getString(cursor
                        .getColumnIndex("videotype")));
                video.setPointid(cursor.getString(cursor
                        .getColumnIndex("pointid")));
                video.setVideoUrl(cursor.getString(cursor
                        .getColumnIndex("videourl")));
                video.setModTime(cursor.getString(cursor
                        .getColumnIndex("modTime")));
                video.setChapterID(cursor.getString(cursor
                        .getColumnIndex("chapterid")));
                video.setPointname(cursor.getString(cursor
                        .getColumnIndex("pointname")));
                video.setVideoID(cursor.getString(cursor
                        .getColumnIndex("NodeID")));
                video.setVideoOrder(cursor.getString(cursor
                        .getColumnIndex("videoOrder")));
                video.setVideoName(cursor.getString(cursor
                        .getColumnIndex("videoname")));
                video.setVideoHDUrl(cursor.getString(cursor
                        .getColumnIndex("videoHDurl")));

                DownloadVideoDao.fillDownloadInfo(cwId, video, mediaType);

            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return video;
    }

    /**
     * 保存VideoPart
     */
    public static void saveVideoPart(VideoPart videoPart, String cwID) {
        // The key is chapter plus course, and the argument order matches chapterid = ? and CwID =
        // ?.
        String[] selectionArgs = new String[] {videoPart.getChapterId(), cwID};
        ContentValues cv = new ContentValues();
        cv.put("CwID", cwID);
        cv.put("chapterid", videoPart.getChapterId());
        cv.put("chaptertname", videoPart.getChaptertName());
        // partorder is written from getOrder and read back by the loaders, but no query here sorts
        // by it.
        cv.put("partorder", videoPart.getOrder());

        // Follows the same update-then-insert rule as saveVideo: a chapter already stored for this
        // course is overwritten, otherwise it is added.
        int rows = CourseDbManager.getInstance().update("VideoPart", cv,
                "chapterid = ? and CwID = ?", selectionArgs);
        if (rows <= 0)
            CourseDbManager.getInstance().insert("VideoPart", null, cv);
    }

    /**
     * 根据课程id删除VideoPart
     */
    public static void deleteVideoPartsByCwId(String cwId) {
        String[] selectionArgs = new String[] {cwId};
        // Removes only chapter rows; the course's Video rows need deleteVideosByCwId.
        CourseDbManager.getInstance().execSQL("delete from VideoPart where CwID = ?",
                (Object[]) selectionArgs);
    }

    /**
     * 加载VideoPart数据并填充VideoParts的Videos列表
     */
    public static List<VideoPart> loadVideoParts(String cwId, String mediaType) {
        // The result is null only without a cursor; a course without chapters gives an empty list,
        // and chapters come back in the query's unsorted order.
        List<VideoPart> videoParts = null;
        String[] selectionArgs = new String[] {cwId};
        Cursor cursor = CourseDbManager.getInstance().rawQuery("select * from VideoPart where CwID = ?",
                selectionArgs);
        if (cursor != null) {
            videoParts = new ArrayList();
            while (cursor.moveToNext()) {
                // Only chapterid, name and order are read from the row; the course id is not set
                // on the part.
                VideoPart videoPart = new VideoPart();
                videoPart.setChapterId(cursor.getString(cursor
                        .getColumnIndex("chapterid")));
                videoPart.setChaptertName(cursor.getString(cursor
                        .getColumnIndex("chaptertname")));
                videoPart.setOrder(cursor.getInt(cursor
                        .getColumnIndex("partorder")));
                // Each chapter issues its own loadVideos query, so a course with n chapters costs
                // n + 1 queries plus one download lookup per video.
                videoPart.setVideos(loadVideos(cwId, videoPart.getChapterId(), mediaType));
                videoParts.add(videoPart);
            }
            cursor.close();
        }
        return videoParts;
    }

    /**
     * 加载VideoPart数据并填充VideoParts的Videos列表
     */
    public static List<VideoPart> loadVideoPartsWithDownloadInfo(String cwId,
                                                                 int mediaType) {
        // Mirrors loadVideoParts, differing only in passing the int mediaType to
        // loadVideosWithDownloadInfo for each chapter.
        List<VideoPart> videoParts = null;
        String[] selectionArgs = new String[] {cwId};
        Cursor cursor = CourseDbManager.getInstance()
                .rawQuery("select * from VideoPart where CwID = ?",
                        selectionArgs);
        if (cursor != null) {
            videoParts = new ArrayList();
            while (cursor.moveToNext()) {
                VideoPart videoPart = new VideoPart();
                videoPart.setChapterId(cursor.getString(cursor
                        .getColumnIndex("chapterid")));
                videoPart.setChaptertName(cursor.getString(cursor
                        .getColumnIndex("chaptertname")));
                videoPart.setOrder(cursor.getInt(cursor
                        .getColumnIndex("partorder")));
                // For example, a course with chapters A and B yields two parts, each filled by its
                // own query limited to that chapterId.
                videoPart.setVideos(loadVideosWithDownloadInfo(cwId,   videoPart.getChapterId(),
                        mediaType));
                videoParts.add(videoPart);
            }
            cursor.close();
        }
        return videoParts;
    }
}
