/*
 * Holds one coaching request: its text, audio items typed as Voice9Adapter.VoiceModel, picture
 * strings, the author and an optional nested reply.
 */
package com.brirevia.teacher.app.bean;

import com.brirevia.teacher.app.adapter.Voice9Adapter;

import java.util.List;

public class CoachInfoBean {
    public String id;
    public String parent_id;
    public String subject_name;
    public String coach_title;
    public String coach_content;
    public List<Voice9Adapter.VoiceModel> coach_info_audio;
    public List<String> coach_info_pic;
    public String create_time;
    public String avatar;
    public String nickname;
    /**
     * Null unless the source includes a reply; the reply repeats the request's media shape, with
     * coach_info_content in place of coach_content.
     */
    public CoachReply reply;


    public static class CoachReply {
        public String handle_id;
        public String teacher_id;
        public String coach_info_content;
        public List<Voice9Adapter.VoiceModel> coach_info_audio;
        public List<String> coach_info_pic;
        public String create_time;
        public String avatar;
        public String nickname;
    }
}
