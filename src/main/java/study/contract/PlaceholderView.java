package study.contract;

/**
 * Function：
 * Desc： 没有详细的内容
 */
public interface PlaceholderView extends BaseView {
}
