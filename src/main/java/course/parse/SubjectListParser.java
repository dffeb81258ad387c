/*
 * Turns a subject-list response into Subject objects, copying seven fields from each JSON object.
 * Each subject is written to SubjectDao as soon as it is filled, so the local store is updated
 * while parsing, before the caller sees the list. A null from CourseJson.items returns null with
 * nothing written.
 */
package course.parse;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.request.core.BaseApiParser;
import com.obdera.talvivel.course.entity.Subject;
import com.obdera.talvivel.course.service.SubjectDao;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the subject list (COURSE_EDUSUBJECT_LIST) and keeps each subject in the local store, which
 * the course screen reads when the server sends none.
 */
public class SubjectListParser extends BaseApiParser<Subject> {

    @Override
    public List<Subject> parse(DataResult<Subject> result, String response) {
        JSONArray items = CourseJson.items(result, response);
        if (items == null) {
            return null;
        }
        List<Subject> subjects = new ArrayList<Subject>();
        for (int i = 0; i < items.length(); i++) {
            // Non-object entries are skipped, so they are neither returned nor stored.
            JSONObject item = items.optJSONObject(i);
            if (item == null) {
                continue;
            }
            Subject subject = new Subject();
            // org.json's optString gives an empty string for a missing key, and optInt below gives
            // 0 for a missing OrderNo, so absent fields never leave nulls here.
            subject.setCourseEduID(item.optString("CourseEduID"));
            subject.setEduSubjectID(item.optString("EduSubjectID"));
            subject.setEduSubjectName(item.optString("EduSubjectName"));
            subject.setDispname(item.optString("dispname"));
            subject.setIsCourse(item.optString("isCourse"));
            subject.setOrderNo(item.optInt("OrderNo"));
            subject.setCourseUrl(item.optString("courseUrl"));
            // The save sits inside the loop, so a response with five subject objects makes five
            // saveSubject calls, one per subject in response order.
            SubjectDao.saveSubject(subject);
            subjects.add(subject);
        }
        return subjects;
    }
}
