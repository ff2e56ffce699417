/*
 * Links one fence to a watch: the link id, the watch's terminal id and the nested fence.
 * ElectronicRailListAdapter reads only Fence.Name and shows a missing Fence as an empty name.
 */
package com.brirevia.teacher.app.ui.location.bean;

/**
 * An electronic fence of a student watch (TerFence/GetListByTerId).
 */
public class DevicesRailListBean {
    private int FenceId;
    private String TerId;
    private FenceBean Fence;

    public int getFenceId() {
        return FenceId;
    }

    public String getTerId() {
        return TerId;
    }

    public FenceBean getFence() {
        return Fence;
    }

    public static class FenceBean {
        private int Id;
        private String Name;
        /**
         * The region strings are kept exactly as received; nothing here parses them.
         */
        private String BRegion;
        private String MRegion;
        private int AlarmType;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getBRegion() {
            return BRegion;
        }

        public String getMRegion() {
            return MRegion;
        }

        public int getAlarmType() {
            return AlarmType;
        }
    }
}
