package app.ui.listener;

/**
 * Both callbacks report a chapter row as its group and child positions.
 */
public interface ChapterChildListener {
    void onBackLabelClick(int groupPosition, int childPosition);

    void onTipsLabelClick(int groupPosition, int childPosition);
}
