package com.brirevia.teacher.app.ui.canteen.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The menu of a week (recipesList): content holds one row per meal (breakfast, lunch, dinner).
 */
public class CanteenBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One meal of each day, keyed "1" (Monday) to "7" (Sunday).
     */
    public static class ContentBean {
        @SerializedName("1")
        private String _$1;
        @SerializedName("2")
        private String _$2;
        @SerializedName("3")
        private String _$3;
        @SerializedName("4")
        private String _$4;
        @SerializedName("5")
        private String _$5;
        @SerializedName("6")
        private String _$6;
        @SerializedName("7")
        private String _$7;

        public String get_$1() {
            return _$1;
        }

        public String get_$2() {
            return _$2;
        }

        public String get_$3() {
            return _$3;
        }

        public String get_$4() {
            return _$4;
        }

        public String get_$5() {
            return _$5;
        }

        public String get_$6() {
            return _$6;
        }

        public String get_$7() {
            return _$7;
        }
    }
}
