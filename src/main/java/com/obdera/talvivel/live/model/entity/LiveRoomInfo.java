/*
 * Maps a live room response: an int code, a msg text and a ResultBean describing the room. The
 * ResultBean has a nested CcBean holding user, room, live and record ids and viewer fields. The
 * field set matches LiveReplayRoomInfo exactly, but the two are separate classes, so changes must
 * be made in both. No method validates anything; each getter returns whatever its setter stored.
 */
package com.obdera.talvivel.live.model.entity;

/**
 * 直播房间信息实体类
 */

public class LiveRoomInfo {

    /**
     * code : 0
     * msg : 请求成功
     */

    private int code;
    /**
     * The sample shows code 0 with a success message; this class stores both without checking.
     */
    private String msg;
    /**
     * Null until setResult is called, so chaining getResult().getCc() needs a null check first.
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
     * The sample only lists syllabus, times and platformCode; name, intro, teacher fields, cover
     * and cc are still mapped.
     */
    public static class ResultBean {
        /**
         * syllabus : 专升本面授1组课程内容讲义vip组
         * startTime : 2017-03-28 19:50:00
         * endTime : 2017-03-29 22:00:00
         * platformCode : ccdwt
         */

        private CcBean cc;
        private String name;
        private String intro;
        private String teacherName;
        private String teacherIntro;
        private String syllabus;
        /**
         * Times follow the sample form year-month-day hour:minute:second and stay Strings.
         */
        private String startTime;
        private String endTime;
        /**
         * The sample value matches the one in LiveReplayRoomInfo; this class gives it no meaning.
         */
        private String platformCode;
        private String cover;

        public CcBean getCc() {
            return cc;
        }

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
         * Same fields as the CcBean of LiveReplayRoomInfo; in this sample recordID, viewerCustomUA
         * and viewerToken are empty and authType is livevip.
         */
        public static class CcBean {
            /**
             * recordID :
             * viewerCustomUA :
             * viewerToken :
             * authType : livevip
             */

            private String userID;
            private String roomID;
            /**
             * liveID sits beside recordID and roomID; which ones are filled depends on the
             * response, not on this class.
             */
            private String liveID;
            /**
             * Empty in the live sample, while the replay sample leaves liveID empty instead;
             * nothing here enforces either.
             */
            private String recordID;
            private String viewerCustomUA;
            private String viewerToken;
            /**
             * A plain String; this class checks no value against it.
             */
            private String authType;

            /**
             * Getters return the stored values unchanged, null for any field never set.
             */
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
