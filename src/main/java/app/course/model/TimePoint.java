/*
 * Holds one timed segment: an id plus start and end values, which TimePointRequest fills from a
 * timeNode element's id, timestart and timeEnd children after stripping their double quotes.
 */
package app.course.model;

public class TimePoint {
    private String id;// 时间点ID
    private int timeStart;// 开始时间
    private int timeEnd;// 结束时间

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getTimeStart() {
        return timeStart;
    }

    public void setTimeEnd(int timeEnd) {
        this.timeEnd = timeEnd;
    }

    public void setTimeStart(int timeStart) {
        this.timeStart = timeStart;
    }

    public int getTimeEnd() {
        return timeEnd;
    }
}
