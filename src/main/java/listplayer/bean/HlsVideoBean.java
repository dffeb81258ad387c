package listplayer.bean;

/**
 * The video of one list item, known by its knowledge point: the controller hands it to the
 * external start callback, which looks the play URL up by the point id.
 */
public class HlsVideoBean {

    private String pointId;

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }
}
