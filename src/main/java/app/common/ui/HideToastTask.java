package app.common.ui;

/**
 * Runnable task for {@link ToastUtils}
 */
final class HideToastTask implements Runnable {

    @Override
    public void run() {
        ToastUtils.toast.cancel();
    }
}
