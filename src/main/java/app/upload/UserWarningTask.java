/*
 * Once a token fetch completes, this builds a fresh warning URL on the owning watchdog and queues
 * a new warning request for the watchdog's polling thread to send.
 */
package app.upload;

/**
 * 用户警告任务
 */

class UserWarningTask extends TokenFetcher {
    final WatchDog2.UserWarningRequest request;
    final WatchDog2 watchDog;

    UserWarningTask(WatchDog2.UserWarningRequest request, WatchDog2 watchDog) {
        this.request = request;
        this.watchDog = watchDog;
    }

    @Override
    public void onTokenFetched() {
        watchDog.requestQueue.add(watchDog.new UserWarningRequest(watchDog.buildWarningUrl()));//显示对象内部类的创建，因为内部类所有类型对象都必须要属于外部类的对象
    }

}
