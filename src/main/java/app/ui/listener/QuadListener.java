package app.ui.listener;

/**
 * Four click callbacks of a course row, each receiving only the position of the item.
 */
public interface QuadListener {
    void onCourseDataClick(int position);

    void onStartStudyClick(int position);

    void onWxQrCodeClick(int position);

    void onRecommendToggle(int position);
}
