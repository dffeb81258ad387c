/*
 * Saves a user's progress on one paper as a serialized RecordHistoryBean in the app's internal
 * files directory and copies it to external storage; loading prefers the internal copy and falls
 * back to the external one. Save, load and clear all derive their paths from getRecordFileName, so
 * the three always agree on one file per user, subject, paper and center. It also builds
 * question-numbering maps from SimpleQuestion lists, maps type ids to names, and passes favorite
 * toggles to FavErrorManager. Every file or favorite failure is printed and swallowed, never
 * thrown.
 */
package com.obdera.talvivel.exam.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StorageUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.exam.entity.Center;
import com.obdera.talvivel.exam.entity.Paper;
import com.obdera.talvivel.exam.entity.QuestionArray;
import com.obdera.talvivel.exam.entity.RecordHistoryBean;
import com.obdera.talvivel.exam.entity.SimpleQuestion;
import com.obdera.talvivel.exam.entity.Subject;
import com.obdera.talvivel.exam.entity.UserAnswer;

import exam.question.remote.FavErrorManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ExamRecordUtils {

	/**
	 * Overwrites the internal record with rHistory, then mirrors the written bytes to the external
	 * path when external storage is writable; callers get no signal if any step fails.
	 */
	public static void saveRecord(Context context, Center center, Paper paper, RecordHistoryBean rHistory,Subject subject) {
		if (context == null) {
			return;
		}

		// A record command of 1 skips saving entirely; rHistory is dereferenced here, so it must
		// not be null.
		if (rHistory.getRecordCmd() == 1)
			return;

		try {
			// Deleting and recreating gives every save an empty file to start from, and mkdirs
			// covers the first save for a new user, subject or paper.
			File file_old = new File(getRecordFilePath(context, paper, center, subject));
			file_old.delete();
			FileUtils.mkdirs(file_old.getParent());
			file_old.createNewFile();
			FileOutputStream fos = new FileOutputStream(file_old);
			try {
				// Closing the object stream flushes the serialized bytes before fos is closed in
				// the finally block.
				ObjectOutputStream os = new ObjectOutputStream(fos);
				os.writeObject(rHistory);
				os.close();
			} finally {
				fos.close();
			}

			// The external copy is taken from the just-written internal file, so both hold
			// identical bytes.
			if (StorageUtils.isExternalStorageWritable()) {
				File file_new = new File(getExternalRecordFilePath(paper, center,subject));
				if (file_new.exists()) {
					file_new.delete();
				}
				FileUtils.mkdirs(file_new.getParent());
				file_new.createNewFile();
				copyFile(file_old, file_new);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public static String getRecordFilePath(Context context, Paper paper, Center center, Subject subject) {
		return context.getFilesDir().getAbsolutePath() + getRecordFileName(paper, center,subject);
	}

	/**
	 * Root is external storage plus the "downloadpath" property and "/exam_temp"; for a
	 * downloadpath of "app" the result is "<external>/app/exam_temp/_<uid>/...".
	 */
	public static String getExternalRecordFilePath(Paper paper, Center center,Subject subject) {
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
		String cacheDir = path + AppConfig.getInstance().getProperties().getProperty("downloadpath") + "/"
				+ "exam_temp";
		return cacheDir + getRecordFileName(paper, center,subject);
	}

	/**
	 * Returns the record written by saveRecord: the internal file wins over the external one, and
	 * null comes back for a null context, when neither file exists, or when reading fails.
	 */
	public static RecordHistoryBean loadRecord(Context context, Paper paper, Center center,Subject subject) {
		if (context == null) {
			return null;
		}

		try {
			File file_old = new File(getRecordFilePath(context, paper, center, subject));
			File file_new = null;
			// External storage is consulted only under the same writable check that saveRecord
			// uses.
			if (StorageUtils.isExternalStorageWritable()) {
				file_new = new File(getExternalRecordFilePath(paper, center,subject));
			}
			File file = null;
			if (file_old.exists()) {
				file = file_old;
			} else if (file_new != null && file_new.exists()) {
				file = file_new;
			}
			if (file != null && file.exists()) {
				FileInputStream fis = new FileInputStream(file);
				try {
					ObjectInputStream is = new ObjectInputStream(fis);
					// A stream holding another type or an incompatible class version throws here,
					// the catch swallows it, and the method returns null.
					RecordHistoryBean rHistory = (RecordHistoryBean) is.readObject();
					is.close();
					return rHistory;
				} finally {
					fis.close();
				}
			}

		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Ids "1" to "4" select one of four names; any other number, or text such as "abc" that fails
	 * parseInt, keeps the default name assigned first.
	 */
	public static String getQuesTypeName(String quesTypeId) {
		String typeName = "综合题";
		try {
			int typeId = Integer.parseInt(quesTypeId);
			switch (typeId) {

			case 1:
				typeName = "单项选择题";
				break;
			case 2:
				typeName = "多项选择题";
				break;
			case 3:
				typeName = "判断题";
				break;
			case 4:
				typeName = "简答题";
				break;
			default:
				break;
			}
		} catch (NumberFormatException e) {

			e.printStackTrace();
		}
		return typeName;
	}

	/**
	 * Keys each question id to its 1-based position in the whole list, named after its own type,
	 * with part and child index 0. A repeated id keeps the later position; a null or empty list
	 * gives an empty map.
	 */
	public static HashMap<String, QuestionArray> buildQuestionMap(
			ArrayList<SimpleQuestion> quesList) {
		HashMap<String, QuestionArray> quesMap = new HashMap<String, QuestionArray>();

		if (quesList == null || quesList.size() == 0) {
			return quesMap;
		}
		int quesIndex = 0;
		String lastQuesTypeName = null;
		for (int index = 0; index < quesList.size(); index++) {
			quesIndex++;
			String quesName = getQuesTypeName("" + quesList.get(index).getQuesTypeId());
			String quesId = quesList.get(index).getQuestionId();
			if (lastQuesTypeName != null && lastQuesTypeName.equals(quesName)) {
			} else {
				lastQuesTypeName = quesName;
			}
			QuestionArray mData = new QuestionArray();
			mData.setQuestionId(quesId);
			mData.setPartName(lastQuesTypeName);
			mData.setChildIndex(0);
			mData.setPartIndex(0);
			mData.setQuestionIndex(quesIndex);
			quesMap.put(quesId, mData);
		}

		return quesMap;
	}

	/**
	 * Starts a new part, numbered from 1, whenever the type name differs from the previous
	 * question's, and restarts numbering within it. Types 1,1,2,1 give part/question 1/1, 1/2,
	 * 2/1, 3/1; a type that returns after another gets a new part.
	 */
	public static HashMap<String, QuestionArray> buildQuestionMapWithPartIndex(
			ArrayList<SimpleQuestion> quesList) {
		HashMap<String, QuestionArray> quesMap = new HashMap<String, QuestionArray>();
		int partIndex = 0;
		if (quesList == null || quesList.size() == 0) {
			return quesMap;
		}
		int quesIndex = 0;
		String lastQuesTypeName = null;
		for (int index = 0; index < quesList.size(); index++) {
			// The increment runs first, so setting quesIndex to 1 below gives the first question
			// of each part number 1.
			quesIndex++;
			String quesName = getQuesTypeName("" + quesList.get(index).getQuesTypeId());
			String quesId = quesList.get(index).getQuestionId();
			if (lastQuesTypeName != null && lastQuesTypeName.equals(quesName)) {
			} else {
				partIndex++;
				lastQuesTypeName = quesName;
				quesIndex = 1;
			}
			QuestionArray mData = new QuestionArray();
			mData.setQuestionId(quesId);
			mData.setPartName(lastQuesTypeName);
			mData.setChildIndex(0);
			mData.setPartIndex(partIndex);
			mData.setQuestionIndex(quesIndex);
			quesMap.put(quesId, mData);
		}

		return quesMap;
	}

	/**
	 * Deletes the internal record and hands the external record path to FileUtils.clearDirectory;
	 * a null subject returns early because getRecordFileName yields null for it.
	 */
	public static void clearRecordCache(Context context, Paper paper, Center center,Subject subject) {
		if (context == null || subject == null) {
			return;
		}

		try {
			File file_old = new File(getRecordFilePath(context, paper, center, subject));
			File file_new = null;
			if (StorageUtils.isExternalStorageWritable()) {
				file_new = new File(getExternalRecordFilePath(paper, center,subject));
			}
			if (file_old.exists()) {
				file_old.delete();
			}
			if (file_new != null && file_new.exists()) {
				FileUtils.clearDirectory(file_new.getAbsolutePath());
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Gives "/_<uid>/<subject id>/<view name>_<view id>_<paper id>_<center name>_<center id>_<site
	 * course id>". Slashes in the view name become "-" so the name adds no extra directories.
	 * Paper and center must be non-null.
	 */
	public static String getRecordFileName(Paper paper, Center center,Subject subject) {
		if(subject == null) {
			return null;
		}
		
		return "/_" + PageExtra.getUid() + "/" + subject.getSId() + "/"+paper.getPaperViewName().replace("/", "-") + "_" 
					+ paper.getPaperViewID() + "_" + paper.getPaperID() + "_"
						+ center.getCenterName()+ "_" +center.getCenterID()+ "_" + center.getSiteCourseId();
	}

	/**
	 * Streams source into target, truncating target, with a 7168-byte buffer; returns true after a
	 * full copy and false after printing any exception.
	 */
	public static boolean copyFile(File source, File target) {
		try {
			FileInputStream in = new FileInputStream(source);
			try {
				FileOutputStream out = new FileOutputStream(target);
				try {
					byte[] buffer = new byte[7168];
					while (true) {
						int read = in.read(buffer);
						// read returns -1 at end of stream; the <= 0 test also stops on a
						// zero-length read.
						if (read <= 0)
							break;
						out.write(buffer, 0, read);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return true;
		} catch (Exception e) {

			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Toggles the favorite with the center's site course id; always returns true because
	 * sendRecord catches failures.
	 */
	public static boolean submitRecord(Activity context, boolean isOldFavoriate, String questionId,
			Center center, Paper paper) {
		sendRecord(isOldFavoriate, questionId, center.getSiteCourseId(), paper);
		return true;
	}

	/**
	 * Same toggle without a paper, so addFavorite receives null for it.
	 */
	public static boolean submitRecordSimple(boolean isOldFavoriate, String mQuestionId,
			String mSiteCourseId) {
		sendRecord(isOldFavoriate, mQuestionId, mSiteCourseId,null);
		return true;
	}

	/**
	 * isOldFavoriate true removes the question from favorites, false adds it; both use the
	 * application context.
	 */
	private static void sendRecord(boolean isOldFavoriate, String mQuestionId, String mSiteCourseId,Paper paper) {
		try {
			if (isOldFavoriate) {
				FavErrorManager.getInstance(BaseApplication.mContext).removeFavorite(
						mQuestionId, mSiteCourseId);
			} else {
				FavErrorManager.getInstance(BaseApplication.mContext).addFavorite(mQuestionId,
						mSiteCourseId,paper);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Returns distinct ids in first-seen order; contains scans the list, so cost grows with the
	 * square of its size, and a null list throws.
	 */
	public static ArrayList<String> getQuestionIds(ArrayList<SimpleQuestion> simpleques) {
		ArrayList<String> ids =new ArrayList<String>();
		for (SimpleQuestion sques : simpleques) {
			if(!ids.contains(sques.getQuestionId())) {
				ids.add(sques.getQuestionId());
			}
		}
		return ids;
	}

	/**
	 * 用户答案是否完整
	 */
	public static boolean isAnswerComplete(UserAnswer userAnswer) {
		// Subjective questions also test the score, while all others need only an answer string
		// that StringUtils.isValidString accepts.
		if (userAnswer.isZhuGuanQues()) {// 主观题
			return StringUtils.isValidString(userAnswer.getUserAnswer())
					&& (StringUtils.isValidString("" + userAnswer.getUserScore())
							|| userAnswer.getUserScore() == 0 || userAnswer.getUserScore() == 0);
		} else {
			return StringUtils.isValidString(userAnswer.getUserAnswer());
		}
	}

	/**
	 * 查找某个试题的标号信息,若没有配置的，会创建一个未配置的标号转换对象QuestionArray
	 */
	public static QuestionArray getQuestionArray(HashMap<String, QuestionArray> questionMap,
			String quesId) {
		QuestionArray mData = questionMap.get(quesId);
		// Ids missing from the map get a fresh placeholder on each call; it is not stored back
		// into the map.
		if (mData == null) {
			mData = createUnconfiguredQuestionArray(quesId);
		}
		return mData;
	}

	/**
	 * 创建一个标号转换对象 该对象不包含动态生成的题标号
	 */
	public static QuestionArray createUnconfiguredQuestionArray(String quesId) {
		// Only the id and a placeholder part name are set, so the index fields stay at
		// QuestionArray's defaults.
		QuestionArray mData = new QuestionArray();
		mData.setQuestionId(quesId);
		mData.setPartName("未配置题型，请联系客服");
		return mData;
	}

	/**
	 * Same type ids as getQuesTypeName: 1 single choice, 2 multiple choice, 3 true/false.
	 */
	public static boolean isMultiChoiceType(int questionType) {
		return questionType == 2;
	}

	public static boolean isSingleChoiceType(int questionType) {
		return questionType == 1;
	}

	public static boolean isJudgeType(int questionType) {
		return questionType == 3;// 3:判断题
	}
	
	/**
	 * Covers 1 to 20 only; zero, negatives and larger numbers return an empty string.
	 */
	public static String toChineseNumeral(int number) {
		String numeral = "";
		switch (number) {
		case 1 : numeral = "一";   break;
		case 2 : numeral = "二";   break;
		case 3 : numeral = "三";   break;
		case 4 : numeral = "四";   break;
		case 5 : numeral = "五";   break;
		case 6 : numeral = "六";   break;
		case 7 : numeral = "七";   break;
		case 8 : numeral = "八";   break;
		case 9 : numeral = "九";   break;
		case 10: numeral = "十";   break;
		case 11: numeral = "十一"; break;
		case 12: numeral = "十二"; break;
		case 13: numeral = "十三"; break;
		case 14: numeral = "十四"; break;
		case 15: numeral = "十五"; break;
		case 16: numeral = "十六"; break;
		case 17: numeral = "十七"; break;
		case 18: numeral = "十八"; break;
		case 19: numeral = "十九"; break;
		case 20: numeral = "二十"; break;
		default: break;
		}
		
		return numeral;
	}

}
