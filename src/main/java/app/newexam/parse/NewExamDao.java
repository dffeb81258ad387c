/*
 * Stores and reloads the state of an exam in a local database through ExamDbManager, using only
 * static methods. The state covers the paper-level row, the question show rows, the user answers,
 * and the options, points, view types, type headers and unsubmitted papers. Every save builds
 * ContentValues and runs an update on a key. If the update reports zero or fewer rows, it inserts
 * the same values instead. Every load runs a rawQuery and copies the columns by position into a
 * bean. It closes the cursor in finally, and on an exception it prints the stack trace and returns
 * whatever it built so far. Loading is nested: loadCommon calls loadQuesShows, which calls
 * loadAnswerStatus for each question. loadUserAnswer fills the full answer along with its options,
 * points and view types.
 */
package app.newexam.parse;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.database.ExamDbManager;
import com.obdera.framework.util.ListUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.ModelApplication;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.newexam.bean.NewExamCommonBean;
import com.obdera.talvivel.newexam.bean.NewExamOptionBean;
import com.obdera.talvivel.newexam.bean.NewExamPointBean;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.bean.NewExamQuesTypeShowBean;
import com.obdera.talvivel.newexam.bean.NewExamRecordBean;
import com.obdera.talvivel.newexam.bean.NewExamUserAnsBean;
import com.talrivel.talvivel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据存取操作
 */
public class NewExamDao {

    /**
     * 保存用户答题信息
     *
     * @param bean 用户答题bean
     */
    public static void saveUserAnswer(NewExamUserAnsBean bean) {
        //查询数据库是否含有
        String where = "questionID = ?";
        // The question ID is the only key, so every row that matches it is overwritten with the
        // same values below.
        String[] selectionArgs = {bean.getQuestionID()};
        //开始构造数据
        ContentValues values = new ContentValues();
        // Every column is written on each save, so a field left at its default in the bean
        // replaces whatever was stored for it.
        values.put("questionID", bean.getQuestionID());
        values.put("pageNumInfo", bean.getPageNumInfo());
        values.put("quesType", bean.getQuesType());
        values.put("parentID", bean.getParentID());
        values.put("score", bean.getScore());
        values.put("splitScore", bean.getSplitScore());
        values.put("splitScoreType", bean.getSplitScoreType());
        values.put("userAnswer", bean.getUserAnswer());
        values.put("userScore", bean.getUserScore());
        values.put("isMark", bean.getIsMark());
        values.put("showSerialNum", bean.getShowSerialNum());
        values.put("isAnswer", bean.getIsAnswer());
        values.put("isView", bean.getIsView());
        values.put("relOrder", bean.getRelOrder());
        values.put("quesTag", bean.getQuesTag());
        values.put("isRight", bean.getIsRight());
        values.put("quesTime", bean.getQuesTime());
        values.put("rightAnswer", bean.getRightAnswer());
        values.put("content", bean.getContent());
        values.put("attAnswer", bean.getAttAnswer());
        values.put("quesViewType", bean.getQuesViewType());
        values.put("queSort", bean.getQueSort());
        values.put("limitMinute", bean.getLimitMinute());
        values.put("difficulty", bean.getDifficulty());
        values.put("analysis", bean.getAnalysis());
        values.put("location", bean.getLocation());
        values.put("flash", bean.getFlash());
        values.put("status", bean.getStatus());
        values.put("quesSkill", bean.getQuesSkill());
        values.put("vdeioAddr", bean.getVdeioAddr());
        values.put("searchTypeList", bean.getSearchTypeList());
        values.put("videoID", bean.getVideoID());
        values.put("beginTime", bean.getBeginTime());
        values.put("cwID", bean.getCwID());
        values.put("sequence", bean.getSequence());
        values.put("additionalContent", bean.getAdditionalContent());
        values.put("contentShowType", bean.getContentShowType());
        values.put("statusStr", bean.getStatusStr());
        values.put("pointNames", bean.getPointNames());
        values.put("isCollect", bean.getIsCollect());
        values.put("courseID", bean.getCourseID());
        values.put("isPaper", bean.getIsPaper());
        values.put("paperViewID", bean.getPaperViewID());
        //更新已有的,没有则插入
        int count = ExamDbManager.getInstance().update("TALVIVEL_EXAM_USER_ANS", values, where, selectionArgs);
        // A count of zero or less means no row matched the question ID, so the same values are
        // inserted as a new row.
        if (count <= 0) {
            ExamDbManager.getInstance().insert("TALVIVEL_EXAM_USER_ANS", null, values);
        }
    }

