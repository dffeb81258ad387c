/*
 * Carries one message over RxBus; eventType tells receivers how to read it, and the loaders in the
 * paper package fill paper for type 11 and timePoints for type 19.
 */
package app.course.model;

import java.util.List;

public class PaperEvent {
    private int eventType;// 课件资源事件
    private String paper;// 讲义内容
    /**
     * The setter stores the caller's list itself and the getter returns that same list, so a
     * receiver that edits it also changes the sender's list.
     */
    private List<TimePoint> timePoints;// 时间点集合
    private int sequence;
    private String hint;
    private String source;

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setPaper(String paper) {
        this.paper = paper;
    }

    public int getEventType() {
        return eventType;
    }

    public int getSequence() {
        return sequence;
    }

    public List<TimePoint> getTimePoints() {
        return timePoints;
    }

    public String getPaper() {
        return paper;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public String getHint() {
        return hint;
    }

    public void setTimePoints(List<TimePoint> timePoints) {
        this.timePoints = timePoints;
    }
}
