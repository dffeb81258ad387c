/*
 * View contract for a channel address step. It receives the choice flags, a save confirmation and
 * page closing.
 */
package study.contract;

/**
 * Function：
 * Desc： 天猫收货地址
 */
public interface TmallAddressView extends BaseView {
    void onSelectIsBuyChannelSuccess(String hasChoice, int hasChoiceAddress);

    void saveUserTmallAddressSuccess();

    void finishTheActivity(); // 结束当前页面
}
