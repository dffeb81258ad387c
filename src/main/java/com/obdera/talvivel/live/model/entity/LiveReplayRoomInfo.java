/*
 * Maps a playback room response: an int code, a msg text and a ResultBean. The ResultBean holds
 * the room's name, intros, syllabus, times, platformCode and cover, plus a CcBean of room and
 * viewer fields. It has the same shape as LiveRoomInfo but is a separate type, so a field added to
 * one is not seen in the other. Only getters and setters are defined, and nothing here checks code
 * or any field.
 */
package com.obdera.talvivel.live.model.entity;

public class LiveReplayRoomInfo {

    /**
     * code : 0
     * msg : 请求成功
     */

    private int code;
    /**
     * The sample pairs code 0 with a success message, but this class does not interpret either
     * value.
     */
    private String msg;
    /**
     * Null until setResult is called; check it before calling getCc or any other ResultBean
     * getter.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * All fields are Strings; the sample shows an empty teacherIntro and times in year-month-day
     * hour:minute:second form.
     */
    public static class ResultBean {
        /**
         * name : 啊啊啊
         * intro : qqqwwq
         * teacherIntro :
         * syllabus : 正常 ,暂未上传讲义
         * startTime : 2017-06-28 19:20:00
         * endTime : 2017-06-28 20:30:00
         * platformCode : ccdwt
         * cover : img/default/averageDefault.png
         */

        private CcBean cc;
        private String name;
        private String intro;
        /**
         * teacherName is a field here although the sample above does not list it.
         */
        private String teacherName;
        private String teacherIntro;
        private String syllabus;
        private String startTime;
        private String endTime;
        /**
         * Stored as received; this class gives no meaning to its value.
         */
        private String platformCode;
        /**
         * The sample value is a relative path rather than a full URL.
         */
        private String cover;

        public CcBean getCc() {
            return cc;
        }

        /**
         * Getters return the stored values unchanged, null for any field never set.
         */
        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherIntro() {
            return teacherIntro;
        }

        public String getSyllabus() {
            return syllabus;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPlatformCode() {
            return platformCode;
        }

        public String getCover() {
            return cover;
        }

        public void setCc(CcBean cc) {
            this.cc = cc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setTeacherIntro(String teacherIntro) {
            this.teacherIntro = teacherIntro;
        }

        public void setSyllabus(String syllabus) {
            this.syllabus = syllabus;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        /**
         * Holds user, room, live and record ids plus viewerCustomUA, viewerToken and authType; in
         * the sample liveID, viewerCustomUA and viewerToken are empty and authType is playback.
         */
        public static class CcBean {
            /**
             * liveID :
             * viewerCustomUA :
             * viewerToken :
             * authType : playback
             */

            private String userID;
            private String roomID;
            private String liveID;
            /**
             * recordID is stored alongside liveID; this class does not require either one to be
             * non-empty.
             */
            private String recordID;
            private String viewerCustomUA;
            private String viewerToken;
            /**
             * A plain String; nothing here restricts it to the sample value.
             */
            private String authType;

            public String getUserID() {
                return userID;
            }

            public String getRoomID() {
                return roomID;
            }

            public String getLiveID() {
                return liveID;
            }

            public String getRecordID() {
                return recordID;
            }

            public String getViewerCustomUA() {
                return viewerCustomUA;
            }

            public String getViewerToken() {
                return viewerToken;
            }

            public String getAuthType() {
                return authType;
            }

            public void setUserID(String userID) {
                this.userID = userID;
            }

            public void setRoomID(String roomID) {
                this.roomID = roomID;
            }

            public void setLiveID(String liveID) {
                this.liveID = liveID;
            }

            public void setRecordID(String recordID) {
                this.recordID = recordID;
            }

            public void setViewerCustomUA(String viewerCustomUA) {
                this.viewerCustomUA = viewerCustomUA;
            }

            public void setViewerToken(String viewerToken) {
                this.viewerToken = viewerToken;
            }

            public void setAuthType(String authType) {
                this.authType = authType;
            }
        }
    }
}