    /**
     * 保证当前对象有用户答题Bean
     *
     * @param bean 试题对象
     * @return 试题对象
     */
    public static NewExamQuesShowBean ensureUserAnswer(NewExamQuesShowBean bean) {
        // The database is read only when the bean has no answer yet, and an existing answer bean
        // is kept as is. loadUserAnswer can return null, so the field may still be null after this
        // call.
        if (bean.getNewExamUserAnsBean() == null) {
            bean.setNewExamUserAnsBean(loadUserAnswer(bean));
        }
        // The same instance that was passed in is returned, changed in place.
        return bean;
    }

    /**
     * 取得用户答案
     *
     * @param bean 试题对象
     */
    public static NewExamUserAnsBean loadUserAnswer(NewExamQuesShowBean bean) {
        // This stays null when no row matches or the query throws, so callers must handle a null
        // result.
        NewExamUserAnsBean newExamUserAnsBean = null;
        Cursor cursor = null;
        try {
            // A null bean throws here inside the try, so the exception is caught and null is
            // returned.
            String[] selectionArgs = {bean.getQuestionID()};
            // The column order in this SELECT sets the cursor indexes used below, and it is not
            // the order used in saveUserAnswer. For example, pageNumInfo is index 38 here. Adding
            // or moving a column means shifting every later getX index.
            String sql = "SELECT questionID, quesType, parentID, score, splitScore, splitScoreType, userAnswer, userScore, " +
                    "isMark, showSerialNum, isAnswer, isView, relOrder, quesTag, isRight, quesTime, content, rightAnswer, attAnswer," +
                    " quesViewType, queSort, limitMinute, difficulty, analysis, location, flash, status, quesSkill, vdeioAddr, searchTypeList," +
                    " videoID, beginTime, cwID, sequence, additionalContent, contentShowType, statusStr, pointNames, pageNumInfo, isCollect, courseID, isPaper, paperViewID from TALVIVEL_EXAM_USER_ANS WHERE questionID = ?";
            cursor = ExamDbManager.getInstance().rawQuery(sql, selectionArgs);
            // Only the first matching row is read, and any further rows for the same question ID
            // are ignored.
            if (cursor.moveToNext()) {
                newExamUserAnsBean = new NewExamUserAnsBean();
                newExamUserAnsBean.setQuestionID(cursor.getString(0));
                newExamUserAnsBean.setQuesType(cursor.getInt(1));
                newExamUserAnsBean.setParentID(cursor.getString(2));
                newExamUserAnsBean.setScore(cursor.getDouble(3));
                newExamUserAnsBean.setSplitScore(cursor.getDouble(4));
                newExamUserAnsBean.setSplitScoreType(cursor.getString(5));
                newExamUserAnsBean.setUserAnswer(cursor.getString(6));
                newExamUserAnsBean.setUserScore(cursor.getInt(7));
                newExamUserAnsBean.setIsMark(cursor.getString(8));
                newExamUserAnsBean.setShowSerialNum(cursor.getString(9));
                newExamUserAnsBean.setIsAnswer(cursor.getString(10));
                newExamUserAnsBean.setIsView(cursor.getString(11));
                newExamUserAnsBean.setRelOrder(cursor.getString(12));
                newExamUserAnsBean.setQuesTag(cursor.getString(13));
                newExamUserAnsBean.setIsRight(cursor.getString(14));
                newExamUserAnsBean.setQuesTime(cursor.getString(15));
                newExamUserAnsBean.setContent(cursor.getString(16));
                newExamUserAnsBean.setRightAnswer(cursor.getString(17));
                newExamUserAnsBean.setAttAnswer(cursor.getString(18));
                newExamUserAnsBean.setQuesViewType(cursor.getInt(19));
                newExamUserAnsBean.setQueSort(cursor.getString(20));
                newExamUserAnsBean.setLimitMinute(cursor.getString(21));
                newExamUserAnsBean.setDifficulty(cursor.getString(22));
                newExamUserAnsBean.setAnalysis(cursor.getString(23));
                newExamUserAnsBean.setLocation(cursor.getString(24));
                newExamUserAnsBean.setFlash(cursor.getString(25));
                newExamUserAnsBean.setStatus(cursor.getString(26));
                newExamUserAnsBean.setQuesSkill(cursor.getString(27));
                newExamUserAnsBean.setVdeioAddr(cursor.getString(28));
                newExamUserAnsBean.setSearchTypeList(cursor.getString(29));
                newExamUserAnsBean.setVideoID(cursor.getString(30));
                newExamUserAnsBean.setBeginTime(cursor.getString(31));
                newExamUserAnsBean.setCwID(cursor.getString(32));
                newExamUserAnsBean.setSequence(cursor.getInt(33));
                newExamUserAnsBean.setAdditionalContent(cursor.getString(34));
                newExamUserAnsBean.setContentShowType(cursor.getString(35));
                newExamUserAnsBean.setStatusStr(cursor.getString(36));
                newExamUserAnsBean.setPointNames(cursor.getString(37));
                newExamUserAnsBean.setPageNumInfo(cursor.getString(38));
                newExamUserAnsBean.setIsCollect(cursor.getString(39));
                newExamUserAnsBean.setCourseID(cursor.getString(40));
                newExamUserAnsBean.setIsPaper(cursor.getString(41));
                newExamUserAnsBean.setPaperViewID(cursor.getString(42));

                //更新试题的type,与用户答案关联
                bean.setQuesType(newExamUserAnsBean.getQuesType());

                //获取答题选项列表
                newExamUserAnsBean.setOptionList(loadOptions(newExamUserAnsBean.getQuestionID()));
                //获取考点列表
                newExamUserAnsBean.setPointList(loadPoints(newExamUserAnsBean.getQuestionID()));
                //获取类型list
                newExamUserAnsBean.setViewTypeList(loadViewTypes(newExamUserAnsBean.getQuestionID()));
            }

        } catch (Exception e) {
            // If something throws after the answer bean has been created, that partly filled bean
            // is still returned instead of null.
            e.printStackTrace();
        } finally {
            // The null check covers a failure before rawQuery returned, and closing in finally
            // releases the cursor on both the normal path and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }

        return newExamUserAnsBean;
    }

    /**
     * 保存试题显示信息及其用户答案和题型
     *
     * @param bean 试题对象
     */
    public static void saveQuesShow(NewExamQuesShowBean bean) {
        //查询数据库是否含有
        String where = "questionID = ?";
        // The show row is keyed by question ID, like the answer row saved further down.
        String[] selectionArgs = {bean.getQuestionID()};
        //开始构造数据
        ContentValues values = new ContentValues();
        values.put("questionID", bean.getQuestionID());
        values.put("childQuesIDs", bean.getChildQuesIDs());
        // paperViewID is written only when readExamFrom() returns 2. Otherwise an update keeps the
        // stored paperViewID and an insert leaves it unset. loadQuesShows selects by paperViewID,
        // so a question first inserted in that case is not listed for the paper.
        if (Preference.getInstance().readExamFrom() == 2) {
            values.put("paperViewID", bean.getPaperViewID());
        }
        // loadQuesType looks up the type header saved by saveQuesType using this relOrder.
        values.put("relOrder", bean.getRelOrder());
        values.put("serialNum", bean.getSerialNum());
        //更新已有的,没有则插入
        int count = ExamDbManager.getInstance().update("TALVIVEL_EXAM_QUES_SHOW", values, where, selectionArgs);
        // With no existing show row for the question, the same values are inserted.
        if (count <= 0) {
            ExamDbManager.getInstance().insert("TALVIVEL_EXAM_QUES_SHOW", null, values);
        }

        // The user answer is saved only when the bean has one. Before saving, one formatted image
        // string per URL is appended to it unless already present, and the bean itself is changed. For example, answer
        // "A" with two URLs becomes "A" followed by the resource string for the first URL, then
        // for the second.
        if (bean.getNewExamUserAnsBean() != null) {
            if (!ListUtils.isEmpty(bean.getImageUrls())) {
                String tempStr = bean.getNewExamUserAnsBean().getUserAnswer();
                // A null answer is treated as empty so the loop can append to it. For example, a
                // null answer with one URL becomes just the formatted string for that URL.
                if (tempStr == null) {
                    tempStr = "";
                }
                for (String url : bean.getImageUrls()) {
                    String picStr = ModelApplication.getContext().getResources().getString(R.string.new_exam_sujective_pic_url, url);
                    // Saving the same bean twice with the same URLs finds every string already
                    // present, so the second save leaves the answer text unchanged.
                    if (!tempStr.contains(picStr)) {
                        tempStr += picStr;
                    }
                }
                bean.getNewExamUserAnsBean().setUserAnswer(tempStr);
            }
            // The merged text is what gets stored. So when image URLs exist, the stored userAnswer
            // is non-empty, and loadAnswerStatus will mark a question whose answer row has this ID
            // as done.
            saveUserAnswer(bean.getNewExamUserAnsBean());
        }
        if (bean.getNewExamQuesTypeShowBean() != null) {
            // The type header is keyed by relOrder alone, so questions that share a relOrder write
            // to the same type row, and the last save wins.
            saveQuesType(bean.getNewExamQuesTypeShowBean());
        }
    }

    /**
     * 得到选项
     *
     * @param questionID 题目的id
     * @return 选项列表
     */
    public static List<NewExamOptionBean> loadOptions(String questionID) {
        // The returned list is never null: it is empty when no rows match or the query fails.
        List<NewExamOptionBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] selectionArgs = {questionID};
            // Ordering by sequence returns options in display order, whatever order they were
            // inserted in.
            String sql = "SELECT questionID, quesOption, quesValue, sequence from TALVIVEL_EXAM_QUES_OPTION WHERE questionID = ? order by sequence";
            cursor = ExamDbManager.getInstance().rawQuery(sql, selectionArgs);
            // Each matching row becomes one option bean, so duplicate rows give duplicate options.
            while (cursor.moveToNext()) {
                NewExamOptionBean newExamOptionBean = new NewExamOptionBean();
                newExamOptionBean.setQuestionID(cursor.getString(0));
                newExamOptionBean.setQuesOption(cursor.getString(1));
                newExamOptionBean.setQuesValue(cursor.getString(2));
                newExamOptionBean.setSequence(cursor.getInt(3));
                list.add(newExamOptionBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * 得到考点
     *
     * @param questionID 题目的id
     * @return 考点列表
     */
    public static List<NewExamPointBean> loadPoints(String questionID) {
        // The returned list is never null: it is empty when no rows match or the query fails.
        List<NewExamPointBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] selectionArgs = {questionID};
            // There is no ORDER BY, so points come back in whatever order the database returns
            // them.
            String sql = "SELECT questionID, pointYear, pointName, pointID, courseID, chapterName, chapterID from TALVIVEL_EXAM_QUES_POINT WHERE questionID = ?";
            cursor = ExamDbManager.getInstance().rawQuery(sql, selectionArgs);
            while (cursor.moveToNext()) {
                NewExamPointBean newExamPointBean = new NewExamPointBean();
                newExamPointBean.setQuestionID(cursor.getString(0));
                newExamPointBean.setPointYear(cursor.getString(1));
                newExamPointBean.setPointName(cursor.getString(2));
                newExamPointBean.setPointID(cursor.getString(3));
                newExamPointBean.setCourseID(cursor.getString(4));
                newExamPointBean.setChapterName(cursor.getString(5));
                newExamPointBean.setChapterID(cursor.getString(6));
                list.add(newExamPointBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * 读取题目的分数,题目id为空或无记录时为0
     *
     * @param questionId 题目的id
     * @return 分数
     */
    public static double loadScore(String questionId) {
        if (StringUtils.isEmpty(questionId)) {
            return 0;
        }
        // The value read is the question's score column from the answer table, not the stored
        // userScore.
        double score = 0;
        Cursor cursor = null;
        try {
            String[] selectionArgs = {questionId};
            String sql = "SELECT score FROM TALVIVEL_EXAM_USER_ANS WHERE questionID = ?";
            cursor = ExamDbManager.getInstance().rawQuery(sql, selectionArgs);
            // Only the first row counts. A query failure also returns 0, which cannot be told
            // apart from a stored score of zero.
            if (cursor.moveToNext()) {
                score = cursor.getDouble(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return score;
    }

    /**
     * 加载试题打开类型
     *
     * @param questionID 题目的id
     * @return 打开类型列表
     */
    public static List<Integer> loadViewTypes(String questionID) {
        // The returned list is never null: it is empty when no rows match or the query fails.
        List<Integer> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] selectionArgs = {questionID};
            // The query neither orders nor removes duplicates. saveViewType does not add a second
            // row for a pair already stored, so pairs saved only through it appear once.
            String sql = "SELECT viewType FROM TALVIVEL_EXAM_QUES_VIEW_TYPE WHERE questionID = ?";
            cursor = ExamDbManager.getInstance().rawQuery(sql, selectionArgs);
            while (cursor.moveToNext()) {
                int viewType = cursor.getInt(0);
                list.add(viewType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * 判断paperViewID有无未提交的试卷
     *
     * @param paperViewID 唯一标识
     * @return true - 有 false-无
     */
    public static boolean hasUnSubmitPaper(String paperViewID) {
        // This stays false when the query fails, so an error reads the same as having no
        // unsubmitted paper.
        boolean hasUnSubmit = false;
        Cursor cursor = null;
        try {
            String[] selectionArgs = {paperViewID};
            String sql = "SELECT paperViewID FROM TALVIVEL_EXAM_QUES_UN_SUBMIT WHERE paperViewID = ?";
            cursor = ExamDbManager.getInstance().rawQuery(sql, selectionArgs);
            // Any matching row makes this true, and the column value itself is never read.
            hasUnSubmit = cursor.moveToNext();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return hasUnSubmit;
    }

    /**
     * 加载paper的通用信息
     *
     * @param paperViewID paperViewID
     * @return 试卷对象
     */
    public static NewExamCommonBean loadCommon(String paperViewID) {
        // This stays null when there is no paper row or the query fails.
        NewExamCommonBean newExamCommonBean = null;
        Cursor cursor = null;
        try {
            String[] selectionArgs = {paperViewID};
            // The column order here sets the indexes used below and matches the keys written by
            // saveCommon.
            String sql = "SELECT userID, paperViewID, courseID, method, mode, bizType, getShowSerialNum, needCache, examStartTime, spendTime, paperID, siteCourseID, currentPosition from TALVIVEL_EXAM_QUES_COMMON WHERE paperViewID = ?";
            cursor = ExamDbManager.getInstance().rawQuery(sql, selectionArgs);
            if (cursor.moveToNext()) {
                newExamCommonBean = new NewExamCommonBean();
                newExamCommonBean.setUserID(cursor.getString(0));
                newExamCommonBean.setPaperViewID(cursor.getString(1));
                newExamCommonBean.setCourseID(cursor.getString(2));
                newExamCommonBean.setMethod(cursor.getString(3));
                newExamCommonBean.setMode(cursor.getString(4));
                newExamCommonBean.setBizType(cursor.getString(5));
                newExamCommonBean.setGetShowSerialNum(cursor.getString(6));
                newExamCommonBean.setNeedCache(cursor.getString(7));
                newExamCommonBean.setExamStartTime(cursor.getString(8));
                // spendTime is read as a long, in the same units saveCommon stored.
                newExamCommonBean.setSpendTime(cursor.getLong(9));
                newExamCommonBean.setPaperID(cursor.getString(10));
                newExamCommonBean.setSiteCourseID(cursor.getString(11));
                newExamCommonBean.setCurrentPosition(cursor.getInt(12));
                // The question list is loaded while this cursor is still open. Each question gets
                // its done and right flags from loadAnswerStatus, but not its full answer bean,
                // which ensureUserAnswer can fill when needed.
                newExamCommonBean.setNewExamQuesShowBeanList(loadQuesShows(paperViewID));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return newExamCommonBean;
    }

    /**
     * 加载试卷的题目列表
     *
     * @param paperViewID paperViewID
     * @return 题目列表
     */
    public static List<NewExamQuesShowBean> loadQuesShows(String paperViewID) {
        // The returned list is never null: it is empty when the paper has no show rows or the
        // query fails.
        List<NewExamQuesShowBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] selectionArgs = {paperViewID};
            // Ordering by serialNum returns the questions in the order they are shown, whatever
            // order they were saved in.
            String sql = "SELECT questionID, childQuesIDs ,relOrder, serialNum, paperViewID from TALVIVEL_EXAM_QUES_SHOW WHERE paperViewID = ? order by serialNum";
            cursor = ExamDbManager.getInstance().rawQuery(sql, selectionArgs);
            while (cursor.moveToNext()) {
                NewExamQuesShowBean bean = new NewExamQuesShowBean();
                bean.setQuestionID(cursor.getString(0));
                bean.setChildQuesIDs(cursor.getString(1));
                bean.setRelOrder(cursor.getInt(2));
                bean.setSerialNum(cursor.getInt(3));
                bean.setPaperViewID(cursor.getString(4));
                // loadAnswerStatus returns the same instance it received, so this assignment only
                // keeps the reference.
                bean = loadAnswerStatus(bean);
                list.add(bean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 保存试题大题大标题和小标题
     *
     * @param typeShowBean 试题大题大标题和小标题 对象
     */
    public static void saveQuesType(NewExamQuesTypeShowBean typeShowBean) {
        //查询数据库是否含有
        String where = "relOrder = ?";
        // relOrder is the whole key, and it is bound as a string because selection arguments are
        // strings.
        String[] selectionArgs = {String.valueOf(typeShowBean.getRelOrder())};
        //开始构造数据
        ContentValues values = new ContentValues();
        values.put("firstSerialNum", typeShowBean.getFirstSerialNum());
        values.put("quesTypeDesc", typeShowBean.getQuesTypeDesc());
        values.put("relOrder", typeShowBean.getRelOrder());
        values.put("showSerialNum", typeShowBean.getShowSerialNum());
        values.put("splitScoreType", typeShowBean.getSplitScoreType());
        values.put("viewTypeName", typeShowBean.getViewTypeName());
        //更新已有的,没有则插入
        int count = ExamDbManager.getInstance().update("TALVIVEL_EXAM_QUES_TYPE_SHOW", values, where, selectionArgs);

        // With no row for this relOrder, the header is inserted as a new row.
        if (count <= 0) {
            ExamDbManager.getInstance().insert("TALVIVEL_EXAM_QUES_TYPE_SHOW", null, values);
        }
    }

    /**
     * 求出没有提交的试卷
     *
     * @param showType 试卷类型
     * @return 试卷
     */
    public static List<NewExamRecordBean.RecordListBean> loadUnSubmitRecords(String showType) {
        List<NewExamRecordBean.RecordListBean> list = new ArrayList<>();
        // A null or empty showType and the value "2" both return an empty list without querying.
        // For example, "3" selects only rows with paperType 14, while "1" or any other value
        // selects every row whose paperType is not 14.
        if (TextUtils.isEmpty(showType) || "2".equals(showType)) {
            return list;
        }
        String where;
        if ("3".equals(showType)) {
            where = " WHERE paperType = 14";
        } else {
            where = " WHERE paperType <> 14";
        }
        Cursor cursor = null;
        try {
            // The fragment begins with a space, so the concatenation gives valid SQL. It holds
            // only constants, so no bind arguments are passed.
            String sql = "SELECT paperViewID, paperName, createTime, paperType FROM TALVIVEL_EXAM_QUES_UN_SUBMIT" + where;
            cursor = ExamDbManager.getInstance().rawQuery(sql, null);
            while (cursor.moveToNext()) {
                NewExamRecordBean.RecordListBean bean = new NewExamRecordBean.RecordListBean();
                bean.setPaperViewID(cursor.getString(0));
                bean.setPaperName(cursor.getString(1));
                bean.setCreateTime(cursor.getString(2));
                bean.setPaperType(cursor.getString(3));
                // Every row in this table is reported as not submitted, marked "0".
                bean.setIsSubmit("0");
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    //============================================= 以下为插入方法与读取方法 ===============================================

    public static void saveCommon(NewExamCommonBean bean) {
        //查询数据库是否含有
        String where = "paperViewID = ?";
        // paperViewID is the key, so saving the same paper again refreshes its row instead of
        // adding a new one.
        String[] selectionArgs = {bean.getPaperViewID()};
        //开始构造数据
        ContentValues values = new ContentValues();
        values.put("userID", bean.getUserID());
        values.put("paperViewID", bean.getPaperViewID());
        values.put("courseID", bean.getCourseID());
        values.put("method", bean.getMethod());
        values.put("mode", bean.getMode());
        values.put("bizType", bean.getBizType());
        values.put("getShowSerialNum", bean.getGetShowSerialNum());
        values.put("needCache", bean.getNeedCache());
        values.put("examStartTime", bean.getExamStartTime());
        // Saving spendTime and currentPosition (below) lets loadCommon restore both the elapsed
        // time and the question the user was on.
        values.put("spendTime", bean.getSpendTime());
        values.put("paperID", bean.getPaperID());
        values.put("siteCourseID", bean.getSiteCourseID());
        values.put("currentPosition", bean.getCurrentPosition());
        //更新已有的,没有则插入
        int count = ExamDbManager.getInstance().update("TALVIVEL_EXAM_QUES_COMMON", values, where, selectionArgs);
        if (count <= 0) {
            ExamDbManager.getInstance().insert("TALVIVEL_EXAM_QUES_COMMON", null, values);
        }
    }

    public static void saveOption(NewExamOptionBean bean) {
        //查询数据库是否含有
        String where = "questionID = ? and quesOption = ? and quesValue = ? and sequence = ?";
        // All four fields together form the match key. For example, a new quesValue for the same
        // option and sequence finds no row and is inserted beside the old one, so loadOptions
        // returns both.
        String[] selectionArgs = {bean.getQuestionID(), bean.getQuesOption(), bean.getQuesValue(), String.valueOf(bean.getSequence())};
        //开始构造数据
        ContentValues values = new ContentValues();
        values.put("questionID", bean.getQuestionID());
        values.put("quesValue", bean.getQuesValue());
        values.put("quesOption", bean.getQuesOption());
        values.put("sequence", bean.getSequence());
        //更新已有的,没有则插入
        int count = ExamDbManager.getInstance().update("TALVIVEL_EXAM_QUES_OPTION", values, where, selectionArgs);
        if (count <= 0) {
            ExamDbManager.getInstance().insert("TALVIVEL_EXAM_QUES_OPTION", null, values);
        }
    }

    public static void savePoint(NewExamPointBean bean) {
        //查询数据库是否含有
        String where = "questionID = ? and pointID = ?";
        // The pair of question ID and point ID is the key, so the chapter, course, name and year
        // are updated in place for a known point.
        String[] selectionArgs = {bean.getQuestionID(), bean.getPointID()};
        //开始构造数据
        ContentValues values = new ContentValues();
        values.put("questionID", bean.getQuestionID());
        values.put("chapterID", bean.getChapterID());
        values.put("chapterName", bean.getChapterName());
        values.put("courseID", bean.getCourseID());
        values.put("pointID", bean.getPointID());
        values.put("pointName", bean.getPointName());
        values.put("pointYear", bean.getPointYear());
        //更新已有的,没有则插入
        int count = ExamDbManager.getInstance().update("TALVIVEL_EXAM_QUES_POINT", values, where, selectionArgs);
        if (count <= 0) {
            ExamDbManager.getInstance().insert("TALVIVEL_EXAM_QUES_POINT", null, values);
        }
    }

    /**
     * 加载题目类型
     *
     * @param relOrder 题目的顺序
     * @return 试题类型大题小题
     */
    public static NewExamQuesTypeShowBean loadQuesType(int relOrder) {
        // This stays null when no header exists for relOrder or the query fails.
        NewExamQuesTypeShowBean bean = null;
        Cursor cursor = null;
        try {
            String[] selectionArgs = {String.valueOf(relOrder)};
            String sql = "SELECT showSerialNum, viewTypeName, quesTypeDesc, relOrder, firstSerialNum, splitScoreType from TALVIVEL_EXAM_QUES_TYPE_SHOW WHERE relOrder = ?";
            cursor = ExamDbManager.getInstance().rawQuery(sql, selectionArgs);
            // Only the first row for the relOrder is read.
            if (cursor.moveToNext()) {
                bean = new NewExamQuesTypeShowBean();
                bean.setShowSerialNum(cursor.getString(0));
                bean.setViewTypeName(cursor.getString(1));
                bean.setQuesTypeDesc(cursor.getString(2));
                bean.setRelOrder(cursor.getInt(3));
                bean.setFirstSerialNum(cursor.getString(4));
                bean.setSplitScoreType(cursor.getString(5));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bean;
    }

    /**
     * 更新收藏信息
     *
     * @param quesID    试题的id
     * @param isCollect 是否收藏
     */
    public static void updateCollect(String quesID, String isCollect) {
        // The argument order follows the placeholders: isCollect fills the SET and quesID fills
        // the WHERE. When no answer row exists for the question, nothing changes, because there is
        // no insert fallback.
        String[] selectionArgs = {isCollect, quesID};
        ExamDbManager.getInstance().execSQL("UPDATE TALVIVEL_EXAM_USER_ANS SET isCollect = ? WHERE questionID = ?", selectionArgs);
    }

    /**
     * 保存没有提交的试卷
     *
     * @param paperViewID 唯一标识
     * @param paperName   试卷名称
     * @param createTime  创建时间
     * @param paperType   试卷类型
     */
    public static void saveUnSubmitPaper(String paperViewID, String paperName, String createTime, String paperType) {
        //查询数据库是否含有
        String where = "paperViewID = ?";
        // paperViewID is the key, so saving the same paper again refreshes its name, creation time
        // and type.
        String[] selectionArgs = {paperViewID};
        //开始构造数据
        ContentValues values = new ContentValues();
        values.put("paperViewID", paperViewID);
        values.put("paperName", paperName);
        values.put("createTime", createTime);
        values.put("paperType", paperType);
        //更新已有的,没有则插入
        int count = ExamDbManager.getInstance().update("TALVIVEL_EXAM_QUES_UN_SUBMIT", values, where, selectionArgs);
        if (count <= 0) {
            ExamDbManager.getInstance().insert("TALVIVEL_EXAM_QUES_UN_SUBMIT", null, values);
        }
    }

    /**
     * 删除未提交试卷
     *
     * @param paperViewID 唯一标识
     */
    public static void deleteUnSubmitPaper(String paperViewID) {
        // Every row with this ID is removed, so afterwards hasUnSubmitPaper returns false for it
        // and loadUnSubmitRecords no longer lists it.
        String sql = "DELETE FROM TALVIVEL_EXAM_QUES_UN_SUBMIT WHERE paperViewID = ?";
        ExamDbManager.getInstance().execSQL(sql, new Object[]{paperViewID});
    }

    /**
     * 保存题目打开类型
     *
     * @param questionID 唯一标识
     * @param viewType   试题打开类型
     */
    public static void saveViewType(String questionID, int viewType) {
        //查询数据库是否含有
        String where = "questionID = ? and viewType = ?";
        // The values being written equal the key itself, so the update changes nothing. It only
        // detects whether the pair already exists before the insert.
        String[] selectionArgs = {questionID, String.valueOf(viewType)};
        //开始构造数据
        ContentValues values = new ContentValues();
        values.put("questionID", questionID);
        values.put("viewType", viewType);
        //更新已有的,没有则插入
        int count = ExamDbManager.getInstance().update("TALVIVEL_EXAM_QUES_VIEW_TYPE", values, where, selectionArgs);
        if (count <= 0) {
            ExamDbManager.getInstance().insert("TALVIVEL_EXAM_QUES_VIEW_TYPE", null, values);
        }
    }

    /**
     * 加载题目的作答状态
     *
     * @param bean 题目bean
     * @return 状态
     */
    public static NewExamQuesShowBean loadAnswerStatus(NewExamQuesShowBean bean) {
        // A null bean is returned as is, with no query.
        if (bean == null) {
            return bean;
        }
        Cursor cursor = null;
        try {
            String[] selectionArgs = {bean.getQuestionID()};
            String sql = "SELECT userAnswer, rightAnswer, quesType FROM TALVIVEL_EXAM_USER_ANS WHERE questionID = ?";
            cursor = ExamDbManager.getInstance().rawQuery(sql, selectionArgs);
            if (cursor.moveToNext()) {
                // A question counts as done only when its stored userAnswer is non-null and
                // non-empty.
                if (!StringUtils.isEmpty(cursor.getString(0))) {
                    bean.setDone(true);
                    // This compares the exact strings: "AB" against a right answer of "BA" is not
                    // right, and a null rightAnswer never matches. The flags are only ever set to
                    // true here and never reset to false.
                    if (cursor.getString(0).equals(cursor.getString(1))) {
                        bean.setRight(true);
                    } else if (4 == cursor.getInt(2)) {
                        //题型为4的已作答即视为正确
                        bean.setRight(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return bean;
    }
}
