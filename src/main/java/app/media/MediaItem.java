/*
 * Carries the download configuration of one media entry on top of DownloadItem: chapter and
 * courseware identifiers, a media type, an HD flag, and separate plain and zip URLs for video, HD
 * video and audio. The class only stores values. Its setters do no checks, so any URL or
 * identifier stays null until it is set, and callers must choose which URL to use. It is
 * Serializable with a fixed serialVersionUID of 1. Changing that number makes Java reject objects
 * that were serialized earlier with the old value.
 */
package app.media;

import java.io.Serializable;

import base.module.download.task.DownloadItem;

public class MediaItem extends DownloadItem implements Serializable {

	private static final long serialVersionUID = 1L;
	// ----------下载配置----------
	private String chapterID;
	/**
	 * Starts at 0. This class gives no meaning to the number and only stores whatever setMediaType
	 * passes in.
	 */
	private int mediaType = 0;
	private String videoUrl;
	private String audioUrl;
	private String videoHDUrl;
	private String zipVideoUrl;
	private String zipAudioUrl;
	private String zipVideoHDUrl;
	private String cwareUrl;
	/**
	 * False by default. This class never switches between the HD and plain URLs on its own, so
	 * callers must read the flag and pick the URL themselves.
	 */
	private boolean isHD = false;
	private String videoName;
	private String videoID;
	private String cwareID;
	private String cwID;

	public String getAudioUrl() {
		return audioUrl;
	}

	public String getChapterID() {
		return chapterID;
	}

	public String getCwID() {
		return cwID;
	}

	public String getCwareID() {
		return cwareID;
	}

	public String getCwareUrl() {
		return cwareUrl;
	}

	public int getMediaType() {
		return mediaType;
	}

	public String getVideoHDUrl() {
		return videoHDUrl;
	}

	public String getVideoID() {
		return videoID;
	}

	public String getVideoName() {
		return videoName;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getZipAudioUrl() {
		return zipAudioUrl;
	}

	public String getZipVideoHDUrl() {
		return zipVideoHDUrl;
	}

	public String getZipVideoUrl() {
		return zipVideoUrl;
	}

	/**
	 * Reads the isHD field. Its setter is named setHD, not setIsHD.
	 */
	public boolean isHD() {
		return isHD;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public void setChapterID(String chapterID) {
		this.chapterID = chapterID;
	}

	public void setCwID(String cwID) {
		this.cwID = cwID;
	}

	public void setCwareID(String cwareID) {
		this.cwareID = cwareID;
	}

	public void setCwareUrl(String cwareUrl) {
		this.cwareUrl = cwareUrl;
	}

	public void setHD(boolean isHD) {
		this.isHD = isHD;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public void setVideoHDUrl(String videoHDUrl) {
		this.videoHDUrl = videoHDUrl;
	}

	public void setVideoID(String videoID) {
		this.videoID = videoID;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setZipAudioUrl(String zipAudioUrl) {
		this.zipAudioUrl = zipAudioUrl;
	}

	public void setZipVideoHDUrl(String zipVideoHDUrl) {
		this.zipVideoHDUrl = zipVideoHDUrl;
	}

	public void setZipVideoUrl(String zipVideoUrl) {
		this.zipVideoUrl = zipVideoUrl;
	}

	/**
	 * Always returns the fixed serialization constant, 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
