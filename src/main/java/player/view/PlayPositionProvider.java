package player.view;

/**
 *@description 直播/录播 当前播放位置
 */
public interface PlayPositionProvider {
    /**
     * 获取当前播放位置
     *
     * @return 播放位置
     */
    long getPosition();
}
