package live.request;

class RequestTypes {

    /**
     * Each id picks both the response class in LiveRequestFactory and the signing recipe in
     * RequestSigner. Keep the two in step.
     */
    public static final int TYPE_HTTP_RECORD = 7;//上传播放记录
    public static final int TYPE_PLAYER_HTTP_RECORD = 1;//上传播放记录
    public static final int TYPE_PLAYER_RECORD = 2;//上传播放记录
    public static final int TYPE_VIDEOID_GET_NEXTTIME = 5;//根据 videoid 获取上次播放的时间
    public static final int TYPE_POST_NEXTTIME = 6;//提交最后的观看时间
    public static final int TYPE_H5_RECORD = 8;//上传播放记录
}
