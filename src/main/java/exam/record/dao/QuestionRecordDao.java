/*
 * Stores and reads a member's favorite questions and error-book questions in a local database
 * reached through ExamCacheManager, using the tables QZ_MEMBER_FAV_QUES and
 * QZ_MEMBER_QUESTION_ERROR joined to qz_question for content. The list queries return lightweight
 * SimpleQuestion rows, while getErrorQuestion, getFavQuestion and getQuestionPage build full
 * Question objects and attach options read from qz_question_option. saveQuestion picks the table
 * from a status code and hands off to updateOrInsert, which updates matching rows first and
 * inserts only when none changed. Most reads and deletes restrict themselves to rows whose
 * paperViewID is null, and most methods print and swallow exceptions, so callers get empty or
 * partial results instead of errors.
 */
package exam.record.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.exam.entity.Option;
import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.entity.SimpleQuestion;

import exam.cache.ExamCacheManager;
import exam.status.StatusChecks;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 收藏和错题本的Dao
 * 
 */
public class QuestionRecordDao {
	/**
	 * Lazily created shared instance; only deleteErrorQuestions needs it, since every other method
	 * here is static.
	 */
	private static QuestionRecordDao instance = null;

	private QuestionRecordDao() {

	}

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static QuestionRecordDao getInstance() {
		if (instance == null) {
			instance = new QuestionRecordDao();
		}
		return instance;
	}

