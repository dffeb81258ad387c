/*
 * Models a face-to-face teaching response as nested plain beans. A numeric code, msg and
 * systemTime wrap a list of areas, and each area holds one FaceInfoBean. That info carries titles,
 * contact details, a subjective and an objective type map, and a list of payment entries; each map
 * holds class groups, and each group holds course rows. None of the classes implements
 * Serializable, and every getter returns the stored reference, so a list read from a bean is the
 * bean's own list.
 */
package com.obdera.talvivel.estudy.model.entity;

import java.util.List;

public class CourseFaceBean {

    /**
     * Unlike the String code in CourseDetailsInfo, this code is an int, so it defaults to 0 when
     * never set and is compared as a number.
     */
    private int code;
    private String msg;
    /**
     * systemTime is held as text, so any time arithmetic on it needs parsing first.
     */
    private String systemTime;
    /**
     * Holds one DataBean per area. It is null until setData is called, so a null list means none
     * was set and an empty list means no areas.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Pairs an area name with the face info shown for that area. faceInfo stays null if
     * setFaceInfo is never called.
     */
    public static class DataBean {

        private String areaName;
        private FaceInfoBean faceInfo;

        public String getAreaName() {
            return areaName;
        }

        public FaceInfoBean getFaceInfo() {
            return faceInfo;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setFaceInfo(FaceInfoBean faceInfo) {
            this.faceInfo = faceInfo;
        }

        /**
         * Holds everything shown for one area: titles, contact details, the two type maps and the
         * payment entries, all reached through the accessors below.
         */
        public static class FaceInfoBean {

            private String title;
            private String secondTitle;
            /**
             * subjectiveMap and objectiveMap use separate class trees of the same shape, so a
             * class list from one cannot be assigned to the other even though the fields match.
             */
            private SubjectiveMapBean subjectiveMap;
            private ObjectiveMapBean objectiveMap;
            /**
             * Payment entries for this info. Each carries its own payArea, and nothing here ties
             * that value to the enclosing DataBean's areaName.
             */
            private List<PayListBean> payList;

            /**
             * contactInfo and contactName are declared after these getters. Field order within a
             * class has no effect on access, so the getters return whatever setContactInfo and
             * setContactName stored.
             */
            public String getContactInfo() {
                return contactInfo;
            }

            public String getContactName() {
                return contactName;
            }

            private String contactInfo;
            private String contactName;


            public String getTitle() {
                return title;
            }

            public String getSecondTitle() {
                return secondTitle;
            }

            public SubjectiveMapBean getSubjectiveMap() {
                return subjectiveMap;
            }

            public ObjectiveMapBean getObjectiveMap() {
                return objectiveMap;
            }

            public List<PayListBean> getPayList() {
                return payList;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setSecondTitle(String secondTitle) {
                this.secondTitle = secondTitle;
            }

            public void setSubjectiveMap(SubjectiveMapBean subjectiveMap) {
                this.subjectiveMap = subjectiveMap;
            }

            public void setObjectiveMap(ObjectiveMapBean objectiveMap) {
                this.objectiveMap = objectiveMap;
            }

            public void setPayList(List<PayListBean> payList) {
                this.payList = payList;
            }

            public void setContactInfo(String contactInfo) {
                this.contactInfo = contactInfo;
            }

            public void setContactName(String contactName) {
                this.contactName = contactName;
            }

            /**
             * Type header for the subjective group, with an ID, a name, a discount name and
             * discount info, all text, followed by its class groups.
             */
            public static class SubjectiveMapBean {

                private String typeID;
                private String typeName;
                private String typeDiscountName;
                private String typeDiscountInfo;
                /**
                 * Held by reference, so adding to the list returned by getClassList changes this
                 * bean directly.
                 */
                private List<ClassListBean> classList;

                public String getTypeID() {
                    return typeID;
                }

                public String getTypeName() {
                    return typeName;
                }

                public String getTypeDiscountName() {
                    return typeDiscountName;
                }

                public String getTypeDiscountInfo() {
                    return typeDiscountInfo;
                }

                public List<ClassListBean> getClassList() {
                    return classList;
                }

                public void setTypeID(String typeID) {
                    this.typeID = typeID;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                public void setTypeDiscountName(String typeDiscountName) {
                    this.typeDiscountName = typeDiscountName;
                }

                public void setTypeDiscountInfo(String typeDiscountInfo) {
                    this.typeDiscountInfo = typeDiscountInfo;
                }

                public void setClassList(List<ClassListBean> classList) {
                    this.classList = classList;
                }

                /**
                 * One class group: type, type name, time, name and discount as text, plus its
                 * individual course rows.
                 */
                public static class ClassListBean {

                    private String courseType;
                    private String classTypeName;
                    /**
                     * courseTime is free text; nothing in this class parses or checks it.
                     */
                    private String courseTime;
                    private String courseName;
                    private String courseDiscount;
                    /**
                     * Stays null until setCourseList runs, so code that loops over it should
                     * handle both a null list and an empty one.
                     */
                    private List<CourseListBean> courseList;

                    public String getCourseType() {
                        return courseType;
                    }

                    public String getClassTypeName() {
                        return classTypeName;
                    }

                    public String getCourseTime() {
                        return courseTime;
                    }

                    public String getCourseName() {
                        return courseName;
                    }

                    public String getCourseDiscount() {
                        return courseDiscount;
                    }

                    public List<CourseListBean> getCourseList() {
                        return courseList;
                    }

                    public void setCourseType(String courseType) {
                        this.courseType = courseType;
                    }

                    public void setClassTypeName(String classTypeName) {
                        this.classTypeName = classTypeName;
                    }

                    public void setCourseTime(String courseTime) {
                        this.courseTime = courseTime;
                    }

                    public void setCourseName(String courseName) {
                        this.courseName = courseName;
                    }

                    public void setCourseDiscount(String courseDiscount) {
                        this.courseDiscount = courseDiscount;
                    }

                    public void setCourseList(List<CourseListBean> courseList) {
                        this.courseList = courseList;
                    }

                    /**
                     * A single course row with short-named fields for its type, time, name and
                     * discount.
                     */
                    public static class CourseListBean {

                        private String cType;
                        private String cTime;
                        private String cName;
                        private String cDiscount;

                        /**
                         * Under JavaBeans naming, getCType and setCType describe a property called
                         * CType, not cType, because the first two letters after get are both
                         * capitals. A mapper that binds through accessors rather than fields sees
                         * that name.
                         */
                        public String getCType() {
                            return cType;
                        }

                        public String getCTime() {
                            return cTime;
                        }

                        public String getCName() {
                            return cName;
                        }

                        public String getCDiscount() {
                            return cDiscount;
                        }

                        public void setCType(String cType) {
                            this.cType = cType;
                        }

                        public void setCTime(String cTime) {
                            this.cTime = cTime;
                        }

                        public void setCName(String cName) {
                            this.cName = cName;
                        }

                        public void setCDiscount(String cDiscount) {
                            this.cDiscount = cDiscount;
                        }
                    }
                }
            }

            /**
             * Matches SubjectiveMapBean field for field but nests ClassListBeanX, so code written
             * against one type has to be duplicated or adapted for the other.
             */
            public static class ObjectiveMapBean {

                private String typeID;
                private String typeName;
                private String typeDiscountName;
                private String typeDiscountInfo;
                private List<ClassListBeanX> classList;

                public String getTypeID() {
                    return typeID;
                }

                public String getTypeName() {
                    return typeName;
                }

                public String getTypeDiscountName() {
                    return typeDiscountName;
                }

                public String getTypeDiscountInfo() {
                    return typeDiscountInfo;
                }

                public List<ClassListBeanX> getClassList() {
                    return classList;
                }

                public void setTypeID(String typeID) {
                    this.typeID = typeID;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                public void setTypeDiscountName(String typeDiscountName) {
                    this.typeDiscountName = typeDiscountName;
                }

                public void setTypeDiscountInfo(String typeDiscountInfo) {
                    this.typeDiscountInfo = typeDiscountInfo;
                }

                public void setClassList(List<ClassListBeanX> classList) {
                    this.classList = classList;
                }

                /**
                 * Has the same fields as ClassListBean but is declared as a separate class under
                 * ObjectiveMapBean, so instances of the two cannot be mixed in one typed list.
                 */
                public static class ClassListBeanX {

                    private String courseType;
                    private String classTypeName;
                    private String courseTime;
                    private String courseName;
                    private String courseDiscount;
                    private List<CourseListBeanX> courseList;

                    public String getCourseType() {
                        return courseType;
                    }

                    public String getClassTypeName() {
                        return classTypeName;
                    }

                    public String getCourseTime() {
                        return courseTime;
                    }

                    public String getCourseName() {
                        return courseName;
                    }

                    public String getCourseDiscount() {
                        return courseDiscount;
                    }

                    public List<CourseListBeanX> getCourseList() {
                        return courseList;
                    }

                    public void setCourseType(String courseType) {
                        this.courseType = courseType;
                    }

                    public void setClassTypeName(String classTypeName) {
                        this.classTypeName = classTypeName;
                    }

                    public void setCourseTime(String courseTime) {
                        this.courseTime = courseTime;
                    }

                    public void setCourseName(String courseName) {
                        this.courseName = courseName;
                    }

                    public void setCourseDiscount(String courseDiscount) {
                        this.courseDiscount = courseDiscount;
                    }

                    public void setCourseList(List<CourseListBeanX> courseList) {
                        this.courseList = courseList;
                    }

                    /**
                     * Has the same four short-named fields as CourseListBean, and its accessors
                     * follow the same CType naming.
                     */
                    public static class CourseListBeanX {

                        private String cType;
                        private String cTime;
                        private String cName;
                        private String cDiscount;

                        public String getCType() {
                            return cType;
                        }

                        public String getCTime() {
                            return cTime;
                        }

                        public String getCName() {
                            return cName;
                        }

                        public String getCDiscount() {
                            return cDiscount;
                        }

                        public void setCType(String cType) {
                            this.cType = cType;
                        }

                        public void setCTime(String cTime) {
                            this.cTime = cTime;
                        }

                        public void setCName(String cName) {
                            this.cName = cName;
                        }

                        public void setCDiscount(String cDiscount) {
                            this.cDiscount = cDiscount;
                        }
                    }
                }
            }


            /**
             * One payment entry: area, display name and URL, all stored as text.
             */
            public static class PayListBean {

                private String payArea;
                private String payName;
                private String payUrl;

                public String getPayArea() {
                    return payArea;
                }

                public String getPayName() {
                    return payName;
                }

                /**
                 * The URL is returned exactly as stored; nothing here checks that it is well
                 * formed or not null.
                 */
                public String getPayUrl() {
                    return payUrl;
                }

                public void setPayArea(String payArea) {
                    this.payArea = payArea;
                }

                public void setPayName(String payName) {
                    this.payName = payName;
                }

                public void setPayUrl(String payUrl) {
                    this.payUrl = payUrl;
                }
            }
        }
    }
}
