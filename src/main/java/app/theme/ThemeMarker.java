package app.theme;

/**
 * 主题相关的标记接口
 *
 */
public interface ThemeMarker {
}