	/**
	 * 获取错题的详细内容
	 * 
	 * @param questionId
	 * @param MemberID
	 * @return Question
	 */
	public static Question getErrorQuestion(String questionId, String MemberID) {
		// A new Question is returned even when no row matches or the query throws, so callers get
		// an object with unset fields rather than null.
		Question question = new Question();
		Cursor cursor = null;
		try {
			StringBuilder builder = new StringBuilder();
			builder.append("select a._id, a.content, a.answer, a.analysis, a.quesTypeID, a.quesviewtype, a.splitScore, a.score, b.sitecourseid, b.parentContent from qz_question as a ");
			builder.append("inner join QZ_MEMBER_QUESTION_ERROR as b on a._id = b.questionID ");
			builder.append("where a._id = ?");
			builder.append(" AND userid = ?");
			builder.append(" AND paperViewID is NULL");

			cursor = ExamCacheManager.getInstance().query(builder.toString(), new String[] { questionId, MemberID });

			// Only the first matching row is read; column indexes follow the select list, and
			// index 0 is skipped because the id is taken from the argument.
			if (cursor.moveToNext()) {
				question.setId(questionId);
				question.setContent(cursor.getString(1));
				question.setAnswer(cursor.getString(2));
				question.setAnalysis(cursor.getString(3));
				question.setQuesTypeID(cursor.getInt(4));
				question.setQuesViewType(cursor.getString(5));
				question.setSplitScore(cursor.getFloat(6));
				question.setScore(cursor.getFloat(7));
				question.setSiteCourseID(cursor.getString(8));
				question.setParentContent(cursor.getString(9));
			}
			// Options are loaded by questionId even when the join found no row, so a question
			// absent from the error book can come back with options but no content.
			question.setOptions(getOptions(questionId));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return question;
	}

	/**
	 * 获取收藏的详细内容
	 * 
	 * @param questionId
	 * @param MemberID
	 * @return Question
	 */
	public static Question getFavQuestion(String questionId, String MemberID) {
		// Same steps and fallbacks as getErrorQuestion, but joined against the favorites table.
		Question question = new Question();
		Cursor cursor = null;
		try {
			StringBuilder builder = new StringBuilder();
			builder.append("select a._id, a.content, a.answer, a.analysis, a.quesTypeID, a.quesviewtype, a.splitScore, a.score, b.sitecourseid, b.parentContent from qz_question as a ");
			builder.append("inner join QZ_MEMBER_FAV_QUES as b on a._id = b.questionID ");
			builder.append("where a._id = ?");
			builder.append(" AND userid = ?");
			builder.append(" AND paperViewID is NULL");

			cursor = ExamCacheManager.getInstance().query(builder.toString(), new String[] { questionId, MemberID });

			if (cursor.moveToNext()) {
				question.setId(questionId);
				question.setContent(cursor.getString(1));
				question.setAnswer(cursor.getString(2));
				question.setAnalysis(cursor.getString(3));
				question.setQuesTypeID(cursor.getInt(4));
				question.setQuesViewType(cursor.getString(5));
				question.setSplitScore(cursor.getFloat(6));
				question.setScore(cursor.getFloat(7));
				question.setSiteCourseID(cursor.getString(8));
				question.setParentContent(cursor.getString(9));
			}
			question.setOptions(getOptions(questionId));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return question;
	}

	/**
	 * 查询收藏本
	 * 
	 * @return ArrayList<SimpleQuestion>
	 */
	private static ArrayList<SimpleQuestion> queryFavList(String SiteCourseID,
			String MemberID, String pointID, String SortName) {
		ArrayList<SimpleQuestion> questions = new ArrayList<SimpleQuestion>();
		Cursor cursor = null;
		StringBuilder builder = new StringBuilder();
		try {
			List<String> args = new ArrayList<String>();
			builder.append("select distinct(b.questionid), a.quesTypeID, a.score from qz_question as a ")
					.append("inner join QZ_MEMBER_FAV_QUES as b on a._id = b.questionID ");
			// The user filter is always applied, and each optional filter appends a placeholder
			// and its argument together so they stay in step; for example, SiteCourseID "c1" with
			// a null pointID gives two placeholders and args [MemberID, "c1"]. SiteCourseID is
			// matched against the subjectId column.
			builder.append("where b.paperViewID is null and b.userid = ?");
			args.add(MemberID);
			if (StringUtils.isNotEmpty(SiteCourseID)) {
				builder.append(" and b.subjectId = ?");
				args.add(SiteCourseID);
			}
			if (StringUtils.isNotEmpty(pointID)) {
				builder.append(" and b.pointid = ?");
				args.add(pointID);
			}
			if (StringUtils.isEmpty(SortName)) {
				builder.append(" order by a.quesTypeID");
			} else {
				// SortName is appended verbatim, so it must bring its own leading space and order
				// by keyword; null or empty falls back to ordering by question type.
				builder.append(SortName);
			}
			cursor = ExamCacheManager.getInstance().query(builder.toString(), args.toArray(new String[args.size()]));
			while (cursor.moveToNext()) {
				SimpleQuestion question = new SimpleQuestion();
				question.setQuestionId(cursor.getString(0));
				question.setQuesTypeId(cursor.getString(1));
				question.setScore(cursor.getFloat(2));
				questions.add(question);
			}
			return questions;
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the rows collected before the exception are still returned.
			return questions;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * 更新或者插入题目
	 * 
	 * @param cv
	 * @param where
	 * @param tableName
	 */
	public static void updateOrInsert(ContentValues cv, String where,
			String[] whereArgs, String tableName) {
		// update reports how many rows changed; zero means nothing matched the where clause, so cv
		// goes in as a new row. saveQuestion puts subjectId and pointid into cv exactly when it
		// adds them to the where clause, so an inserted row matches the same filter next time and
		// a second save updates it instead of adding another.
		if (ExamCacheManager.getInstance().update(tableName, cv, where, whereArgs) <= 0) {
			ExamCacheManager.getInstance().insert(tableName, null, cv);
		}
	}

	/**
	 * 把多选、单选、判断题存入收藏本或者错题本
	 * 
	 * @param MemberID
	 * @param answerInfo
	 */
	public static void saveQuestion(String MemberID, Question answerInfo,
			String pointID, int statusCode, String subjectCode) {
		StringBuilder builder = new StringBuilder();
		try {
			String tableName = null;
			ContentValues cv = new ContentValues();
			cv.put("siteCourseID", answerInfo.getSiteCourseID());
			cv.put("questionID", answerInfo.getId());
			cv.put("userID", MemberID);
			// createTime is the local time of this call in yyyy-MM-dd HH:mm:ss form, and it is
			// rewritten on an update as well as on an insert.
			cv.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date()));
			cv.put("lastTime", answerInfo.getLastTime());
			cv.put("rowNum", answerInfo.getRowNum());
			// parentContent is left out when empty or the literal text "null", so an update keeps
			// whatever value the row already holds.
			if (StringUtils.isNotEmpty(answerInfo.getParentContent())
					&& !"null".equals(answerInfo.getParentContent()))
				cv.put("parentContent", answerInfo.getParentContent());

			List<String> args = new ArrayList<String>();
			// There is no WHERE keyword because this text is passed to update as its where clause.
			builder.append(" paperViewID is null and userid = ? and questionID = ?");
			args.add(MemberID);
			args.add(answerInfo.getId());
			if (StringUtils.isNotEmpty(subjectCode)) {
				cv.put("subjectId", subjectCode);
				builder.append(" and subjectId = ?");
				args.add(subjectCode);
			}
			if (StringUtils.isNotEmpty(pointID)) {
				cv.put("pointid", pointID);
				builder.append(" and pointId = ?");
				args.add(pointID);
			}
			// The first check selects the error-book table and the second the favorites table;
			// when neither holds, tableName stays null and is passed on unchanged.
			if (StatusChecks.isCodeFiveOrSix(statusCode)) {
				tableName = "QZ_MEMBER_QUESTION_ERROR";
			} else if (StatusChecks.isCodeSevenOrEight(statusCode)) {
				tableName = "QZ_MEMBER_FAV_QUES";
			}
			updateOrInsert(cv, builder.toString(), args.toArray(new String[args.size()]), tableName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static ArrayList<SimpleQuestion> getFavQuestions(
			String SiteCourseID, String MemberID, String pointID, String SortName) {
		// Thin public entry point; all filtering and sorting happens in queryFavList.
		return queryFavList(SiteCourseID, MemberID, pointID, SortName);
	}

	/**
	 * 查询错题本
	 * 
	 * @return ArrayList<SimpleQuestion>
	 */
	private static ArrayList<SimpleQuestion> queryErrorList(
			String SiteCourseID, String MemberID, String pointID,
			String SortName) {
		ArrayList<SimpleQuestion> questions = new ArrayList<SimpleQuestion>();
		Cursor cursor = null;
		StringBuilder builder = new StringBuilder();
		try {
			// Same filters and fallback sort as queryFavList, but against the error table, and
			// each row also carries its siteCourseID from column 3.
			builder.append("select distinct(b.questionid), a.quesTypeID, a.score,b.siteCourseID from qz_question as a ");
			builder.append("inner join QZ_MEMBER_QUESTION_ERROR as b on a._id = b.questionID ");
			List<String> args = new ArrayList<String>();
			builder.append("where b.paperViewID is null and b.userid = ?");
			args.add(MemberID);
			if (StringUtils.isNotEmpty(SiteCourseID)) {
				builder.append(" and b.subjectId = ?");
				args.add(SiteCourseID);
			}
			if (StringUtils.isNotEmpty(pointID)) {
				builder.append(" and b.pointid = ?");
				args.add(pointID);
			}
			if (StringUtils.isEmpty(SortName)) {
				builder.append(" order by a.quesTypeID");
			} else {
				builder.append(SortName);
			}
			cursor = ExamCacheManager.getInstance().query(builder.toString(), args.toArray(new String[args.size()]));
			while (cursor.moveToNext()) {
				SimpleQuestion question = new SimpleQuestion();
				question.setQuestionId(cursor.getString(0));
				question.setQuesTypeId(cursor.getString(1));
				question.setScore(cursor.getFloat(2));
				question.setSiteCourseID(cursor.getString(3));
				questions.add(question);
			}
			return questions;
		} catch (Exception e) {
			e.printStackTrace();
			return questions;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * 删除收藏的题目，科目为整个收藏列表的查询分类
	 * 
	 * @param SiteCourseID
	 *            站点科目
	 * @param userID
	 *            用户ID
	 */
	public static void deleteFavQuestion(String SiteCourseID, String userID,
			String pointID) {
		try {
			String sql = null;
			Object[] params = null;
			// Only a null pointID selects the course-wide delete; an empty pointID takes the
			// second branch and must match pointId exactly, whereas saveQuestion treats empty and
			// null alike.
			if (pointID == null) {
				// This delete matches the course on the subjectId column, like the error-book
				// delete below.
				sql = "delete from QZ_MEMBER_FAV_QUES where userid = ? AND subjectId = ? AND paperViewID is null";
				params = new Object[] { userID, SiteCourseID };
			} else {
				sql = "delete from QZ_MEMBER_FAV_QUES where userid = ? AND subjectId = ? AND pointId = ? AND paperViewID is null";
				params = new Object[] { userID, SiteCourseID, pointID };
			}
			ExamCacheManager.getInstance().execSql(sql, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 拿题目的选项
	 * 
	 * @param questionId
	 * @return List<Option>
	 */
	public static ArrayList<Option> getOptions(String questionId) {
		// Options come back ordered by sequence ascending; the list is empty when the question has
		// none or the query fails.
		ArrayList<Option> options = new ArrayList<Option>();
		try {
			String sql = "select _id, quesOption, quesValue from qz_question_option where questionId = ?"
					+ " ORDER BY sequence ASC";
			Cursor cursor = ExamCacheManager.getInstance().query(sql, new String[] { questionId });
			while (cursor.moveToNext()) {
				Option o = new Option();
				o.setId(cursor.getInt(0));
				o.setOption(cursor.getString(1));
				o.setValue(cursor.getString(2));
				options.add(o);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return options;
	}

	public static ArrayList<SimpleQuestion> getErrorQuestions(
			String SiteCourseID, String MemberID, String pointID,
			String SortName) {
		// Thin public entry point; all filtering and sorting happens in queryErrorList.
		return queryErrorList(SiteCourseID, MemberID, pointID, SortName);
	}

	/**
	 * 删除错题
	 * 
	 * @param questionID
	 */
	public static void deleteErrorQuestion(String questionID, String uid) {
		try {
			// Unlike the other deletes, this one has no paperViewID condition, so every row for
			// this question and user is removed.
			String sql = "delete from QZ_MEMBER_QUESTION_ERROR where questionID  = ? and userid = ?";
			Object[] params = new Object[] { questionID, uid };
			ExamCacheManager.getInstance().execSql(sql, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除错题，科目为整个收藏列表的查询分类
	 * 
	 * @param SiteCourseID
	 *            站点科目
	 * @param userID
	 *            用户ID
	 */
	public static void deleteErrorQuestionsByPoint(String SiteCourseID,
			String userID, String pointID) {
		try {
			String sql = null;
			Object[] params = null;
			// Same null-only branching as deleteFavQuestion, applied to the error table.
			if (pointID == null) {
				sql = "delete from QZ_MEMBER_QUESTION_ERROR where userid = ? AND subjectId = ? AND paperViewID is null";
				params = new Object[] { userID, SiteCourseID };
			} else {
				sql = "delete from QZ_MEMBER_QUESTION_ERROR where userid = ? AND subjectId = ? AND pointId = ? AND paperViewID is null";
				params = new Object[] { userID, SiteCourseID, pointID };
			}
			ExamCacheManager.getInstance().execSql(sql, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据开关，清除收藏/错题记录
	 * 
	 * @param isError
	 *            ：是否清除错题
	 */
	public static void clearRecords(boolean isError) {
		try {
			String tableName = null;
			if (isError) {
				tableName = "QZ_MEMBER_QUESTION_ERROR";
			} else {
				tableName = "QZ_MEMBER_FAV_QUES";
			}

			// The user comes from PageExtra.getUid(), and every row of theirs with a null
			// paperViewID is removed, whatever its course or point.
			String table = " WHERE userid = ?" + " AND paperViewID is null";
			String sql = "DELETE FROM " + tableName + table;
			Object[] params = { PageExtra.getUid() };
			ExamCacheManager.getInstance().execSql(sql, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分页查询收藏或错题
	 * 
	 * @param categoryCode
	 *            SiteCourseID
	 * @param start
	 *            startSN
	 * @param end
	 *            endSN
	 */
	public static List<Question> getQuestionPage(String categoryCode,
			int start, int end, boolean isError) {
		// start and end are 1-based inclusive positions in the list, and the user is always the
		// current one from PageExtra rather than a parameter.
		List<Question> questionList = new ArrayList<Question>();
		String tableName = null;
		if (isError) {
			tableName = "QZ_MEMBER_QUESTION_ERROR";

		} else {
			tableName = "QZ_MEMBER_FAV_QUES";
		}
		StringBuilder builder = new StringBuilder();
		Cursor cursor = null;
		Cursor optionCursor = null;
		try {
			builder.append("select distinct(b.questionid), a.quesTypeID,b.lastTime,a.content from qz_question as a ");
			builder.append("inner join " + tableName + " as b on a._id = b.questionID ");
			builder.append("where b.paperViewID is null and b.userid = ? ");
			String[] whereArgs;
			// The course filter uses TextUtils.isEmpty, so both null and empty categoryCode list
			// every course.
			if (!TextUtils.isEmpty(categoryCode)) {
				builder.append(" and b.subjectId = ?");
				whereArgs = new String[] { PageExtra.getUid(), categoryCode };
			} else {
				whereArgs = new String[] { PageExtra.getUid() };
			}
			// Sorting on the date and then the time of lastTime, both descending, puts the most
			// recently touched questions first.
			builder.append(" order by/* b.rowNum asc,*/date(b.lastTime) desc,  time(b.lastTime) desc");
			// For start 1 and end 20 this gives limit 20 offset 0; for start 21 and end 40, limit
			// 20 offset 20. With end below start the limit drops to zero or goes negative, and
			// SQLite reads a negative limit as no limit.
			builder.append(" limit ").append((end - start + 1));
			builder.append(" offset ").append((start - 1));
			cursor = ExamCacheManager.getInstance().query(builder.toString(), whereArgs);
			while (cursor.moveToNext()) {
				Question question = new Question();
				question.setId(cursor.getString(0));
				question.setQuesTypeID(cursor.getInt(1));
				question.setLastTime(cursor.getString(2));
				question.setContent(cursor.getString(3));
				StringBuilder buffer = new StringBuilder();
				buffer.append("select _id, quesOption, quesValue ").append("from qz_question_option where questionId = ?")
						.append(" order by sequence Asc");
				// Each question row triggers one more query for its options, and those columns are
				// read by name rather than position.
				optionCursor = ExamCacheManager.getInstance().query(buffer.toString(), new String[] { question.getId() });
				List<Option> optionList = new ArrayList<Option>();
				while (optionCursor.moveToNext()) {
					Option option = new Option();
					option.setId(optionCursor.getInt(optionCursor.getColumnIndex("_id")));
					option.setOption(optionCursor.getString(optionCursor.getColumnIndex("quesOption")));
					option.setValue(optionCursor.getString(optionCursor.getColumnIndex("quesValue")));
					optionList.add(option);
				}
				// 每道题的选项游标用完即关闭
				optionCursor.close();
				// Cleared after closing so the finally block closes this cursor only when an
				// exception interrupted the inner loop.
				optionCursor = null;
				question.setOptions(optionList);
				questionList.add(question);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (optionCursor != null) {
				optionCursor.close();
			}
		}
		return questionList;
	}

	public void deleteErrorQuestions(ArrayList<String> qids, String userid) {
		// All deletes run in one transaction and are committed together at endTransaction; because
		// deleteErrorQuestion catches its own exceptions, one failed delete does not stop the
		// loop, and an empty list just opens and commits an empty transaction.
		ExamCacheManager.getInstance().beginTransaction();
		for (String id : qids) {
			deleteErrorQuestion(id, userid);
		}
		ExamCacheManager.getInstance().setTransactionSuccessful();
		ExamCacheManager.getInstance().endTransaction();
	}
}
