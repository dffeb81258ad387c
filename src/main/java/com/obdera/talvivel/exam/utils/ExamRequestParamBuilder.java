/*
 * Builds the parameter maps for question requests. Each builder stamps the current time, reads the
 * token and long time from preferences, and signs the request with a digest over the token, app
 * version, the platform value 1, the time, the user id, one id and a key loaded once from app
 * config. The chapter and point builders are identical: both sign with pointID and add this
 * instance's random value. The range builder signs with the chapter id and sends no random value.
 */
package com.obdera.talvivel.exam.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.PackageUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 生成习题请求的相关参数
 */
@SuppressLint("SimpleDateFormat")
public class ExamRequestParamBuilder {
	// 系统中的固定值
	private static String personalKey = null;
	/**
	 * Used only to read the app's version name from its package info.
	 */
	private Context context;
	/**
	 * Fixed for the life of the instance, so every map from the same builder carries the same
	 * random value.
	 */
	private String randomNonce;
		
	static {
		// Runs once when the class loads; every instance shares the key read here.
		AppConfig appConfig = AppConfig.getInstance();
		personalKey = appConfig.getProperty("PERSONAL_KEY3");
	}

	public ExamRequestParamBuilder(Context context) {
		this.context = context;
		// 每个实例生成一个随机数
		this.randomNonce = String.valueOf(new Random().nextLong());
	}

	/**
	 * 生成章节模式获取习题的参数
	 * 
	 * @param chapterID
	 * @param pointID
	 * @param fromRow
	 * @param toRow
	 */
	@SuppressLint("SimpleDateFormat")
	public Map<String, String> buildChapterParams(String chapterID,
			String pointID, String fromRow, String toRow) {
		Map<String, String> paramap = new HashMap<String, String>();
		// The same time string goes into both the digest and the time field, so the two always
		// agree within one map.
		String time = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
				.format(new Date());
		String ltime = Preference.getInstance().readLongTime();
		// Joined in a fixed order: token, version, 1, time, user id, pointID, key. Changing any
		// part or the order changes pkey.
		String pkey = DigestUtils.digest(Preference.getInstance().readToken()
				+ PackageUtils.getPackageInfo(context).versionName
				+ "1"
				+ time
				+ PageExtra.getUid() + pointID + personalKey);
		paramap.put("pkey", pkey);
		paramap.put("chapterID", chapterID);
		paramap.put("pointID", pointID);
		paramap.put("fromRow", fromRow);
		paramap.put("toRow", toRow);
		// Matches the literal 1 in the digest input.
		paramap.put("platformSource", "1");
		paramap.put("version", PackageUtils.getPackageInfo(context).versionName);
		paramap.put("userID", PageExtra.getUid());
		paramap.put("time", time);
		paramap.put("ltime", ltime);
		paramap.put("random", randomNonce);
		return paramap;
	}

	/**
	 * 生成知识点模式获取习题的参数
	 * 
	 * @param chapterID
	 * @param pointID
	 * @param fromRow
	 * @param toRow
	 */
	@SuppressLint("SimpleDateFormat")
	public Map<String, String> buildPointParams(String chapterID,
			String pointID, String fromRow, String toRow) {
		// Same steps and keys as buildChapterParams.
		Map<String, String> paramap = new HashMap<String, String>();
		String time = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
				.format(new Date());
		String ltime = Preference.getInstance().readLongTime();
		String pkey = DigestUtils.digest(Preference.getInstance().readToken()
				+ PackageUtils.getPackageInfo(context).versionName
				+ "1"
				+ time
				+ PageExtra.getUid() + pointID + personalKey);
		paramap.put("pkey", pkey);
		paramap.put("chapterID", chapterID);
		paramap.put("pointID", pointID);
		paramap.put("fromRow", fromRow);
		paramap.put("toRow", toRow);
		paramap.put("platformSource", "1");
		paramap.put("version", PackageUtils.getPackageInfo(context).versionName);
		paramap.put("userID", PageExtra.getUid());
		paramap.put("time", time);
		paramap.put("ltime", ltime);
		paramap.put("random", randomNonce);
		return paramap;
	}

	/**
	 * 生成习题练习中指定范围的习题数据
	 * 
	 * @param chapterid
	 * @param fromRow
	 * @param toRow
	 */
	public Map<String, String> buildRangeParams(String chapterid,
			String fromRow, String toRow) {
		Map<String, String> rangeParams = new HashMap<String, String>();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd hh:mm:ss");
		String token = Preference.getInstance().readToken();
		String time = dateFormat.format(new Date());
		String userid = PageExtra.getUid();
		String version = PackageUtils.getPackageInfo(context).versionName;
		String ltime = Preference.getInstance().readLongTime();
		// Signed with chapterid where the other builders use pointID.
		String key = DigestUtils.digest(token + version + "1" + time + userid
				+ chapterid + personalKey);
		rangeParams.put("pkey", key);
		rangeParams.put("userID", userid);
		rangeParams.put("time", time);
		rangeParams.put("platformSource", "1");
		rangeParams.put("version", version);
		rangeParams.put("ltime", ltime);
		rangeParams.put("fromRow", fromRow);
		rangeParams.put("toRow", toRow);
		// Unlike the other builders, this map has no random entry.
		rangeParams.put("chapterID", chapterid);
		return rangeParams;
	}
}
