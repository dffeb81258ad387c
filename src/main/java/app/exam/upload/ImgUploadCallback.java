package app.exam.upload;

class ImgUploadCallback implements NewExamUploadFileUtil.UploadCallback {

    final ImgUploadThread owner;

    ImgUploadCallback(ImgUploadThread owner) {
        this.owner = owner;
    }

    // Uploads the images one after another and reports all urls once the last one is done.
    @Override
    public void onSuccess(String url) {
        owner.uploadedCount++;
        owner.uploadedUrls.add(url);
        // The next upload starts only here, so images go one at a time and uploadedCount is also
        // the index of the next image.
        if (owner.uploadedCount == owner.mediaList.size()) {
            owner.onAllUploaded(owner.uploadedUrls);
        } else if (owner.uploadedCount < owner.mediaList.size()) {
            owner.currentMedia = owner.mediaList.get(owner.uploadedCount);
            // run() is called directly, on the thread delivering this callback.
            owner.run();
        }
    }

    @Override
    public void onFailure(String error) {
        owner.onUploadError(error);
    }
}
