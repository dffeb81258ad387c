/*
 * Container for a list of news items, each a serializable ListBean made of String fields such as
 * title, file path and upload time. An item's read state is not taken from a stored value.
 * getIsRead works it out on demand by asking the shared Preference instance whether the item's id
 * has been recorded.
 */
package com.obdera.talvivel.home.entity;

import com.obdera.talvivel.app.entity.Preference;

import java.io.Serializable;
import java.util.List;

public class HomeNews {
	/**
	 * Null until setList is called, and the list is then held exactly as passed.
	 */
	private List<ListBean> list;

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	/**
	 * This is a static nested class, so its instances need no enclosing HomeNews and can be
	 * serialized on their own.
	 */
	public static class ListBean implements Serializable {
		private String newsImage;
		private String filepath;
		private String newuser;
		private String articleType;
		private String row;
		private String newsReading;
		private String title;
		private String uptime;
		private String id;
		private boolean isRead;
        private String imgType;

        /**
         * Each call passes this item's id to the Preference singleton's lookup. The answer can
         * therefore change between calls as reads are recorded there.
         */
        public boolean getIsRead() {
			String newsID = id;
			if (Preference.getInstance().readUserIDByNewsID(newsID)) {
				return true;
			} else {

				return false;
			}
		}

		public void setIsRead(boolean isRead) {
			this.isRead = isRead;
		}

		public String getNewsImage() {
			return newsImage;
		}

		public void setNewsImage(String newsImage) {
			this.newsImage = newsImage;
		}

		public String getFilepath() {
			return filepath;
		}

		public void setFilepath(String filepath) {
			this.filepath = filepath;
		}

		public String getNewuser() {
			return newuser;
		}

		public void setNewuser(String newuser) {
			this.newuser = newuser;
		}

		public String getArticleType() {
			return articleType;
		}

		public void setArticleType(String articleType) {
			this.articleType = articleType;
		}

		public String getRow() {
			return row;
		}

		public void setRow(String row) {
			this.row = row;
		}

		public String getNewsReading() {
			return newsReading;
		}

		public void setNewsReading(String newsReading) {
			this.newsReading = newsReading;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getUptime() {
			return uptime;
		}

		public void setUptime(String uptime) {
			this.uptime = uptime;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getImgType() {
			return imgType;
		}

		public void setImgType(String imgType) {
			this.imgType = imgType;
		}
	}
}
