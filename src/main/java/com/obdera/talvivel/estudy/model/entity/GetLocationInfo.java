/*
 * Holds a three-level tree of places. The top object has a code, a message and a result, and the
 * result holds a list of provinces, each province a list of cities and each city a list of areas.
 * Every class is a mutable bean with one getter and setter per field, and no method reaches beyond
 * its own fields, so only the lists themselves link the levels. Each level also stores its
 * parent's ID and a selection flag, all set and read separately. The code keeps no rule tying a
 * child's parent ID to the list it sits in, or a parent's flag to its children's flags.
 */
package com.obdera.talvivel.estudy.model.entity;

import java.util.List;

public class GetLocationInfo {

    /**
     * Typed as a String here, while several sibling response classes type their code as int, so
     * checks against it need equals rather than ==.
     */
    private String code;
    private String msg;
    /**
     * Null until setResult is called, so callers walking down to provinces must check it first.
     */
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<ProvinceListBean> provinceList;

        /**
         * Returns the held list itself, not a copy, so adding or removing entries through it
         * changes this bean; it is null if never set.
         */
        public List<ProvinceListBean> getProvinceList() {
            return provinceList;
        }

        public void setProvinceList(List<ProvinceListBean> provinceList) {
            this.provinceList = provinceList;
        }

        public static class ProvinceListBean {

            private String provinceID;
            private String provinceName;
            /**
             * Province and area both carry a region ID but city has none, so code needing a city's
             * region has to read it from the enclosing province.
             */
            private String regionID;
            /**
             * Bean introspection names this property selectFlag, from
             * isSelectFlag()/setSelectFlag, while the field is named isSelectFlag, so tools that
             * map by field and tools that map by accessor see different keys. It defaults to
             * false.
             */
            private boolean isSelectFlag;
            private List<CityListBean> cityList;

            public List<CityListBean> getCityList() {
                return cityList;
            }

            public String getProvinceID() {
                return provinceID;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getRegionID() {
                return regionID;
            }

            public boolean isSelectFlag() {
                return isSelectFlag;
            }

            public void setCityList(List<CityListBean> cityList) {
                this.cityList = cityList;
            }

            public void setProvinceID(String provinceID) {
                this.provinceID = provinceID;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public void setRegionID(String regionID) {
                this.regionID = regionID;
            }

            public void setSelectFlag(boolean selectFlag) {
                isSelectFlag = selectFlag;
            }

            public static class CityListBean {

                private String cityID;
                private String cityName;
                /**
                 * Repeats the ID of the owning province; nothing here checks that it matches the
                 * province whose cityList holds this city.
                 */
                private String provinceID;
                /**
                 * Independent of the province's flag: setting one does not change the other, and
                 * the same holds between city and area.
                 */
                private boolean isSelectFlag;
                private List<AreaListBean> areaList;

                public List<AreaListBean> getAreaList() {
                    return areaList;
                }

                public String getCityID() {
                    return cityID;
                }

                public String getCityName() {
                    return cityName;
                }

                public String getProvinceID() {
                    return provinceID;
                }

                public boolean isSelectFlag() {
                    return isSelectFlag;
                }

                public void setAreaList(List<AreaListBean> areaList) {
                    this.areaList = areaList;
                }

                public void setCityID(String cityID) {
                    this.cityID = cityID;
                }

                public void setCityName(String cityName) {
                    this.cityName = cityName;
                }

                public void setProvinceID(String provinceID) {
                    this.provinceID = provinceID;
                }

                public void setSelectFlag(boolean selectFlag) {
                    isSelectFlag = selectFlag;
                }

                public static class AreaListBean {

                    private String areaID;
                    private String areaName;
                    /**
                     * Like CityListBean.provinceID, this is a copy of the parent's ID with no
                     * check against the city whose areaList contains this area.
                     */
                    private String cityID;
                    private String regionID;
                    private boolean isSelectFlag;

                    public String getAreaID() {
                        return areaID;
                    }

                    public String getAreaName() {
                        return areaName;
                    }

                    public String getCityID() {
                        return cityID;
                    }

                    public String getRegionID() {
                        return regionID;
                    }

                    public boolean isSelectFlag() {
                        return isSelectFlag;
                    }

                    public void setAreaID(String areaID) {
                        this.areaID = areaID;
                    }

                    public void setAreaName(String areaName) {
                        this.areaName = areaName;
                    }

                    public void setCityID(String cityID) {
                        this.cityID = cityID;
                    }

                    public void setRegionID(String regionID) {
                        this.regionID = regionID;
                    }

                    public void setSelectFlag(boolean selectFlag) {
                        isSelectFlag = selectFlag;
                    }
                }
            }
        }
    }
}
