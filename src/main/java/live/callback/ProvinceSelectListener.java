package live.callback;

/**
 * Hears the province picked in the branch school list.
 */
public interface ProvinceSelectListener {

    /**
     * The position of the picked row, with a second value that the list always gives as 0.
     */
    void onProvinceSelected(int position, int dataItemId);
}
