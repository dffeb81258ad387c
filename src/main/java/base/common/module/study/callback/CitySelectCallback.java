package base.common.module.study.callback;

/**
 * Hears the region picked in the address popup: the joined name, the province and city ids and
 * the area id.
 */
public interface CitySelectCallback {

    void getSelectCityName(String cityName, String provinceId, String cityId, String areaId);
}
